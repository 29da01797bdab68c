package com.bravonia.phantomx.command.subcommand;

import org.bukkit.command.CommandSender;

/**
 * Command entry point for Args4J
 */
public interface Command {

    /**
     * Runs the sub-command for the sender; PXCommand ignores the result.
     */
    boolean execute(CommandSender sender);

}
