package com.bravonia.phantomx.listener;

import com.bravonia.phantomx.PXConfiguration;
import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	private final PhantomX phantomx;
    private final PXConfiguration config;
    private final PXLocale locale;

    public PlayerListener(final PhantomX phantomx) {
        this.phantomx = phantomx;
        this.config = (PXConfiguration) phantomx.getConfiguration();
        this.locale = (PXLocale) phantomx.getLocale();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (player.hasPermission("phantom.suppress") && !phantomx.getSuppress().contains(event.getPlayer())) {
            event.getPlayer().setStatistic(Statistic.TIME_SINCE_REST, 0);
        	phantomx.getSuppress().add(event.getPlayer());
            event.getPlayer().sendMessage(phantomx.getPrefix() + ChatColor.DARK_PURPLE + "PERMISSION: " + locale.getImmunityGranted());
        }
        if(config.isCreativeImmune() && event.getPlayer().getGameMode() == GameMode.CREATIVE && !phantomx.getSuppress().contains(event.getPlayer())) {
            event.getPlayer().setStatistic(Statistic.TIME_SINCE_REST, 0);
            phantomx.getSuppress().add(event.getPlayer());
            event.getPlayer().sendMessage(phantomx.getPrefix() + ChatColor.AQUA + GameMode.CREATIVE.name() + ": " + locale.getImmunityGranted());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        phantomx.getSuppress().remove(event.getPlayer());
    }

    @EventHandler
    public void onPlayerBedLeave(PlayerBedLeaveEvent event) {
        if(config.isBedAlert()) {
            event.getPlayer().sendMessage(phantomx.getPrefix() + locale.getRefreshedAlert());
        }
    }

    @EventHandler
    public void onPlayerGameModeChange(PlayerGameModeChangeEvent event) {
        if(config.isCreativeImmune()) {
            Player player = event.getPlayer();
            if (event.getNewGameMode() == GameMode.CREATIVE && !phantomx.getSuppress().contains(player)) {
                player.setStatistic(Statistic.TIME_SINCE_REST, 0);
                player.sendMessage(phantomx.getPrefix() + ChatColor.AQUA + event.getNewGameMode().name() + ": " + locale.getImmunityGranted());
                phantomx.getSuppress().add(player);
            } else if (event.getNewGameMode() != GameMode.CREATIVE && !player.hasPermission("phantom.suppress") && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
                phantomx.getSuppress().remove(player);
                player.sendMessage(phantomx.getPrefix() + ChatColor.RED + event.getNewGameMode().name() + ": " + locale.getImmunityRevoked());
            }
        }
    }

}
