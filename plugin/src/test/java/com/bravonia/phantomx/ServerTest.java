package com.bravonia.phantomx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plug-in in the stand-in server, as its start command does, and types console lines.
 */
abstract class ServerTest {

    @TempDir
    File folder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Auto-flush is on, so everything printed is in the buffer when type() reads it.
        server = new StandInServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        // The plug-in is loaded from the compiled classes in target/classes, so it must be built
        // first.
        server.enable(new File("target/classes"));
    }

    @AfterEach
    void stop() {
        server.disable();
    }

    /** Types the console lines; returns what the server printed since the last call. */
    String type(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        // Resetting makes each call return only the output printed since the previous call.
        output.reset();
        return printed;
    }

    int stat(String player) {
        String line = type("stat " + player).trim();
        // Reads the last space-separated word of the "stat" reply. A reply that does not end in a
        // number throws NumberFormatException.
        return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }

    File file(String name) {
        return new File(folder, "plugins/PhantomX/" + name);
    }

    /** Sets a key in one of the plug-in's .properties files. */
    void set(String file, String key, String value) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file(file).toPath())) {
            properties.load(reader);
        }
        properties.setProperty(key, value);
        try (Writer writer = Files.newBufferedWriter(file(file).toPath())) {
            // store rewrites the whole file, so the file's own comments and key order are lost and
            // a timestamp comment line is added.
            properties.store(writer, null);
        }
    }

    /** Sets a setting and reloads it with <code>phantomx reload</code>. */
    void configure(String key, String value) throws IOException {
        set("PXConfiguration.properties", key, value);
        // Its output is discarded so that the next type() starts clean.
        type("phantomx reload");
    }
}
