/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;

public class CreatureSpawnEvent implements Cancellable {

    private final EntityType entityType;
    private boolean cancelled;

    public CreatureSpawnEvent(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
