/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

    /** Runs the task <code>delay</code> ticks from now (the next tick for 0), then every <code>period</code> ticks. */
    BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period);
}
