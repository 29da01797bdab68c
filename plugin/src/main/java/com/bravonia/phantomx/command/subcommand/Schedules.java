/*
 * Lists every running schedule as "name:world" pairs for admin senders. It reads the task map to
 * find which schedules are active, and the schedule map for each one's name and world UUID, which
 * Bukkit resolves to a world name.
 */
package com.bravonia.phantomx.command.subcommand;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitTask;

/**
 * PhantomX Schedules List
 *
 * Use this command to determine which PhantomX schedules are running and their
 * respective worlds.
 */
public final class Schedules implements Command {

    @Override
    public boolean execute(CommandSender sender) {
        PhantomX phantomx = PhantomX.getInstance();
        PXLocale locale = (PXLocale) phantomx.getLocale();

        if (phantomx.isExecutorAdmin(sender)) {
            Map<String, BukkitTask> taskMap = phantomx.getTaskMap();
            // An empty task map gets the empty-schedule message instead of a bare prefix line.
            if (taskMap.isEmpty()) {
                phantomx.checkSend(sender, null,
                        locale.getEmptyScheduleList(), phantomx.getPrefix() + locale.getEmptyScheduleList());
                return true;
            }
            StringJoiner joiner = new StringJoiner(", ");
            // Each key of the task map is looked up in the schedule map, so every running task
            // needs an entry there under the same key and a world that Bukkit can still find by
            // its UUID.
            for (Map.Entry<String, BukkitTask> entry : phantomx.getTaskMap().entrySet()) {
                // Task and schedule maps share the same keys
                joiner.add(phantomx.getScheduleMap().get(entry.getKey()).getName() + ":" + Bukkit.getWorld(phantomx.getScheduleMap().get(entry.getKey()).getWorldUUID()).getName());
            }
            sender.sendMessage(phantomx.getPrefix() + ChatColor.GRAY + joiner);
            return true;
        }
        phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
        return true;
    }
}
