/*
 * Applies one schedule to the players of the schedule's world each time the scheduler runs it.
 * Players the plugin reports as immune are skipped. When permission-based schedules are enabled, a
 * player must also hold a node built from the schedule and world names. For each affected player,
 * the schedule's time string either sets TIME_SINCE_REST to a value ("=") or adds to it ("+"). A
 * string with neither prefix changes nothing.
 */
package com.bravonia.phantomx.runnable;

import com.bravonia.phantomx.PXConfiguration;
import com.bravonia.phantomx.PhantomX;
import com.bravonia.phantomx.Schedule;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public final class CustomRunnable extends BukkitRunnable {
    private final PhantomX phantomx;
    private final PXConfiguration config;
    private final Schedule schedule;

    public CustomRunnable(PhantomX phantomx, Schedule schedule) {
        this.phantomx = phantomx;
        this.config = (PXConfiguration)phantomx.getConfiguration();
        this.schedule = schedule;
    }

    @Override
    public void run() {

        if (!this.config.isPermissionBasedSchedules()) {
            for (Player player : Bukkit.getServer().getWorld(schedule.getWorldUUID()).getPlayers()) {
                if (!this.phantomx.isImmune(player)) {
                    // For example, "=72000" sets the statistic to 72000. A remainder that is not
                    // an int makes Integer.parseInt throw, which ends this run.
                    if (this.schedule.getTime().startsWith("=")) {
                        player.setStatistic(Statistic.TIME_SINCE_REST, Integer.parseInt(this.schedule.getTime().replace("=", "")));
                        // Skips the "+" test, which cannot match once the string starts with "=".
                        continue;
                    }
                    if (this.schedule.getTime().startsWith("+")) {
                        // Adds the offset to the current value, so "+1200" on a player at 5000
                        // gives 6200.
                        player.setStatistic(Statistic.TIME_SINCE_REST, (player.getStatistic(Statistic.TIME_SINCE_REST) + Integer.parseInt(this.schedule.getTime().replace("+", ""))));
                    }
                }
            }
        } else {
            for (Player player : Bukkit.getServer().getWorld(schedule.getWorldUUID()).getPlayers()) {
                if (!this.phantomx.isImmune(player)) {
                    // The node is PERM_SCHEDULE_BASE followed by ".<schedule name>.<world name>",
                    // so each schedule is granted per world.
                    if (player.hasPermission(this.phantomx.PERM_SCHEDULE_BASE + "." + this.schedule.getName() + "." + Bukkit.getWorld(this.schedule.getWorldUUID()).getName())) {
                        if (this.schedule.getTime().startsWith("=")) {
                            player.setStatistic(Statistic.TIME_SINCE_REST, Integer.parseInt(this.schedule.getTime().replace("=", "")));
                            continue;
                        }
                        if (this.schedule.getTime().startsWith("+")) {
                            player.setStatistic(Statistic.TIME_SINCE_REST, (player.getStatistic(Statistic.TIME_SINCE_REST) + Integer.parseInt(this.schedule.getTime().replace("+", ""))));
                        }
                    }
                }
            }
        }

        if (this.config.isSchedulerDebugEnabled()) Bukkit.getLogger().info("PX DEBUG > Executing " + this.schedule.getName() + ":" + Bukkit.getWorld(this.schedule.getWorldUUID()).getName());
    }
}
