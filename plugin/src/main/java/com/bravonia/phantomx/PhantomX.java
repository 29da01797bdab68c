package com.bravonia.phantomx;

import com.bravonia.phantomx.command.Exhaust;
import com.bravonia.phantomx.command.PList;
import com.bravonia.phantomx.command.PTimer;
import com.bravonia.phantomx.command.PXCommand;
import com.bravonia.phantomx.command.Sleep;
import com.bravonia.phantomx.configuration.Configuration;
import com.bravonia.phantomx.listener.EventListener;
import com.bravonia.phantomx.metrics.Metrics;
import com.bravonia.phantomx.runnable.CustomRunnable;
import com.bravonia.phantomx.runnable.PXRunnable;
import com.bravonia.phantomx.util.MessageFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.log4j.PropertyConfigurator;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Plugin entry point. It owns the configuration, locale, schedule and task maps, and the daily
 * phantom loop.
 */
public class PhantomX extends JavaPlugin {
    /**
     * Permission node that makes a player immune to phantoms.
     */
    public final String PERM_SUPPRESS = "phantom.suppress";

    /**
     * Permission node to execute administrative commands.
     */
    public final String PERM_ADMIN = "phantom.admin";

    /**
     * Base permission node used by the scheduler system.
     */
    public final String PERM_SCHEDULE_BASE = "phantom.schedule";

    /**
     * Base permission node to grant access to the <code>/ptimer</code> command.
     */
    public final String PERM_COMMAND_PTIMER = "phantom.command.ptimer";

    /**
     * Permission node to grant access to the <code>ptimer {player}</code>
     * command.
     */
    public final String PERM_COMMAND_PTIMER_OTHERS = "phantom.command.ptimer.others";

    /**
     * Base permission node to grant access to the <code>/sleep</code> command.
     */
    public final String PERM_COMMAND_SLEEP = "phantom.command.sleep";

    /**
     * Permission node to grant access to the <code>sleep {player} {true|false}
     * </code> command.
     */
    public final String PERM_COMMAND_SLEEP_OTHERS = "phantom.command.sleep.others";

    /**
     * Base permission node to grant access to the <code>/exhaust</code> command.
     */
    public final String PERM_COMMAND_EXHAUST = "phantom.command.exhaust";

    /**
     * Permission node to grant access to the <code>exhaust {player} {true|false}
     * </code> command.
     */
    public final String PERM_COMMAND_EXHAUST_OTHERS = "phantom.command.exhaust.others";

    /**
     * Base permission node to grant access to the <code>/plist</code> command.
     */
    public final String PERM_COMMAND_PLIST = "phantom.command.plist";

    private String prefix;
    private PXConfiguration config;
    private PXLocale locale;
    private BukkitTask task;

    private File schedulesFile;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private Map<String, CommandExecutor> commandExecutors = new HashMap<>();

    private HashMap<String, Schedule> scheduleMap = new HashMap<>();
    private HashMap<String, BukkitTask> taskMap = new HashMap<>();

    /**
     * Plugin instance, set when the plugin is enabled.
     */
    private static PhantomX phantomX;

