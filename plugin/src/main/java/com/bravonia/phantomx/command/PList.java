/*
 * Sends the names of the players in the plugin's suppress collection to senders with the list
 * permission, as one gray line. An empty collection gets a locale message, and a missing
 * permission gets the permission error. Every path returns true.
 */
package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXLocale;

import java.util.StringJoiner;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PList implements CommandExecutor {

    private final com.bravonia.phantomx.PhantomX phantomx;
    private final PXLocale locale;

    public PList(com.bravonia.phantomx.PhantomX phantomx) {
        this.phantomx = phantomx;
        locale = (PXLocale) phantomx.getLocale();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission(phantomx.PERM_COMMAND_PLIST)) {
            if (!phantomx.getSuppress().isEmpty()) {
                // The names are joined with ", " and no trailing separator, so two players A and B
                // give "A, B".
                StringJoiner joiner = new StringJoiner(", ");
                for (Player player : phantomx.getSuppress()) {
                    joiner.add(player.getName());
                }
                sender.sendMessage(phantomx.getPrefix() + ChatColor.GRAY + joiner);
            } else {
                sender.sendMessage(phantomx.getPrefix() + locale.getEmptyPlayerList());
                return true;
            }
        } else {
            sender.sendMessage(phantomx.getPrefix() + locale.getErrorPermission());
        }
        return true;
    }
}
