package com.bravonia.phantomx.configuration;

import com.bravonia.phantomx.configuration.annotations.ConfigurationProperty;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Reads and writes the {@link ConfigurationProperty} fields of an object
 * from and to a <code>.properties</code> file.
 */
public final class Configuration {

    /**
     * Sets each annotated field of the object, in place, to the value of its key
     * in the file. A missing file or key keeps the field's value.
     *
     * @param file the <code>.properties</code> file to read
     * @param object the object whose fields are set
     */
    public static void loadConfiguration(File file, Object object) {
        if (!file.exists()) {
            return;
        }
        Properties properties = new Properties();
        // Read through a UTF-8 Reader rather than the ISO-8859-1 default of
        // Properties.load(InputStream), so non-Latin text loads as written.
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            properties.load(reader);
            // Only fields declared on the object's own class are read. Inherited fields are
            // skipped.
            for (Field field : object.getClass().getDeclaredFields()) {
                ConfigurationProperty property = field.getAnnotation(ConfigurationProperty.class);
                if (property == null || !properties.containsKey(property.value())) {
                    continue;
                }
                String value = properties.getProperty(property.value());
                field.setAccessible(true);
                // Booleans are trimmed and parsed, so any text other than "true" (in any case)
                // gives false. Every other annotated field must be a String, because the raw text
                // is set as is.
                if (field.getType() == boolean.class) {
                    field.setBoolean(object, Boolean.parseBoolean(value.trim()));
                } else {
                    field.set(object, value);
                }
            }
        } catch (IOException | IllegalAccessException e) {
            // Read errors only print a stack trace. Fields set before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Writes every annotated field of the object, under its key, to the file.
     *
     * @param file the <code>.properties</code> file to write
     * @param object the object whose fields are written
     */
    public static void saveConfiguration(File file, Object object) {
        Properties properties = new Properties();
        // The file is rewritten whole, so keys with no annotated field are dropped.
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            for (Field field : object.getClass().getDeclaredFields()) {
                ConfigurationProperty property = field.getAnnotation(ConfigurationProperty.class);
                if (property != null) {
                    field.setAccessible(true);
                    // A null field is written as the text "null".
                    properties.setProperty(property.value(), String.valueOf(field.get(object)));
                }
            }
            // Even with a null comment, store writes a timestamp header line.
            properties.store(writer, null);
        } catch (IOException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
