package com.bravonia.phantomx;

import com.bravonia.phantomx.command.Exhaust;
import com.bravonia.phantomx.command.PList;
import com.bravonia.phantomx.command.PTimer;
import com.bravonia.phantomx.command.Sleep;
import com.bravonia.phantomx.configuration.Configuration;
import com.bravonia.phantomx.listener.PlayerListener;
import com.bravonia.phantomx.metrics.Metrics;
import com.bravonia.phantomx.runnable.PXRunnable;
import com.bravonia.phantomx.util.MessageFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class PhantomX extends JavaPlugin {

    public final String PERM_SUPPRESS = "phantom.suppress";
    public final String PERM_COMMAND_PTIMER = "phantom.command.ptimer";
    public final String PERM_COMMAND_PTIMER_OTHERS = "phantom.command.ptimer.others";
    public final String PERM_COMMAND_SLEEP = "phantom.command.sleep";
    public final String PERM_COMMAND_SLEEP_OTHERS = "phantom.command.sleep.others";
    public final String PERM_COMMAND_EXHAUST = "phantom.command.exhaust";
    public final String PERM_COMMAND_EXHAUST_OTHERS = "phantom.command.exhaust.others";
    public final String PERM_COMMAND_PLIST = "phantom.command.plist";

    private String prefix;

    private PXConfiguration config;
    private PXLocale locale;

    private BukkitTask task;
    private List<Player> suppress = new ArrayList<>();

    @Override
    public void onEnable() {
        config = new PXConfiguration();
        locale = new PXLocale();

        task = new PXRunnable(this).runTaskTimer(this, 0, 24000);
        new Metrics(this);

        // Configure log4j to only print errors to the console
        Properties logProps = new Properties();
        logProps.put("log4j.rootLogger", "ERROR, stdout");
        logProps.put("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
        logProps.put("log4j.appender.stdout.layout", "org.apache.log4j.SimpleLayout");
        PropertyConfigurator.configure(logProps);

        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        if (getConfiguration() != null) {
            Configuration.loadConfiguration(new File(getDataFolder() + File.separator + "PXConfiguration.properties"), config);
        }
        if (getLocale() != null) {
            Configuration.loadConfiguration(new File(getDataFolder() + File.separator + "PXLocale.properties"), locale);
        }

        if (!config.isBriefPrefix()) {
            prefix = ChatColor.RED + "PhantomX" + ChatColor.DARK_GRAY + " > ";
        } else {
            prefix = ChatColor.RED + "PX" + ChatColor.DARK_GRAY + " > ";
        }

        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
        this.getCommand("phantomx").setExecutor(new com.bravonia.phantomx.command.PhantomX(this));
        this.getCommand("exhaust").setExecutor(new Exhaust(this));
        this.getCommand("plist").setExecutor(new PList(this));
        this.getCommand("ptimer").setExecutor(new PTimer(this));
        this.getCommand("sleep").setExecutor(new Sleep(this));
    }

    @Override
    public void onDisable() {
        task.cancel();
        if (getConfiguration() != null) {
            Configuration.saveConfiguration(new File(getDataFolder() + File.separator + "PXConfiguration.properties"), config);
        }
        if (getLocale() != null) {
            Configuration.saveConfiguration(new File(getDataFolder() + File.separator + "PXLocale.properties"), locale);
        }
    }

    public String formatMessage(String message, String executor, String target, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("executor", executor);
        params.put("target", target);
        params.put("status", status);
        return MessageFormatter.format(message, params);
    }

    public String formatMessageTime(String message, String target, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("target", target);
        params.put("time", time);
        return MessageFormatter.format(message, params);
    }

    public List<Player> getSuppress() {
        return suppress;
    }

    public final Object getConfiguration() {
        return config;
    }

    public final Object getLocale() {
        return locale;
    }

    public final String getPrefix() {
        return prefix;
    }
}
