/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;

/**
 * A plug-in's main class; {@link JavaPluginLoader} gives it its data folder and
 * the commands of its plugin.yml.
 */
public abstract class JavaPlugin {

    File dataFolder;
    Map<String, PluginCommand> commands;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