    public void onEnable() {
        // Set first so getInstance already returns this plugin to anything created later in
        // onEnable.
        phantomX = this;

        // Configuration and locale data storage
        config = new PXConfiguration();
        locale = new PXLocale();

        // Initiate the phantom generation "loop". (Runs every 24000 ticks)
        this.task = new PXRunnable(this).runTaskTimer(this, 0L, 24000L);

        // Initiate metrics tracking
        new Metrics(this);

        // Disable warnings about nonexistent appenders
        Properties log4jProperties = new Properties();
        // Routes only ERROR-level log4j output to the console.
        log4jProperties.put("log4j.rootLogger", "ERROR, stdout");
        log4jProperties.put("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
        log4jProperties.put("log4j.appender.stdout.layout", "org.apache.log4j.SimpleLayout");
        PropertyConfigurator.configure(log4jProperties);

        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }
        // Load before save. Saving first would overwrite the file on disk with the field defaults.
        // Saving afterwards writes back keys the file lacked.
        if (config != null) {
            Configuration.loadConfiguration(new File(getDataFolder(), "PXConfiguration.properties"), config);
        }
        if (locale != null) {
            Configuration.loadConfiguration(new File(getDataFolder(), "PXLocale.properties"), locale);
        }
        if (config != null) {
            Configuration.saveConfiguration(new File(getDataFolder(), "PXConfiguration.properties"), config);
        }
        if (locale != null) {
            Configuration.saveConfiguration(new File(getDataFolder(), "PXLocale.properties"), locale);
        }

        // Scheduler logic
        schedulesFile = new File(getDataFolder(), "PXScheduler.json");

        // Create empty JSON if it doesn't exist
        if (!schedulesFile.exists()) {
            // If creation fails, the read below fails too and scheduleMap keeps its empty initial
            // map.
            try {
                //Create the file
                schedulesFile.createNewFile();
                //Write Json content
                Files.write(schedulesFile.toPath(), Collections.singletonList("{}"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            }catch (IOException e) {e.printStackTrace();}
        }

        //Convert data to hashmap
        try (FileReader reader = new FileReader(schedulesFile)) {
            // Replaces the field map. Its keys are the schedule ids that taskMap also uses.
            scheduleMap = gson.fromJson(reader, new TypeToken<HashMap<String, Schedule>>(){}.getType());
        }catch (IOException e) { e.printStackTrace();}
        if (scheduleMap == null) scheduleMap = new HashMap<>(); // An empty file holds no schedules

        //If not empty, initialize the schedulers
        if(!scheduleMap.isEmpty()) {
            for (Map.Entry<String, Schedule> entry : scheduleMap.entrySet()) {
                // A schedule that fails its checks stays in scheduleMap and is saved again on
                // disable, but gets no task.
                startSchedule(entry.getKey(), entry.getValue());
            }
        }

        loadPrefix();
        Bukkit.getPluginManager().registerEvents(new EventListener(this), this);

        //Register command executors
        Map<String, CommandExecutor> allCommandExecutors = new HashMap<>();
        // Executors are built only after the locale has loaded, because their constructors read
        // and keep locale values.
        allCommandExecutors.put("phantomx", new PXCommand());
        allCommandExecutors.put("exhaust", new Exhaust(this));
        allCommandExecutors.put("plist", new PList(this));
        allCommandExecutors.put("sleep", new Sleep(this));
        if (!allCommandExecutors.isEmpty()) {
            // A command missing from plugin.yml is logged and skipped, and it is not added to
            // commandExecutors.
            for (String command : allCommandExecutors.keySet()) {
                PluginCommand pluginCommand = getCommand(command);
                if (pluginCommand == null) {
                    Bukkit.getLogger().info(String.format("You need to put %s into the plugin.yml. Command not registered.", command));
                    continue;
                }
                pluginCommand.setExecutor(allCommandExecutors.get(command));
                commandExecutors.put(command, allCommandExecutors.get(command));
            }
        }
        // Registered outside the map above, so it is not recorded in commandExecutors.
        this.getCommand("ptimer").setExecutor(new PTimer(this));
    }

    public void onDisable() {
        // The daily loop and every schedule task are cancelled before anything is saved, so
        // nothing changes the maps while they are written.
        task.cancel();

        //Cancel tasks
        for (Map.Entry<String, BukkitTask> entry : taskMap.entrySet()) {
            entry.getValue().cancel();
        }

        // Writes back any values changed through the setters while the server ran.
        if (config != null) {
            Configuration.saveConfiguration(new File(getDataFolder(), "PXConfiguration.properties"), config);
        }
        if (locale != null) {
            Configuration.saveConfiguration(new File(getDataFolder(), "PXLocale.properties"), locale);
        }

        //Save schedules
        String json = gson.toJson(scheduleMap); //Make JSON
        // The write below uses CREATE and WRITE without TRUNCATE_EXISTING. Deleting first keeps a
        // shorter JSON from leaving trailing bytes of the old file.
        schedulesFile.delete(); //Remove the old file.

        try {
            Files.write(schedulesFile.toPath(), json.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        }catch (IOException e) {e.printStackTrace();}
    }

    public static PhantomX getInstance() {return phantomX;}

    /**
     * Dynamically replaces key terms within a formatted message. This is used to
     * populate relevant locale messages with accurate information.
     * <br><br>
     * ${executor} is replaced with the provided String executor.
     * <br>
     * ${target} is replaced with the provided String target.
     * <br>
     * ${status} is replaced with the provided String status.
     *
     * @param message original message value
     * @param executor populates the <code>${executor}</code> variable
     * @param target populates the <code>${target}</code> variable
     * @param status populates the <code>${status}</code> variable
     * @return a formatted message
     */
    public final String formatMessage(String message, String executor, String target, String status) {
        // Keys must match the ${executor}, ${target} and ${status} placeholders in the locale
        // messages.
        Map<String, String> params = new HashMap<>();
        params.put("executor", executor);
        params.put("target", target);
        params.put("status", status);

        return MessageFormatter.format(message, params);
    }

    /**
     * @param message original message value
     * @param target populates the <code>${target}</code> variable
     * @param time populates the <code>${time}</code> variable
     * @return a formatted message
     */
    public final String formatMessageTime(String message, String target, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("target", target);
        params.put("time", time);

        return MessageFormatter.format(message, params);
    }

    /**
     * @param message original message value
     * @param reason populates the <code>${reason}</code> variable
     * @return a formatted message
     */
    public final String formatMessageListener(String message, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);

        return MessageFormatter.format(message, params);
    }

    /**
     * Fetches all online players and aggregates them into a list object based on whether they
     * are exempt from generating phantoms. This works as follows:<br><br>
     * - If the player has permission, they are always added to the list.<br>
     * - If they do not have permission, they are added only if the configuration
     * properties mandate an exception.
     * <br><br>
     * See {@link PXConfiguration} for a detailed list of properties.
     *
     * @return a list of players who meet the required criteria
     */
    public final List<Player> getSuppress() {
        // Unlike isImmune, operators are listed only when they hold phantom.suppress or
        // phantom.admin, or are in creative mode with creative-immune set.
        List<Player> suppress = new ArrayList<>();

        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.hasPermission(this.PERM_SUPPRESS) && !player.hasPermission(this.PERM_ADMIN)) {
                if (config.isCreativeImmune() && player.getGameMode() == GameMode.CREATIVE) {
                    suppress.add(player);
                }
                continue;
            }
            suppress.add(player);
        }

        return suppress;
    }

