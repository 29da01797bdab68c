/*
 * Checks how joining, game-mode changes, bed use and phantom spawns affect immunity, the messages
 * sent and the stat value. Settings are switched with configure between the steps.
 */
package com.bravonia.phantomx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventListenerTest extends ServerTest {

    @BeforeEach
    void alex() {
        type("join Alex", "tick 10");
    }

    @Test
    void joiningImmuneRestsAndGrantsImmunity() throws Exception {
        // The permission is given while Alex is offline, so the join itself grants immunity and
        // resets his stat to 0.
        type("quit Alex", "perm Alex phantom.suppress");
        assertEquals("Alex joined the game\n[Alex] PhantomX > PERMISSION: Phantom immunity granted.\n", type("join Alex"));
        assertEquals(0, stat("Alex"));

        configure("creative-immune", "true");
        type("join Steve", "gamemode Steve creative", "quit Steve", "tick 10");
        assertEquals("Steve joined the game\n[Steve] PhantomX > CREATIVE: Phantom immunity granted.\n", type("join Steve"));
        assertEquals(0, stat("Steve"));
    }

    @Test
    void creativeGrantsAndLeavingItRevokesImmunity() throws Exception {
        assertEquals("Alex game mode: CREATIVE\n", type("gamemode Alex creative"));
        type("gamemode Alex survival");
        configure("creative-immune", "true");
        // With creative-immune on, the grant message comes before the game-mode line and the stat
        // resets; switching back to survival revokes immunity.
        assertEquals("[Alex] PhantomX > CREATIVE: Phantom immunity granted.\nAlex game mode: CREATIVE\n", type("gamemode Alex creative"));
        assertEquals(0, stat("Alex"));
        assertEquals("[Alex] PhantomX > SURVIVAL: Phantom immunity revoked.\nAlex game mode: SURVIVAL\n", type("gamemode Alex survival"));
        set("PXLocale.properties", "immunity-granted", "NONE");
        // Setting the immunity-granted text to NONE and reloading silences the grant message.
        type("phantomx reload");
        assertEquals("Alex game mode: CREATIVE\n", type("gamemode Alex creative"));
    }

    @Test
    void bedsAlertOrAreDisabled() throws Exception {
        assertEquals("[Alex] PhantomX > You're feeling refreshed!\n", type("bed Alex"));
        assertEquals(0, stat("Alex"));
        // Turning bed-alert off keeps the rest but drops the message; disable-beds then refuses
        // the bed, so the stat keeps the 5 ticks counted since the last rest.
        configure("bed-alert", "false");
        assertEquals("", type("bed Alex"));
        configure("disable-beds", "true");
        type("tick 5");
        assertEquals("Alex could not sleep\n", type("bed Alex"));
        assertEquals(5, stat("Alex"));
    }

    @Test
    void phantomsSpawnUnlessDisabled() throws Exception {
        assertEquals("A phantom spawned near Alex\n", type("phantom Alex"));
        // Turning disable-phantoms on stops the spawn.
        configure("disable-phantoms", "true");
        assertEquals("No phantom spawned near Alex\n", type("phantom Alex"));
    }
}
