/*
 * Turns a command's raw arguments into a filled args4j options object of the given class. Failures
 * are reported to the command sender, and null is returned, so callers must check for null before
 * use.
 */
package com.bravonia.phantomx.util;

import java.io.ByteArrayOutputStream;

import org.bukkit.command.CommandSender;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;

/**
 * The universal args4j parser utilities class
 */
public final class A4JUtils {
    public static <T> T parse(final Class<T> tClass, final String[] args, final CommandSender sender) {
        final T argumentsHolder;
        try {
            // Needs an accessible no-argument constructor; otherwise the error is logged and the
            // sender gets a generic message.
            argumentsHolder = tClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred.");
            return null;
        }
        final CmdLineParser parser = new CmdLineParser(argumentsHolder);
        try {
            parser.parseArgument(args);
        } catch (CmdLineException e) {
            sender.sendMessage(e.getMessage());
            // The usage text is written into a buffer so it can be sent as a single chat message.
            final ByteArrayOutputStream usageBuffer = new ByteArrayOutputStream();
            parser.printUsage(usageBuffer);
            sender.sendMessage(usageBuffer.toString());
            return null;
        }
        return argumentsHolder;
    }
}
