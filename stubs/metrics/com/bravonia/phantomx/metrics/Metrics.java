/*
 * Stand-in for the bStats Metrics class that PhantomX bundles. bStats sends usage
 * figures to its service; this stand-in takes the plug-in and sends nothing.
 */
package com.bravonia.phantomx.metrics;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
