/*
 * Checks the files written on start, that edits made while the plug-in is stopped take effect at
 * the next start, the version reply under each prefix setting, and that reload is for admins only.
 */
package com.bravonia.phantomx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void startWritesTheFilesWhoseEditsAreInForceAtTheNextStart() throws Exception {
        assertTrue(Files.readString(file("PXConfiguration.properties").toPath()).contains("brief-prefix=false"));
        assertTrue(Files.readString(file("PXLocale.properties").toPath()).contains("exhausted-status="));
        assertEquals("{}", Files.readString(file("PXScheduler.json").toPath()).trim());

        // The edits are made while stopped; brief-prefix shortens the prefix to PX, and
        // status-target NONE drops the message to the exhausted player.
        stop();
        set("PXConfiguration.properties", "brief-prefix", "true");
        set("PXLocale.properties", "exhausted-status", "worn out");
        set("PXLocale.properties", "status-target", "NONE");
        start();
        assertEquals("PX > PhantomX version 3.0.4 currently active.\n", type("phantomx"));
        type("join Steve");
        assertEquals("PX > Player Steve is now worn out.\n", type("phantomx exhaust Steve"));

        // Files deleted while running are rewritten on stop from the values in memory, keeping the
        // edited locale text and an empty schedule object.
        file("PXLocale.properties").delete();
        file("PXScheduler.json").delete();
        stop();
        assertTrue(Files.readString(file("PXLocale.properties").toPath()).contains("exhausted-status=worn out"));
        assertEquals("{}", Files.readString(file("PXScheduler.json").toPath()));
        // An empty scheduler file still lets the plug-in start.
        Files.writeString(file("PXScheduler.json").toPath(), "");
        start();
        assertEquals("PX > PhantomX version 3.0.4 currently active.\n", type("phantomx"));
    }

    @Test
    void phantomxAloneAnswersTheVersion() throws Exception {
        assertEquals("PhantomX > PhantomX version 3.0.4 currently active.\n", type("phantomx"));
        configure("alternate-prefix", "true");
        // alternate-prefix swaps the prefix for the bracketed form.
        assertEquals("[PhantomX] PhantomX version 3.0.4 currently active.\n", type("phantomx"));
    }

    @Test
    void reloadRereadsBothFilesForAdminsOnly() throws Exception {
        set("PXConfiguration.properties", "disable-prefix", "true");
        set("PXLocale.properties", "file-reload", "Reloaded.");
        type("join Steve");
        assertEquals("[Steve] PhantomX > Insufficient permissions.\n", type("as Steve phantomx reload"));
        // disable-prefix removes the prefix, and the edited file-reload text answers the reload.
        assertEquals("Reloaded.\n", type("phantomx reload"));
    }
}