    /**
     * Checks a schedule and, when it passes, runs it as a {@link CustomRunnable}
     * whose task is stored in the task map under the given key.
     *
     * @param key key of the schedule in the schedule map
     * @param schedule the schedule to check and start
     * @return true if the schedule is running, false if it failed the checks
     */
    public final boolean startSchedule(String key, Schedule schedule) {
        // Each failed check logs the same line and returns false without creating a task. Checks
        // run in order: world, period, time, delay.
        if (Bukkit.getWorld(schedule.getWorldUUID()) == null) { //Invalid world
            Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + schedule.getWorldUUID() + " (" + key + ") failed to activate.");
            return false; //Schedule not started
        }else{
            UUID worldUUID = Bukkit.getWorld(schedule.getWorldUUID()).getUID();
            // Period is the repeat interval in ticks and must be at least 1.
            if (schedule.getPeriod() < 1) {
                Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                return false; //Schedule not started
            }
            // Time must be "+N" with N >= 0, or "=N" with N >= 72000. Any other form is rejected.
            if (schedule.getTime().startsWith("+") || schedule.getTime().startsWith("=")) {
                if (schedule.getTime().startsWith("+")) {
                    try {
                        // replace drops every '+', so "+1+2" parses as 12. "+-5" parses as -5 and
                        // is rejected.
                        int test = Integer.parseInt(schedule.getTime().replace("+", ""));
                        if (test < 0) {
                            Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                            return false; //Schedule not started
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                        return false; //Schedule not started
                    }
                }
                if (schedule.getTime().startsWith("=")) {
                    try {
                        int test = Integer.parseInt(schedule.getTime().replace("=", ""));
                        // 72000 is the same TIME_SINCE_REST threshold that PTimer and Exhaust use.
                        if (test < 72000) {
                            Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                            return false; //Schedule not started
                        }
                    } catch (NumberFormatException e) {
                        Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                        return false; //Schedule not started
                    }
                }
            } else {
                Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                return false; //Schedule not started
            }

            boolean alternateDelay = false;
            //Check if delay is now
            if (schedule.getDelay().equalsIgnoreCase("now")) {
                alternateDelay = true;
            }else {
                try {
                    int test = Integer.parseInt(schedule.getDelay());
                    if (test < 0 | test > 24000) {
                        Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                        return false; //Schedule not started
                    }
                } catch (NumberFormatException e) {
                    Bukkit.getLogger().info("PX Scheduler: Schedule " + schedule.getName() + ":" + Bukkit.getWorld(schedule.getWorldUUID()).getName() + " (" + key + ") failed to activate.");
                    return false; //Schedule not started
                }
            }

            BukkitTask task;
            if(!alternateDelay){
                //Check time conditions and adjust accordingly
                long adjustedDelay = Integer.parseInt(schedule.getDelay()) - Bukkit.getWorld(worldUUID).getTime();

                if(adjustedDelay < 0){
                    adjustedDelay = (Integer.parseInt(schedule.getDelay()) - Bukkit.getWorld(worldUUID).getTime()) + 24000;
                }

                task = new CustomRunnable(this, schedule).runTaskTimer(this,
                        adjustedDelay,
                        schedule.getPeriod()
                );
            }else {
                task = new CustomRunnable(this, schedule).runTaskTimer(this,
                        0,
                        schedule.getPeriod()
                );
            }
            // put only replaces the stored reference. Any task already under this key keeps
            // running unless the caller cancels it.
            taskMap.put(key, task);
            return true;
        }
    }

