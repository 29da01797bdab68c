package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * PhantomX
 *
 * Use this command and see how long you've not been asleep
 * to determine remaining time until phantom spawn occurs!
 */
public final class PTimer implements CommandExecutor {

    private final PhantomX phantomx;
    private final PXLocale locale;

    public PTimer(final PhantomX phantomx) {
        this.phantomx = phantomx;
        this.locale = (PXLocale) phantomx.getLocale();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // How long is left until phantoms spawn?
        // How long have we been awake?
        // Am I tired yet?
        boolean others = sender.hasPermission(phantomx.PERM_COMMAND_PTIMER_OTHERS) || phantomx.isExecutorAdmin(sender);
        if (others) {
            // This is for elevated permissions (and console)
            // Console won't have a statistic to pull, but it can still check others
            if (args.length == 0 && sender instanceof Player) {
                // Default to self check only
                if (phantomx.isImmune((Player)sender)) {
                    // Every reply goes through checkSend, so an empty or "NONE" locale value
                    // silences that reply.
                    phantomx.checkSend(sender, null, locale.getPtimerSelfImmune(), phantomx.getPrefix() + locale.getPtimerSelfImmune());
                    return true;
                }
                int timeSince = ((Player)sender).getStatistic(Statistic.TIME_SINCE_REST);
                long worldTime = ((Player)sender).getWorld().getTime(); // Enabled worlds would be ideal, but we don't know what they are...
                // Below 72000 ticks the remaining time is shown. At or above it, the world time
                // picks the day or the night message.
                if (timeSince < 72000) {
                    phantomx.checkSend(sender, null,
                            locale.getPtimerSelfRested(), phantomx.getPrefix() + phantomx.formatMessageTime(locale.getPtimerSelfRested(), sender.getName(), tickConvert(timeSince)));
                } else if (worldTime < 12967) {
                    phantomx.checkSend(sender, null,
                            locale.getPtimerSelfExhaustedDay(), phantomx.getPrefix() + locale.getPtimerSelfExhaustedDay());
                } else {
                    phantomx.checkSend(sender, null,
                            locale.getPtimerSelfExhaustedNight(), phantomx.getPrefix() + locale.getPtimerSelfExhaustedNight());
                }
                return true;
            } else if (args.length >= 1) {
                // Unknown or offline names get the player error, because only online players have
                // statistics to read.
                if (Bukkit.getPlayer(args[0]) == null) {
                    phantomx.checkSend(sender, null, locale.getErrorPlayer(), phantomx.getPrefix() + locale.getErrorPlayer());
                    return true;
                }
                // Only online players have statistics to read
                Player target = Bukkit.getPlayer(args[0]);
                if (sender == target) {
                    // Falls through to the self check below
                } else {
                    // Immune targets get a fixed aqua "immune" status, whatever their statistic
                    // holds.
                    if (!phantomx.isImmune(target)) {
                        int timeSince = target.getStatistic(Statistic.TIME_SINCE_REST);
                        if (timeSince < 72000) {
                            phantomx.checkSend(sender, null,
                                    locale.getPtimerOtherRested(), phantomx.getPrefix() + phantomx.formatMessageTime(locale.getPtimerOtherRested(), target.getName(), tickConvert(timeSince)));
                        } else {
                            // Day or night is not told apart for other players
                            phantomx.checkSend(sender, null,
                                    locale.getPtimerOtherExhausted(), phantomx.getPrefix() + phantomx.formatMessage(locale.getPtimerOtherExhausted(), sender.getName(), target.getName(), ChatColor.RED + "exhausted"));
                        }
                        return true;
                    } else {
                        phantomx.checkSend(sender, null,
                                locale.getPtimerOtherImmune(), phantomx.getPrefix() + phantomx.formatMessage(locale.getPtimerOtherImmune(), sender.getName(), target.getName(), ChatColor.AQUA + "immune"));
                        return true;
                    }
                }
            }
        }
        // Players with only the base permission who name another player fail this test and get the
        // permission error at the end.
        if ((others || sender.hasPermission(phantomx.PERM_COMMAND_PTIMER)) && sender instanceof Player && (args.length == 0 || Bukkit.getPlayer(args[0]) == sender)) {
            // Self check for players with the basic permission, or elevated ones naming themselves
            if (phantomx.isImmune((Player)sender)) {
                phantomx.checkSend(sender, null, locale.getPtimerSelfImmune(), phantomx.getPrefix() + locale.getPtimerSelfImmune());
                return true;
            }
            int timeSince = ((Player)sender).getStatistic(Statistic.TIME_SINCE_REST);
            long worldTime = ((Player)sender).getWorld().getTime(); // Enabled worlds would be ideal, but we don't know what they are...
            if (timeSince < 72000) {
                phantomx.checkSend(sender, null,
                        locale.getPtimerSelfRested(), phantomx.getPrefix() + phantomx.formatMessageTime(locale.getPtimerSelfRested(), sender.getName(), tickConvert(timeSince)));
            } else if (worldTime < 12967) {
                phantomx.checkSend(sender, null,
                        locale.getPtimerSelfExhaustedDay(), phantomx.getPrefix() + locale.getPtimerSelfExhaustedDay());
            } else {
                phantomx.checkSend(sender, null,
                        locale.getPtimerSelfExhaustedNight(), phantomx.getPrefix() + locale.getPtimerSelfExhaustedNight());
            }
            return true;
        } else if (!(sender instanceof Player)) {
            phantomx.checkSend(sender, null, locale.getErrorConsole(), phantomx.getPrefix() + locale.getErrorConsole());
            return true;
        }
        phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
        return true;
    }

    /**
     * Called only with in < 72000, so the remaining time is positive. Integer division truncates
     * before Math.round. For example, 60000 gives 12000 left, which is "10 min, 0 sec", and 71000
     * gives 1000 left, which is "50 sec".
     */
    private String tickConvert(int in) {
        // Remaining ticks until 72000 as minutes and seconds
        int min = Math.round(((72000 - in) / 1200));
        int sec = Math.round(((72000 - in) / 20) - (min * 60));
        String out;
        if (min > 0) {
            out = min + " min, " + sec + " sec";
        } else {
            out = sec + " sec";
        }
        return out;
    }
}
