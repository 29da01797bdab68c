package com.bravonia.phantomx.command.subcommand;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;

import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.kohsuke.args4j.Argument;
import org.kohsuke.args4j.Option;

/**
 * Sets the TIME_SINCE_REST statistic of a player, or of all players, to exhausted.
 */
public final class Exhaust implements Command {

    /**
     * Stays null when no name is given, and null means the sender itself.
     */
    @Argument(index = 0, metaVar = "<player-name>")
    private String name;

    // args4j reads "-all" as an option: it stands for the name "-all"
    @Option(name = "-all")
    private void all(boolean all) {
        // The boolean is not read; the flag alone selects everyone through the -all check in
        // execute.
        name = "-all";
    }

    @Override
    public boolean execute(CommandSender sender) {

        PhantomX phantomx = PhantomX.getInstance();
        PXLocale locale = (PXLocale) phantomx.getLocale();
        String status = locale.getExhaustedStatus();

        // Admins count as having the others permission without the node. This is also how the
        // console can exhaust named players.
        boolean others = sender.hasPermission(phantomx.PERM_COMMAND_EXHAUST_OTHERS) || phantomx.isExecutorAdmin(sender);
        // Permission wall
        if (others) {
            // at this point sender may be console
            // null = self
            if (name == null && sender instanceof Player) { // No name given, must be sender (will be self)
                // Immune players are never changed and get the self-fail message instead.
                if (phantomx.isImmune((Player)sender)) {
                    // Self fail (immune)
                    phantomx.checkSend(sender, null,
                            locale.getStatusSelfFail(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfFail(), sender.getName(), sender.getName(), status));
                    return true;
                } else {
                    // Self success
                    ((Player)sender).setStatistic(Statistic.TIME_SINCE_REST, 72000);
                    phantomx.checkSend(sender, null,
                            locale.getStatusSelfSuccess(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfSuccess(), sender.getName(), sender.getName(), status));
                    return true;
                }
            } else if (name != null) {
                // Checked before the player lookup, so -all is never taken as a player name.
                if (name.equalsIgnoreCase("-all")) {
                    // Go global
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        if (!phantomx.isImmune(target)) {
                            // 72000 ticks of TIME_SINCE_REST is 3600 seconds at 20 ticks per
                            // second. The same value is written on every exhaust path.
                            target.setStatistic(Statistic.TIME_SINCE_REST, 72000);
                            phantomx.checkSend(null, target,
                                    locale.getStatusTarget(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusTarget(), sender.getName(), target.getName(), status));
                        }
                    }
                    // Send SUCCESS.
                    phantomx.checkSend(sender, null,
                            locale.getStatusAllSuccess(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusAllSuccess(), sender.getName(), "ALL", status));
                    // The summary reaches the sender even when every online player was immune or
                    // no one is online.
                    return true;
                }
                // Name exists?
                if (Bukkit.getPlayer(name) == null) {
                    // Bukkit.getPlayer finds only online players, so an offline name ends here.
                    phantomx.checkSend(sender, null,
                            locale.getErrorPlayer(), phantomx.getPrefix() + locale.getErrorPlayer());
                    return true;
                }
                Player target = Bukkit.getPlayer(name);
                // A name that resolves to the sender leaves this block. The self check below
                // repeats the lookup.
                if (sender == target) {
                    // Falls through to the self check below
                } else {
                    // Other check
                    if (!phantomx.isImmune(target)) {
                        // These are the cases of console selecting a player OR a player trying to select another player...
                        // Player selecting self will be handled below
                        target.setStatistic(Statistic.TIME_SINCE_REST, 72000);
                        // Other success
                        phantomx.checkSend(sender, null,
                                locale.getStatusOtherSuccess(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusOtherSuccess(), sender.getName(), target.getName(), status));
                        phantomx.checkSend(null, target,
                                locale.getStatusTarget(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusTarget(), sender.getName(), target.getName(), status));
                        return true;
                    } else {
                        // Other fail
                        phantomx.checkSend(sender, null,
                                locale.getStatusOtherFail(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusOtherFail(), sender.getName(), target.getName(), status));
                        return true;
                    }
                }
            }
        }
        // Default to self check only (either name == null or name is the sender's)
        if ((others || sender.hasPermission(phantomx.PERM_COMMAND_EXHAUST)) && sender instanceof Player && (name == null || Bukkit.getPlayer(name) == sender)) {
            // Self stuff here
            if (phantomx.isImmune((Player)sender)) {
                phantomx.checkSend(sender, null,
                        locale.getStatusSelfFail(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfFail(), sender.getName(), sender.getName(), status));
                return true;
            }
            ((Player)sender).setStatistic(Statistic.TIME_SINCE_REST, 72000);
            phantomx.checkSend(sender, null,
                    locale.getStatusSelfSuccess(), phantomx.getPrefix() + phantomx.formatMessage(locale.getStatusSelfSuccess(), sender.getName(), sender.getName(), status));
            return true;
        } else if (!(sender instanceof Player)) { // Console has no statistic of its own
            // This is also reached by the console with no name when it has the others permission,
            // because name == null skips the others block.
            phantomx.checkSend(sender, null, locale.getErrorConsole(), phantomx.getPrefix() + locale.getErrorConsole());
            return true;
        }
        // General catch for permission issues
        phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
        // Reached by a player with neither node, or by a player without the others permission who
        // names someone else.
        return true;
    }
}
