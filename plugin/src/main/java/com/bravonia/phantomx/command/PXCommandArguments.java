/*
 * Holds the root arguments that args4j fills: the first argument names a sub-command, and
 * SubCommandHandler builds the matching implementation and parses the remaining arguments into it.
 */
package com.bravonia.phantomx.command;

import com.bravonia.phantomx.command.subcommand.Command;
import com.bravonia.phantomx.command.subcommand.Exhaust;
import com.bravonia.phantomx.command.subcommand.Players;
import com.bravonia.phantomx.command.subcommand.Reload;
import com.bravonia.phantomx.command.subcommand.Schedules;
import com.bravonia.phantomx.command.subcommand.Sleep;
import com.bravonia.phantomx.command.subcommand.schedule.ScheduleCommand;

import org.kohsuke.args4j.Argument;
import org.kohsuke.args4j.spi.SubCommand;
import org.kohsuke.args4j.spi.SubCommandHandler;
import org.kohsuke.args4j.spi.SubCommands;

/**
 * Root arguments of the PhantomX command
 */

public final class PXCommandArguments {

    @Argument(index = 0, metaVar = "<sub-command>", required = false, handler = SubCommandHandler.class)
    @SubCommands({
                    // Each name maps to a class implementing Command; adding a sub-command means
                    // adding an entry here with a class that has a no-argument constructor.
                    @SubCommand(name = "exhaust", impl = Exhaust.class),
                    @SubCommand(name = "players", impl = Players.class),
                    @SubCommand(name = "reload", impl = Reload.class),
                    @SubCommand(name = "schedule", impl = ScheduleCommand.class),
                    @SubCommand(name = "schedules", impl = Schedules.class),
                    @SubCommand(name = "sleep", impl = Sleep.class)
                 })
    private Command cmd;

    /**
     * Stays null until args4j has parsed a sub-command into the field.
     */
    public Command getCmd() {
        return cmd;
    }

}
