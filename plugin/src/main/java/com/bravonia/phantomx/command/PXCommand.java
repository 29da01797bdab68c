/*
 * Handles the root plugin command. With no arguments it reports the version, styled by the
 * configured prefix mode. Otherwise it hands the arguments to args4j through A4JUtils, which fills
 * a PXCommandArguments, and then executes the sub-command object held there.
 */
package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXConfiguration;
import com.bravonia.phantomx.PhantomX;
import com.bravonia.phantomx.util.A4JUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * <b>PhantomX root command</b>
 * <p>Without arguments it shows the active version; otherwise the
 * arguments are parsed into a sub-command which is then executed.</p>
 */


public final class PXCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            final String PHANTOMX_VERSION = "3.0.4";
            // The configuration is cast to PXConfiguration, so the plugin instance must hold that
            // type; when the alternate prefix is on, the message carries no color codes.
            if (!((PXConfiguration)PhantomX.getInstance().getConfiguration()).isAlternatePrefix()) {
                sender.sendMessage(PhantomX.getInstance().getPrefix() + ChatColor.BLUE + "PhantomX" + ChatColor.GRAY + " version " + ChatColor.RESET + PHANTOMX_VERSION + ChatColor.GRAY + " currently active.");
            } else {
                sender.sendMessage(PhantomX.getInstance().getPrefix() + "PhantomX version " + PHANTOMX_VERSION + " currently active.");
            }
            return true;
        }
        final PXCommandArguments rootArguments = A4JUtils.parse(PXCommandArguments.class, args, sender);
        // When parse returns null nothing is executed; returning true in every case keeps Bukkit
        // from showing the command's usage line.
        if (rootArguments != null) rootArguments.getCmd().execute(sender);
        return true;
    }
}
