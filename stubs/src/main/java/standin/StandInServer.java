/*
 * Stand-in for a Minecraft server (CraftBukkit), written for PhantomX; not a game server.
 * It loads one plug-in by its plugin.yml, keeps one world ("world") and the players
 * that join it, runs ticks, scheduled tasks and events, and takes console lines
 * (see the README) until "stop" or the end of the input.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandInServer implements Server, BukkitScheduler {

    private static final List<String> PLAYER_LINES =
            Arrays.asList("join", "quit", "op", "perm", "gamemode", "bed", "phantom", "stat", "as");

    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final List<Player> online = world.getPlayers();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Task> tasks = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final CommandSender console;
    private JavaPlugin plugin;
    private long currentTick;

    /**
     * @param folder the server's folder, which holds <code>plugins/</code>
     * @param out where messages and the log are printed
     */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(ChatColor.stripColor(message));
            }

            @Override
            public boolean hasPermission(String name) {
                // The console passes every permission check here; in Bukkit it is an op, so a
                // permission declared with default false still fails for it.
                return true;
            }

            @Override
            public boolean isOp() {
                return true;
            }

            @Override
            public String getName() {
                return "CONSOLE";
            }
        };
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stand-in-server.jar <plugin jar>");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File("."), System.out);
        server.enable(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.console(line)) {
            System.out.flush();
        }
        server.disable();
    }

    /** Loads the plug-in jar (or classes folder) and enables it. */
    public void enable(File pluginFile) throws Exception {
        Bukkit.setServer(this);
        plugin = JavaPluginLoader.loadPlugin(pluginFile, new File(folder, "plugins"));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /**
     * Carries out one console line.
     *
     * @return false for <code>stop</code>
     */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        String word = words[0].toLowerCase(Locale.ROOT);
        try {
            if (word.equals("stop")) {
                return false;
            } else if (word.equals("tick")) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick();
                }
            } else if (word.equals("time")) {
                world.setTime(Long.parseLong(words[1]));
            } else if (PLAYER_LINES.contains(word) && words.length > 1) {
                Player player = players.computeIfAbsent(words[1].toLowerCase(Locale.ROOT), name -> new Player(words[1], world, out));
                playerLine(word, player, Arrays.copyOfRange(words, 2, words.length));
            } else if (!word.isEmpty()) {
                command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
        return true;
    }

    private void playerLine(String word, Player player, String[] rest) {
        if (!Arrays.asList("join", "op", "perm", "stat").contains(word) && !online.contains(player)) {
            out.println(player.getName() + " is not online");
            return;
        }
        switch (word) {
            case "join":
                if (!online.contains(player)) {
                    online.add(player);
                    out.println(player.getName() + " joined the game");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                break;
            case "op":
                player.setOp(true);
                break;
            case "perm":
                player.addPermission(rest[0]);
                break;
            case "stat":
                out.println(player.getName() + " TIME_SINCE_REST: " + player.getStatistic(Statistic.TIME_SINCE_REST));
                break;
            case "as":
                command(player, rest[0].replaceFirst("^/", ""), Arrays.copyOfRange(rest, 1, rest.length));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                online.remove(player);
                out.println(player.getName() + " left the game");
                break;
            case "gamemode":
                // The event fires here even for the player's current mode; Bukkit fires none when
                // the mode would not change.
                PlayerGameModeChangeEvent change = new PlayerGameModeChangeEvent(player, GameMode.valueOf(rest[0].toUpperCase(Locale.ROOT)));
                pluginManager.callEvent(change);
                if (!change.isCancelled()) {
                    player.setGameMode(change.getNewGameMode());
                }
                out.println(player.getName() + " game mode: " + player.getGameMode());
                break;
            case "bed":
                // A bed works at any time of day here; Minecraft lets a player sleep only at night
                // or in a thunderstorm.
                PlayerBedEnterEvent enter = new PlayerBedEnterEvent(player);
                pluginManager.callEvent(enter);
                if (enter.isCancelled()) {
                    out.println(player.getName() + " could not sleep");
                } else {
                    player.setStatistic(Statistic.TIME_SINCE_REST, 0);
                    pluginManager.callEvent(new PlayerBedLeaveEvent(player));
                }
                break;
            default: // phantom
                CreatureSpawnEvent spawn = new CreatureSpawnEvent(EntityType.PHANTOM);
                pluginManager.callEvent(spawn);
                out.println((spawn.isCancelled() ? "No phantom spawned near " : "A phantom spawned near ") + player.getName());
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = plugin.getCommand(label);
        // A command without an executor counts as unknown here; in Bukkit a plugin command's
        // executor defaults to its own plugin.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + label);
        } else {
            command.getExecutor().onCommand(sender, command, label.toLowerCase(Locale.ROOT), args);
        }
    }

    /** One tick: the time of day, each online player's TIME_SINCE_REST, then the due tasks. */
    private void tick() {
        currentTick++;
        world.setTime(world.getTime() + 1);
        for (Player player : online) {
            player.setStatistic(Statistic.TIME_SINCE_REST, player.getStatistic(Statistic.TIME_SINCE_REST) + 1);
        }
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= currentTick) {
                task.next = currentTick + task.period;
                task.runnable.run();
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    @Override
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.runnable = runnable;
        task.next = currentTick + Math.max(1, delay);
        // A negative period repeats the task each tick here, while Bukkit runs such a task only
        // once.
        task.period = period;
        tasks.add(task);
        return task;
    }

    private static final class Task implements BukkitTask {
        private Runnable runnable;
        private long next;
        private long period;
        private boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public World getWorld(UUID uid) {
        return world.getUID().equals(uid) ? world : null;
    }

    @Override
    public World getWorld(String name) {
        // The name must match exactly here; Bukkit looks world names up ignoring case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // This copy misses later joins and quits; Bukkit returns an unmodifiable view of the live
        // list.
        return new ArrayList<>(online);
    }

    @Override
    public Player getPlayer(String name) {
        // Only a whole name, in any case, matches here; Bukkit also accepts the start of a name
        // and returns the closest online match.
        Player player = players.get(name.toLowerCase());
        return online.contains(player) ? player : null;
    }
}
