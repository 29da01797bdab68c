/*
 * Drives the exhaust, sleep, players and ptimer sub-commands and their top-level forms through
 * console lines, checking both the printed replies and the number that stat reports for each
 * player. Each test starts with Steve and Bob as ordinary players and Alex holding
 * phantom.suppress, which makes him immune. The tests therefore check that immune players are
 * skipped or refused.
 */
package com.bravonia.phantomx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @BeforeEach
    void players() {
        type("join Steve", "join Alex", "join Bob", "perm Alex phantom.suppress");
    }

    @Test
    void exhaustOneselfANamedPlayerOrAll() {
        assertEquals("PhantomX > Player Steve is now exhausted.\n[Steve] PhantomX > You've been exhausted by CONSOLE.\n",
                type("phantomx exhaust Steve"));
        // Exhausting sets the stat to 72000 ticks, the same mark the ptimer test counts down to.
        assertEquals(72000, stat("Steve"));
        assertEquals("PhantomX > Player Alex does not generate phantoms.\n", type("phantomx exhaust Alex"));
        assertEquals("PhantomX > Player not found.\n", type("phantomx exhaust Nobody"));
        assertEquals("PhantomX > This usage cannot be executed from the console.\n", type("phantomx exhaust"));
        // Without phantom.command.exhaust Bob is refused; with it he may exhaust himself but not
        // another player, and that refused attempt leaves his stat at the 0 set by the sleep.
        assertEquals("[Bob] PhantomX > Insufficient permissions.\n", type("as Bob phantomx exhaust"));
        assertEquals("[Bob] PhantomX > You are now exhausted.\n", type("perm Bob phantom.command.exhaust", "as Bob phantomx exhaust"));
        assertEquals(72000, stat("Bob"));
        type("phantomx sleep Bob");
        assertEquals("[Bob] PhantomX > Insufficient permissions.\n", type("as Bob phantomx exhaust Steve"));
        assertEquals(0, stat("Bob"));

        type("phantomx sleep -all");
        // -all reaches only non-immune players, so Alex stays at 0 while Steve and Bob reach
        // 72000.
        assertTrue(type("phantomx exhaust -all").endsWith("PhantomX > All non-immune players are now exhausted.\n"));
        assertEquals(72000, stat("Steve"));
        assertEquals(72000, stat("Bob"));
        assertEquals(0, stat("Alex"));
    }

    @Test
    void sleepANamedPlayerOrAll() {
        // After ten ticks every stat has grown, so a later 0 shows that sleep reset it.
        type("tick 10");
        assertEquals("PhantomX > Player Steve is now rejuvenated.\n[Steve] PhantomX > You've been rejuvenated by CONSOLE.\n",
                type("phantomx sleep Steve"));
        assertEquals(0, stat("Steve"));
        assertTrue(type("phantomx sleep -all").endsWith("PhantomX > All non-immune players are now rejuvenated.\n"));
        assertEquals(0, stat("Bob"));
        assertEquals(9, stat("Alex")); // rested at tick 1, as immune
        assertEquals("[Alex] PhantomX > You do not generate phantoms.\n", type("perm Alex phantom.command.sleep", "as Alex phantomx sleep"));
    }

    @Test
    void playersListsTheImmuneOnlinePlayers() throws Exception {
        assertEquals("PhantomX > Alex\n", type("phantomx players"));
        configure("creative-immune", "true");
        type("gamemode Bob creative");
        assertEquals("PhantomX > Alex, Bob\n", type("phantomx players"));
        type("quit Alex", "quit Bob");
        assertEquals("PhantomX > There are no immune players currently online.\n", type("phantomx players"));
    }

    @Test
    void ptimerTellsTheTimeLeft() {
        type("perm Steve phantom.command.ptimer", "perm Alex phantom.command.ptimer", "perm Bob phantom.command.ptimer.others", "tick 100");
        // After 100 ticks, 72000 - 100 = 71900 ticks at 20 per second is 3595 seconds, shown as 59
        // min, 55 sec.
        assertEquals("[Steve] PhantomX > You're rested. You have 59 min, 55 sec before becoming exhausted.\n", type("as Steve ptimer"));
        type("phantomx exhaust Steve", "time 1000");
        // Once a player is exhausted, the reply depends on the time of day: 1000 gives the
        // rest-before-nightfall text and 13000 the night text.
        assertEquals("[Steve] PhantomX > You're exhausted. Rest before nightfall to avoid the phantom onslaught.\n", type("as Steve ptimer"));
        type("time 13000");
        assertEquals("[Steve] PhantomX > You're exhausted. Phantoms gather in the night.\n", type("as Steve ptimer"));
        assertEquals("[Alex] PhantomX > You're immune. Players with permission do not generate phantoms.\n", type("as Alex ptimer"));

        // phantom.command.ptimer.others lets Bob ask about another player, while Alex, who has
        // only phantom.command.ptimer, is refused for Steve.
        assertEquals("[Bob] PhantomX > Player Steve is exhausted.\n", type("as Bob ptimer Steve"));
        assertEquals("[Bob] PhantomX > Player Alex is immune.\n", type("as Bob ptimer Alex"));
        assertEquals("[Alex] PhantomX > Insufficient permissions.\n", type("as Alex ptimer Steve"));
        type("phantomx sleep Steve", "tick 1180");
        // After the sleep and 1180 ticks, (72000 - 1180) / 20 = 3541 seconds, that is 59 min, 1
        // sec; the console reply names the target in the third person.
        assertEquals("PhantomX > Player Steve is rested. They will become exhausted in 59 min, 1 sec.\n", type("ptimer Steve"));
        assertEquals("PhantomX > Player not found.\n", type("ptimer Nobody"));
        assertTrue(type("join Eve", "as Eve ptimer").endsWith("[Eve] PhantomX > Insufficient permissions.\n"));
    }

    @Test
    void topLevelCommandsExhaustSleepAndPlist() {
        assertEquals("PhantomX > Player Steve is now exhausted.\n[Steve] PhantomX > You've been exhausted by CONSOLE.\n",
                type("exhaust Steve"));
        // The top-level sleep takes all without a dash, unlike the sub-command's -all.
        assertTrue(type("sleep all").endsWith("PhantomX > All non-immune players are now rejuvenated.\n"));
        assertEquals(0, stat("Steve"));
        type("perm Bob phantom.command.exhaust");
        assertEquals("[Bob] PhantomX > Insufficient permissions.\n", type("as Bob exhaust Steve"));
        assertEquals(0, stat("Bob"));
        assertEquals("PhantomX > Alex\n", type("plist"));
        assertEquals("[Bob] PhantomX > Insufficient permissions.\n", type("as Bob plist"));
    }

    @Test
    void immunePlayersAreRestedEvery24000Ticks() {
        // Alex is immune and was last rested at tick 1, so tick 24001 is 24000 ticks later and
        // rests him again, while Steve's stat simply counts up to 24001.
        type("tick 24001");
        assertEquals(0, stat("Alex"));
        assertEquals(24001, stat("Steve"));
    }

    @Test
    void wrongInputIsAnsweredByArgs4j() {
        // Parse errors come from args4j before the sub-command runs, so the extra argument leaves
        // Steve's stat at 0.
        assertTrue(type("phantomx foo").startsWith("\"foo\" is not a valid value for \"<sub-command>\""));
        assertTrue(type("phantomx exhaust Steve extra").startsWith("Too many arguments: extra"));
        assertEquals(0, stat("Steve"));
    }
}
