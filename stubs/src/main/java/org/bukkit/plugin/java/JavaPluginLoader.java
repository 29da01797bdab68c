/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in jar (or classes folder) by its plugin.yml: <code>main</code>,
 * <code>name</code> and <code>commands</code>.
 */
public final class JavaPluginLoader {

    public static JavaPlugin loadPlugin(File file, File pluginsFolder) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) {
            throw new IOException("No plugin.yml in " + file);
        }
        Map<String, Object> yaml;
        try (InputStream in = description.openStream()) {
            yaml = new Yaml().load(in);
        }
        JavaPlugin plugin = Class.forName((String) yaml.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) yaml.get("name"));
        plugin.commands = new HashMap<>();
        Object commands = yaml.get("commands");
        if (commands instanceof Map) {
            for (Object name : ((Map<?, ?>) commands).keySet()) {
                // Only each command's name is kept here; Bukkit also reads each entry's aliases,
                // usage and permission, so an alias resolves in Bukkit but not in this stub.
                plugin.commands.put(name.toString().toLowerCase(), new PluginCommand());
            }
        }
        return plugin;
    }
}
