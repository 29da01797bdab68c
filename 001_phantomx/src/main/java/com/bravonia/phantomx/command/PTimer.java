package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXLocale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PTimer implements CommandExecutor {

    private final com.bravonia.phantomx.PhantomX phantomx;
    private final PXLocale locale;

    public PTimer(com.bravonia.phantomx.PhantomX phantomx) {
        this.phantomx = phantomx;
        locale = (PXLocale) phantomx.getLocale();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission(phantomx.PERM_COMMAND_PTIMER_OTHERS)) {
            if (args.length == 0 && sender instanceof Player) {
                if (phantomx.getSuppress().contains((Player) sender)) {
                    sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfImmune());
                } else {
                    int statistic = ((Player) sender).getStatistic(Statistic.TIME_SINCE_REST);
                    long worldTime = ((Player) sender).getWorld().getTime();
                    if (statistic < 72000) {
                        sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessageTime(
                                locale.getPtimerSelfRested(),
                                sender.getName(), tickConvert(statistic)
                        ));
                    } else {
                        if (worldTime < 12967) {
                            sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfExhaustedDay());
                        } else {
                            sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfExhaustedNight());
                        }
                    }
                }
                return true;
            } else if (args.length >= 1) {
                if (Bukkit.getPlayer(args[0]) != null) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (sender != target) {
                        if (!phantomx.getSuppress().contains(target)) {
                            int statistic = target.getStatistic(Statistic.TIME_SINCE_REST);
                            if (statistic < 72000) {
                                sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessageTime(
                                        locale.getPtimerOtherRested(),
                                        target.getName(), tickConvert(statistic)
                                ));
                            } else {
                                sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                        locale.getPtimerOtherExhausted(),
                                        sender.getName(), target.getName(), ChatColor.RED + "exhausted"
                                ));
                            }
                        } else {
                            sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(
                                    locale.getPtimerOtherImmune(),
                                    sender.getName(), target.getName(), ChatColor.AQUA + "immune"
                            ));
                        }
                        return true;
                    }
                } else {
                    sender.sendMessage(phantomx.getPrefix() + locale.getErrorPlayer());
                    return true;
                }
            }
        }
        if (sender.hasPermission(phantomx.PERM_COMMAND_PTIMER) && sender instanceof Player) {
            if (phantomx.getSuppress().contains((Player) sender)) {
                sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfImmune());
            } else {
                int statistic = ((Player) sender).getStatistic(Statistic.TIME_SINCE_REST);
                long worldTime = ((Player) sender).getWorld().getTime();
                if (statistic < 72000) {
                    sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessageTime(
                            locale.getPtimerSelfRested(),
                            sender.getName(), tickConvert(statistic)
                    ));
                } else {
                    if (worldTime < 12967) {
                        sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfExhaustedDay());
                    } else {
                        sender.sendMessage(phantomx.getPrefix() + locale.getPtimerSelfExhaustedNight());
                    }
                }
            }
        } else if (!(sender instanceof Player)) {
            sender.sendMessage(phantomx.getPrefix() + locale.getErrorConsole());
        } else {
            sender.sendMessage(phantomx.getPrefix() + locale.getErrorPermission());
        }
        return true;
    }

    private String tickConvert(int in) {
        String out;
        int min = Math.round((72000 - in) / 1200);
        int sec = Math.round((72000 - in) / 20 - (min * 60));
        if (min > 0) {
            out = min + " min, " + sec + " sec";
        } else {
            out = sec + " sec";
        }
        return out;
    }
}
