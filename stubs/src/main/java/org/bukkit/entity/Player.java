/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A player known to the server; its messages are printed as <code>[name] text</code>.
 */
public class Player implements CommandSender {

    private final String name;
    private final World world;
    private final PrintStream out;
    private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
    private final Set<String> permissions = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(String name, World world, PrintStream out) {
        this.name = name;
        this.world = world;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ops pass every check here and others only nodes added to them, unlike Bukkit, which also
        // applies each permission's declared default, so a node declared default true passes for
        // non-ops.
        return op || permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic, 0);
    }

    public void setStatistic(Statistic statistic, int value) {
        statistics.put(statistic, value);
    }
}
