package com.bravonia.phantomx.configuration.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as a setting, stored in a <code>.properties</code> file under
 * the given key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigurationProperty {

    /**
     * The key in the properties file. RUNTIME retention lets Configuration find this annotation by
     * reflection.
     */
    String value();

}
