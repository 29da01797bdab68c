/*
 * Handles the sleep command, which marks players as rested by setting their TIME_SINCE_REST
 * statistic to zero. Senders with the others permission can target themselves, a named online
 * player, or every online player with "all". Anyone else falls through to a second check that only
 * lets a player reset themselves. Players in the plugin's suppress set are never reset and get a
 * fail message instead. Messages are built from locale templates with the sender name, the target
 * name and the cached rested status.
 */
package com.bravonia.phantomx.command;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sleep implements CommandExecutor {
	
	private final PhantomX phantomx;
	private final PXLocale locale;
	
	/**
	 * Read once in the constructor, so the status text stays fixed for the life of this executor.
	 */
	private final String status;
	
	public Sleep(final PhantomX phantomx) {
		this.phantomx = phantomx;
		this.locale = (PXLocale) phantomx.getLocale();
		
		this.status = locale.getRestedStatus();
	}
	
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		// /sleep [player/all]
		
		if(sender.hasPermission(phantomx.PERM_COMMAND_SLEEP_OTHERS)) {
			// A console sender with no arguments skips this branch and ends at the console error
			// below.
			if(args.length == 0 && sender instanceof Player) {
				if(phantomx.getSuppress().contains((Player)sender)) {
					sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfFail(), sender.getName(), sender.getName(), status));
				} else {
					((Player)sender).setStatistic(Statistic.TIME_SINCE_REST, 0);
					sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfSuccess(), sender.getName(), sender.getName(), status));
				}
				return true;
			} else if(args.length >= 1) {
				if(args[0].equalsIgnoreCase("all")) {
					for(Player p:Bukkit.getOnlinePlayers()) {
						// Suppressed players are skipped silently, so only players who were reset
						// are told.
						if(!phantomx.getSuppress().contains(p)) {
							p.setStatistic(Statistic.TIME_SINCE_REST, 0);
							p.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusTarget(), sender.getName(), p.getName(), status));
						}
					}
					// Sent even when no player was reset, for example when nobody is online or
					// every player is suppressed.
					sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusAllSuccess(), sender.getName(), "ALL", status));
					return true;
				} else if(Bukkit.getPlayer(args[0]) != null) {
					Player p = Bukkit.getPlayer(args[0]);
					// A sender naming themselves drops out of this block and is handled by the
					// self-reset check below.
					if(sender != p) {
						if(phantomx.getSuppress().contains(p)) {
							sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusOtherFail(), sender.getName(), p.getName(), status));
							return true;
						} else {
							p.setStatistic(Statistic.TIME_SINCE_REST, 0);
							sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusOtherSuccess(), sender.getName(), p.getName(), status));
							p.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusTarget(), sender.getName(), p.getName(), status));
							return true;
						}
					}
				} else {
					sender.sendMessage(phantomx.getPrefix() + locale.getErrorPlayer());
					return true;
				}
			}
		}
		
		// Reached for self use or when the others branch did not return. Example: a player with
		// only the basic permission who types a name other than their own gets the permission
		// error, because getPlayer returns another player or null.
		if((sender.hasPermission(phantomx.PERM_COMMAND_SLEEP) || sender.hasPermission(phantomx.PERM_COMMAND_SLEEP_OTHERS))
				&& sender instanceof Player && (args.length == 0 || Bukkit.getPlayer(args[0]) == sender)) {
			if(phantomx.getSuppress().contains((Player)sender)) {
				sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfFail(), sender.getName(), sender.getName(), status));
			} else {
				((Player)sender).setStatistic(Statistic.TIME_SINCE_REST, 0);
				sender.sendMessage(phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfSuccess(), sender.getName(), sender.getName(), status));
			}
		} else if(sender instanceof Player) {
			sender.sendMessage(phantomx.getPrefix() + locale.getErrorPermission());
		} else {
			sender.sendMessage(phantomx.getPrefix() + locale.getErrorConsole());
		}
		// Returning true in every case keeps Bukkit from printing the command usage.
		return true;
	}

}