    /**
     * Returns the live map. Changes made through it are what onDisable saves.
     */
    public final HashMap<String, Schedule> getScheduleMap() {
        return scheduleMap;
    }

    /**
     * Returns the live map. onDisable cancels every task still in it.
     */
    public final HashMap<String, BukkitTask> getTaskMap() {
        return taskMap;
    }

    /**
     * Checks if a player meets the required criteria to be considered "immune"
     * to phantoms. This works as follows:<br><br>
     * - If the player has permission, they are always immune.<br>
     * - If they are operators on the server, they are always immune.<br>
     * - If they do not have permission nor are an operator, they are immune if
     * the configuration properties mandate an exception.
     * <br><br>
     * See {@link PXConfiguration} for a detailed list of properties.
     *
     * @param player subject of the function. Checks are ran on this user
     * @return true or false depending on the results of the check
     */
    public final boolean isImmune(Player player) {
        // Operators count as immune here but not in getSuppress.
        if (player.hasPermission(this.PERM_SUPPRESS) || player.hasPermission(this.PERM_ADMIN) || player.isOp()
                || (config.isCreativeImmune() && player.getGameMode() == GameMode.CREATIVE)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if the executor of a command has administrative permissions.
     *
     * @param sender the command executor to check
     * @return true or false depending on the results of the check
     */
    public final boolean isExecutorAdmin(CommandSender sender) {
        if(sender.hasPermission(this.PERM_ADMIN) || sender.isOp()) return true;
        else return false;
    }

    /**
     * Sends a message to the sender, or to the player when no sender is present,
     * but only if the check value is set and not "NONE".
     *
     * @param sender The sender of the message, if present.
     * @param player The recipient of the message, used when the sender is not present.
     * @param check The check value, which must not be empty or equal "NONE".
     * @param message The message to be sent to either the sender or the player.
     */
    public void checkSend(CommandSender sender, Player player, String check, String message) {
        // check is the raw locale value, so an empty value or exactly "NONE" (case-sensitive)
        // turns that message off. With both sender and player null, nothing is sent.
        if (check != null && !check.equalsIgnoreCase("") && !check.equals("NONE")) {
            if (sender != null) {
                sender.sendMessage(message);
            } else if (player != null) {
                player.sendMessage(message);
            }
        }
    }

    //Returns a raw reference.
    public final Object getConfiguration() {
        // Callers cast the result to PXConfiguration.
        return config;
    }

    //Returns a raw reference.
    public final Object getLocale() {
        // Callers cast the result to PXLocale.
        return locale;
    }

    public final String getPrefix() {
        return prefix;
    }

    public void loadPrefix() {
        // The default prefix is kept when none of the prefix flags is set.
        prefix = ChatColor.RED + "PhantomX" + ChatColor.DARK_GRAY + " > ";

        if (config.isDisablePrefix()) {
            prefix = "";
            return;
        }

        if (config.isBriefPrefix()) {
            prefix = ChatColor.RED + "PX" + ChatColor.DARK_GRAY + " > ";
            return;
        }

        if (config.isAlternatePrefix()) {
            prefix = "[PhantomX] ";
        }
    }
}
