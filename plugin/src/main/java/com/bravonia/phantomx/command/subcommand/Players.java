/*
 * Lists the names of the players in the plugin's suppress list as one comma-separated gray line,
 * after a check that the sender holds the list permission or is an admin.
 */
package com.bravonia.phantomx.command.subcommand;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import java.util.List;
import java.util.StringJoiner;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * PhantomX Suppressed Players List
 *
 * Use this command to determine which players are suppressed
 * from phantom spawns.
 */
public final class Players implements Command {

    @Override
    public boolean execute(CommandSender sender) {
        PhantomX phantomx = PhantomX.getInstance();
        PXLocale locale = (PXLocale) phantomx.getLocale();

        // Either the list permission or admin status lets the sender through; console passes only
        // if isExecutorAdmin accepts it.
        if (!sender.hasPermission(phantomx.PERM_COMMAND_PLIST) && !phantomx.isExecutorAdmin(sender)) {
            phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
            return true;
        }
        List<Player> suppress = phantomx.getSuppress();
        // An empty list gets its own locale message instead of a bare prefix line.
        if (suppress.isEmpty()) {
            phantomx.checkSend(sender, null,
                    locale.getEmptyPlayerList(), phantomx.getPrefix() + locale.getEmptyPlayerList());
            return true;
        }
        StringJoiner joiner = new StringJoiner(", ");
        for (Player player : suppress) {
            joiner.add(player.getName());
        }
        // Sent directly rather than through checkSend, so this line has no locale key of its own.
        sender.sendMessage(phantomx.getPrefix() + ChatColor.GRAY + joiner);
        return true;
    }
}
