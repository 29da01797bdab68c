/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class World {

    private final String name;
    private final UUID uid;
    private final List<Player> players = new ArrayList<>();
    private long time;

    public World(String name) {
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    /** @return the time of day, 0 to 23999 */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.floorMod(time, 24000L);
    }

    /** @return the online players in this world; the server keeps the list */
    public List<Player> getPlayers() {
        return players;
    }
}
