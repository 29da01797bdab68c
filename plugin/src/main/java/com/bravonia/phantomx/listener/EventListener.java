/*
 * Reacts to player and creature events to keep the plugin's suppress set of immune players current
 * and to apply configured restrictions. On join, a player gets immunity for the suppress
 * permission or, when creative immunity is on, for being in creative mode. Quitting removes the
 * player, and switching game modes adds or removes creative-based immunity. Each grant also resets
 * the player's TIME_SINCE_REST statistic. Bed entry and phantom spawns are cancelled when the
 * configuration disables them, and leaving a bed can send an alert.
 */
package com.bravonia.phantomx.listener;

import com.bravonia.phantomx.PXConfiguration;
import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {

	private final PhantomX phantomx;
    private final PXConfiguration config;
    private final PXLocale locale;

    public EventListener(final PhantomX phantomx) {
        this.phantomx = phantomx;
        this.config = (PXConfiguration) phantomx.getConfiguration();
        this.locale = (PXLocale) phantomx.getLocale();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (player.hasPermission(phantomx.PERM_SUPPRESS)) {
            event.getPlayer().setStatistic(Statistic.TIME_SINCE_REST, 0);
        	phantomx.getSuppress().add(event.getPlayer());
            phantomx.checkSend(null, player, locale.getImmunityGranted(), phantomx.getPrefix() + phantomx.formatMessageListener(locale.getImmunityGranted(), locale.getReasonPermission()));
        }
        // The permission check stops a player who has both the permission and creative mode from
        // being added and notified twice.
        if(config.isCreativeImmune() && event.getPlayer().getGameMode() == GameMode.CREATIVE && !player.hasPermission(phantomx.PERM_SUPPRESS)) {
            event.getPlayer().setStatistic(Statistic.TIME_SINCE_REST, 0);
            phantomx.getSuppress().add(event.getPlayer());
            phantomx.checkSend(null, player, locale.getImmunityGranted(), phantomx.getPrefix() + phantomx.formatMessageListener(locale.getImmunityGranted(), GameMode.CREATIVE.name()));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Removal on quit means immunity is worked out again from scratch at the next join.
        phantomx.getSuppress().remove(event.getPlayer());
    }

    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
        if (config.isDisableBeds()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerBedLeave(PlayerBedLeaveEvent event) {
        if(config.isBedAlert()) {
            phantomx.checkSend(null, event.getPlayer(), locale.getRefreshedAlert(), phantomx.getPrefix() + locale.getRefreshedAlert());
        }
    }

    @EventHandler
    public void onPlayerGameModeChange(PlayerGameModeChangeEvent event) {
        if(config.isCreativeImmune()) {
            Player player = event.getPlayer();
            // Entering creative grants immunity only when the player is not already suppressed, so
            // a player who already has immunity gets no second message.
            if (event.getNewGameMode() == GameMode.CREATIVE && !phantomx.getSuppress().contains(player)) {
                player.setStatistic(Statistic.TIME_SINCE_REST, 0);
                phantomx.checkSend(null, player, locale.getImmunityGranted(), phantomx.getPrefix() + phantomx.formatMessageListener(locale.getImmunityGranted(), event.getNewGameMode().name()));
                phantomx.getSuppress().add(player);
            } else if (event.getNewGameMode() != GameMode.CREATIVE && !player.hasPermission(phantomx.PERM_SUPPRESS) && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
                phantomx.getSuppress().remove(player);
                phantomx.checkSend(null, player, locale.getImmunityRevoked(), phantomx.getPrefix() + phantomx.formatMessageListener(locale.getImmunityRevoked(), event.getNewGameMode().name()));
            }
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Only phantoms are blocked, so every other creature spawn goes ahead.
        if (config.isDisablePhantoms() && event.getEntityType() == EntityType.PHANTOM) {
            event.setCancelled(true);
        }
    }

}
