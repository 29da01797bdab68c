/*
 * Adds, lists, removes and restarts schedules through console commands, and checks which players'
 * stat values they change. Steve is an ordinary player and Alex holds phantom.suppress, so
 * schedules that set or raise the stat leave Alex at 0.
 */
package com.bravonia.phantomx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScheduleTest extends ServerTest {

    private static final String SUCCESS = "PhantomX > Operation complete.\n";
    private static final String SYNTAX = "PhantomX > Command failed to execute.\n";

    @BeforeEach
    void players() {
        type("join Steve", "join Alex", "perm Alex phantom.suppress");
    }

    @Test
    void addedScheduleIsListedRunsAndIsKeptAcrossStarts() throws Exception {
        // =72000 now 100 sets the stat to 72000 at once and again every 100 ticks; the first tick
        // runs it, and immune Alex is skipped.
        assertEquals(SUCCESS, type("phantomx schedule add dusk world =72000 now 100"));
        assertEquals("PhantomX > dusk:world\n", type("phantomx schedules"));
        type("tick 1");
        assertEquals(72000, stat("Steve"));
        assertEquals(0, stat("Alex"));

        // Stopping writes the schedule to PXScheduler.json, and the next start restores it and
        // runs it again for the rejoined Steve.
        stop();
        assertTrue(Files.readString(file("PXScheduler.json").toPath()).contains("\"name\": \"dusk\""));
        start();
        type("join Steve", "tick 1");
        assertEquals(72000, stat("Steve"));
    }

    @Test
    void removedScheduleStops() {
        type("phantomx schedule add dusk world =72000 now 100");
        assertEquals(SUCCESS, type("phantomx schedule remove dusk world"));
        assertEquals("PhantomX > There are no scheduled tasks currently running.\n", type("phantomx schedules"));
        type("tick 1");
        // After the removal a tick adds only 1; removing again finds no match and gives the syntax
        // error.
        assertEquals(1, stat("Steve"));
        assertEquals(SYNTAX, type("phantomx schedule remove dusk world"));
    }

    @Test
    void invalidScheduleIsRefused() {
        // Each of these add lines is refused: =5 as a time, a delay of 24001 past the last time of
        // day 23999, a period of 0, missing arguments, an unknown world, and a player without
        // admin rights. None of them shows up in the list afterwards.
        assertTrue(type("phantomx schedule add bad world =5 now 100").endsWith(SYNTAX));
        assertTrue(type("phantomx schedule add bad world +5 24001 100").endsWith(SYNTAX));
        assertTrue(type("phantomx schedule add bad world +5 now 0").endsWith(SYNTAX));
        assertTrue(type("phantomx schedule add bad world").endsWith(SYNTAX));
        assertEquals(SYNTAX, type("phantomx schedule add bad nether +5 now 100"));
        assertEquals("[Steve] PhantomX > Insufficient permissions.\n", type("as Steve phantomx schedule add ok world +5 now 100"));
        assertEquals("PhantomX > There are no scheduled tasks currently running.\n", type("phantomx schedules"));
    }

    @Test
    void entryFailingTheChecksIsNotActivatedAtStart() throws Exception {
        stop();
        // The UUID is built from the name in the same way World derives its uid, so the entry
        // points at the world named world.
        UUID world = UUID.nameUUIDFromBytes("world".getBytes(StandardCharsets.UTF_8));
        Files.writeString(file("PXScheduler.json").toPath(),
                "{\"k\": {\"name\": \"bad\", \"worldUUID\": \"" + world + "\", \"time\": \"=5\", \"delay\": \"now\", \"period\": 1}}");
        start();
        // An entry that fails the checks is logged at start and left out of the list, so it never
        // changes Steve's stat.
        assertEquals("[INFO] PX Scheduler: Schedule bad:world (k) failed to activate.\n", type());
        assertEquals("PhantomX > There are no scheduled tasks currently running.\n", type("phantomx schedules"));
        type("join Steve", "tick 1");
        assertEquals(1, stat("Steve"));
    }

    @Test
    void permissionBasedScheduleRaisesHoldersFromItsTimeOfDay() throws Exception {
        // With permission-based-schedules on, only holders of phantom.schedule.rise.world are
        // raised.
        configure("permission-based-schedules", "true");
        configure("scheduler-debug-enabled", "true");
        type("join Bob", "perm Steve phantom.schedule.rise.world");
        type("phantomx schedule add rise world +100 50 1000");
        // The delay 50 is a time of day: after 49 ticks nothing has run, and the 50th tick fires
        // the schedule, so Steve goes to 50 + 100 = 150 while Bob stays at 50.
        type("tick 49");
        assertEquals(49, stat("Steve"));
        assertEquals("[INFO] PX DEBUG > Executing rise:world\n", type("tick 1"));
        assertEquals(150, stat("Steve"));
        assertEquals(50, stat("Bob"));
    }
}
