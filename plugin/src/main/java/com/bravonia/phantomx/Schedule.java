package com.bravonia.phantomx;

import java.util.UUID;

/**
 * One entry of PXScheduler.json: every <code>period</code> ticks from the time
 * of day <code>delay</code> (or at once for <code>now</code>), the TIME_SINCE_REST
 * of the players in the world is set to (<code>=N</code>) or raised by
 * (<code>+N</code>) the value of <code>time</code>.
 */
public final class Schedule {

    /**
     * Display name used only in log lines.
     */
    private String name;
    private UUID worldUUID;
    private String time;
    /**
     * "now" or a time of day from 0 to 24000, kept as text so "now" fits.
     */
    private String delay;
    /**
     * Ticks between runs. startSchedule rejects values below 1.
     */
    private int period;

    public Schedule(String name, UUID worldUUID, String time, String delay, int period) {
        this.name = name;
        this.worldUUID = worldUUID;
        this.time = time;
        this.delay = delay;
        this.period = period;
    }

    public String getName() {
        return name;
    }

    public UUID getWorldUUID() {
        return worldUUID;
    }

    public String getTime() {
        return time;
    }

    public String getDelay() {
        return delay;
    }

    public int getPeriod() {
        return period;
    }
}
