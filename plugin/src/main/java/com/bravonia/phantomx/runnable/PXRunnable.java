/*
 * Clears the TIME_SINCE_REST statistic of every player in the plugin's suppress collection each
 * time the scheduler runs this task.
 */
package com.bravonia.phantomx.runnable;

import com.bravonia.phantomx.PhantomX;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public final class PXRunnable extends BukkitRunnable {
    private final PhantomX phantomx;

    public PXRunnable(PhantomX phantomx) {
        this.phantomx = phantomx;
    }

    @Override
    public void run() {
        // Because the counter restarts from zero on every run, it cannot build up between runs for
        // these players.
        for (Player player : this.phantomx.getSuppress()) {
            player.setStatistic(Statistic.TIME_SINCE_REST, 0);
        }
    }
}
