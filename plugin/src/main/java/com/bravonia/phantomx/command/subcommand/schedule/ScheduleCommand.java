/*
 * Handles the admin-only schedule sub-command, which either starts a new schedule or stops and
 * drops every matching one. Adding hands a new entry to PhantomX.startSchedule under a fresh
 * random key, and stores it in the shared schedule map only when that call returns true. Removing
 * walks that map and cancels the task stored under the same key in the task map, so the two maps
 * must stay keyed alike. Every outcome answers with a success or a syntax-error message and
 * returns true.
 */
package com.bravonia.phantomx.command.subcommand.schedule;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;
import com.bravonia.phantomx.Schedule;
import com.bravonia.phantomx.command.subcommand.Command;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitTask;
import org.kohsuke.args4j.Argument;

/**
 * PhantomX Schedule Management
 *
 * Use this command to add a schedule to a world, or to remove one from it:
 * <code>schedule add {name} {world} {time} {delay} {period}</code> or
 * <code>schedule remove {name} {world}</code>.
 */
public final class ScheduleCommand implements Command {

    /**
     * args4j fills these fields by position, and only the first three are required, so an add with
     * fewer words leaves time and delay null and period 0.
     */
    @Argument(index = 0, metaVar = "<add|remove>", required = true)
    private String action;

    @Argument(index = 1, metaVar = "<name>", required = true)
    private String name;

    @Argument(index = 2, metaVar = "<world>", required = true)
    private String world;

    @Argument(index = 3, metaVar = "<time>")
    private String time;

    @Argument(index = 4, metaVar = "<delay>")
    private String delay;

    @Argument(index = 5, metaVar = "<period>")
    private int period;

    @Override
    public boolean execute(CommandSender sender) {
        PhantomX phantomx = PhantomX.getInstance();
        PXLocale locale = (PXLocale) phantomx.getLocale();

        if (!phantomx.isExecutorAdmin(sender)) {
            phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
            return true;
        }
        // An unknown world name gives null here, which skips both branches and ends in the syntax
        // error; an action other than add or remove does the same.
        World target = Bukkit.getWorld(world);
        boolean success = false;
        if (target != null && action.equalsIgnoreCase("add")) {
            // A missing <period> is 0, which fails the checks before <time> and <delay> are read
            String key = UUID.randomUUID().toString();
            Schedule schedule = new Schedule(name, target.getUID(), time, delay, period);
            // The entry joins the map only after it has started, so a refused schedule is never
            // kept.
            if (phantomx.startSchedule(key, schedule)) {
                phantomx.getScheduleMap().put(key, schedule);
                success = true;
            }
        } else if (target != null && action.equalsIgnoreCase("remove")) {
            Iterator<Map.Entry<String, Schedule>> schedules = phantomx.getScheduleMap().entrySet().iterator();
            while (schedules.hasNext()) {
                Map.Entry<String, Schedule> entry = schedules.next();
                // Every entry with this name in this world is removed, not just the first, and
                // removing through the iterator keeps the loop from failing on the changed map.
                if (entry.getValue().getName().equals(name) && target.getUID().equals(entry.getValue().getWorldUUID())) {
                    BukkitTask task = phantomx.getTaskMap().remove(entry.getKey());
                    // A key with no task in the task map is still dropped from the schedule map.
                    if (task != null) task.cancel();
                    schedules.remove();
                    success = true;
                }
            }
        }
        if (success) {
            phantomx.checkSend(sender, null, locale.getCommandSuccess(), phantomx.getPrefix() + locale.getCommandSuccess());
        } else {
            phantomx.checkSend(sender, null, locale.getErrorSyntax(), phantomx.getPrefix() + locale.getErrorSyntax());
        }
        return true;
    }
}
