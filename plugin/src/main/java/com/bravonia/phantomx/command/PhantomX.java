package com.bravonia.phantomx.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PhantomX implements CommandExecutor {

    private final com.bravonia.phantomx.PhantomX phantomx;

    public PhantomX(com.bravonia.phantomx.PhantomX phantomx) {
        this.phantomx = phantomx;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Replies to any sender with a fixed version line, with no permission check and no use of
        // the arguments.
        sender.sendMessage(phantomx.getPrefix() + ChatColor.BLUE + "PhantomX" + ChatColor.GRAY
                + " version " + ChatColor.RESET + "2.2.2" + ChatColor.GRAY + " active."
        );
        return true;
    }
}
