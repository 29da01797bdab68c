/*
 * Re-reads the configuration and locale property files from the plugin data folder into the
 * existing objects, then rebuilds the prefix; only admin senders may run it.
 */
package com.bravonia.phantomx.command.subcommand;

import com.bravonia.phantomx.PXLocale;
import com.bravonia.phantomx.PhantomX;
import com.bravonia.phantomx.configuration.Configuration;

import java.io.File;

import org.bukkit.command.CommandSender;

public final class Reload implements Command {

    @Override
    public boolean execute(CommandSender sender) {
        PhantomX phantomx = PhantomX.getInstance();
        PXLocale locale = (PXLocale) phantomx.getLocale();

        if (phantomx.isExecutorAdmin(sender)) {
            // Each file is loaded into the live object only when that object exists, so a missing
            // one is skipped instead of failing.
            if (phantomx.getConfiguration() != null) Configuration.loadConfiguration(new File(phantomx.getDataFolder(), "PXConfiguration.properties"), phantomx.getConfiguration());
            if (phantomx.getLocale() != null) Configuration.loadConfiguration(new File(phantomx.getDataFolder(), "PXLocale.properties"), phantomx.getLocale());
            // Runs after both loads so the prefix reflects the newly read values.
            phantomx.loadPrefix();
            phantomx.checkSend(sender, null, locale.getFileReload(), phantomx.getPrefix() + locale.getFileReload());
            return true;
        }
        phantomx.checkSend(sender, null, locale.getErrorPermission(), phantomx.getPrefix() + locale.getErrorPermission());
        return true;
    }
}
