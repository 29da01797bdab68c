/*
 * Handles a command that sets the TIME_SINCE_REST statistic to 72000 for the sender, one named
 * online player, or every online player, skipping any player found in the plugin's suppress
 * collection. Senders with the others permission are handled first; cases that block does not
 * finish (no arguments from a non-player, or naming oneself) fall through to the self branch,
 * which accepts either permission. Each reply gets the plugin prefix and is built by formatMessage
 * from sender name, target name and the cached status text. Every path returns true.
 */
package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXLocale;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Exhaust implements CommandExecutor {

    private final com.bravonia.phantomx.PhantomX phantomx;
    private final PXLocale locale;
    /**
     * Read from the locale once, at construction, and passed as the last formatMessage argument in
     * every message below.
     */
    private final String status;

    public Exhaust(com.bravonia.phantomx.PhantomX phantomx) {
        this.phantomx = phantomx;
        locale = (PXLocale) phantomx.getLocale();
        status = locale.getExhaustedStatus();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission(phantomx.PERM_COMMAND_EXHAUST_OTHERS)) {
            if (args.length == 0 && sender instanceof Player) {
                // A suppressed sender gets the fail message, and their statistic is left
                // unchanged.
                if (phantomx.getSuppress().contains((Player) sender)) {
                    sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                            locale.getStatusSelfFail(),
                            sender.getName(), sender.getName(), status
                    ));
                } else {
                    ((Player) sender).setStatistic(Statistic.TIME_SINCE_REST, 72000);
                    sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                            locale.getStatusSelfSuccess(),
                            sender.getName(), sender.getName(), status
                    ));
                }
                return true;
            } else if (args.length >= 1) {
                // The "-all" flag is matched case-insensitively and is checked before any player
                // lookup.
                if (args[0].equalsIgnoreCase("-all")) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        // Suppressed players are skipped without any message; the sender is
                        // included if online and not suppressed, and then also receives the target
                        // message.
                        if (!phantomx.getSuppress().contains(player)) {
                            player.setStatistic(Statistic.TIME_SINCE_REST, 72000);
                            player.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                    locale.getStatusTarget(),
                                    sender.getName(), player.getName(), status
                            ));
                        }
                    }
                    // Only one summary goes to the sender, with the literal "ALL" in the
                    // target-name slot.
                    sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                            locale.getStatusAllSuccess(),
                            sender.getName(), "ALL", status
                    ));
                    return true;
                } else if (Bukkit.getPlayer(args[0]) != null) {
                    Player target = Bukkit.getPlayer(args[0]);
                    // The players are compared by reference; if the name resolves to the sender,
                    // no return happens here and control falls to the self check below.
                    if (sender != target) {
                        if (!phantomx.getSuppress().contains(target)) {
                            target.setStatistic(Statistic.TIME_SINCE_REST, 72000);
                            sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                    locale.getStatusOtherSuccess(),
                                    sender.getName(), target.getName(), status
                            ));
                            target.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                    locale.getStatusTarget(),
                                    sender.getName(), target.getName(), status
                            ));
                        } else {
                            sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                    locale.getStatusOtherFail(),
                                    sender.getName(), target.getName(), status
                            ));
                        }
                        return true;
                    }
                } else {
                    // An argument that is neither "-all" nor an online player ends the command
                    // with the player error.
                    sender.sendMessage(phantomx.getPrefix() + locale.getErrorPlayer());
                    return true;
                }
            }
        }
        // Reached for players without the others permission, and for others-permission holders who
        // named themselves or sent no arguments from a non-player. The self case applies only with
        // no argument or with an argument that resolves to the sender.
        if ((sender.hasPermission(phantomx.PERM_COMMAND_EXHAUST) || sender.hasPermission(phantomx.PERM_COMMAND_EXHAUST_OTHERS))
                && sender instanceof Player && (args.length == 0 || Bukkit.getPlayer(args[0]) == sender)) {
            if (phantomx.getSuppress().contains((Player) sender)) {
                sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                        locale.getStatusSelfFail(),
                        sender.getName(), sender.getName(), status
                ));
            } else {
                ((Player) sender).setStatistic(Statistic.TIME_SINCE_REST, 72000);
                sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                        locale.getStatusSelfSuccess(),
                        sender.getName(), sender.getName(), status
                ));
            }
        } else if (!(sender instanceof Player)) {
            sender.sendMessage(phantomx.getPrefix() + locale.getErrorConsole());
        } else {
            // A player whose argument names someone else, and who holds only the base permission
            // or neither permission, ends here.
            sender.sendMessage(phantomx.getPrefix() + locale.getErrorPermission());
        }
        return true;
    }
}
