/*
 * Stores every player-facing message as a color-coded string, each field keyed by its
 * ConfigurationProperty name in PXLocale.properties, loaded and saved by PhantomX in the same way
 * as the configuration. ChatColor values are concatenated into the defaults, so the stored text
 * already carries the color codes. Tokens such as ${status}, ${target}, ${executor}, ${time} and
 * ${reason} are left in place. PhantomX fills them later with formatMessage, formatMessageTime or
 * formatMessageListener, each of which supplies only its own set of keys.
 */
package com.bravonia.phantomx;

import com.bravonia.phantomx.configuration.annotations.ConfigurationProperty;

import org.bukkit.ChatColor;

public final class PXLocale {

    // Statuses
    @ConfigurationProperty("exhausted-status")
    private String exhaustedStatus = ChatColor.RED + "exhausted";

    @ConfigurationProperty("rested-status")
    private String restedStatus = ChatColor.GREEN + "rejuvenated";

    // Reasons
    @ConfigurationProperty("reason-permission")
    private String reasonPermission = "PERMISSION";

    // Feedback
    @ConfigurationProperty("status-self-fail")
    private String statusSelfFail = ChatColor.GRAY + "You do not generate phantoms.";

    /**
     * The GRAY after ${status} restores the surrounding color, because the inserted text may bring
     * its own, as the red exhaustedStatus and green restedStatus defaults do. Without it the
     * trailing period would take that color.
     */
    @ConfigurationProperty("status-self-success")
    private String statusSelfSuccess = ChatColor.GRAY + "You are now ${status}" + ChatColor.GRAY + ".";

    /**
     * Needs both ${status} and ${executor}, so it belongs with formatMessage, the only formatter
     * shown that supplies both keys.
     */
    @ConfigurationProperty("status-target")
    private String statusTarget = ChatColor.GRAY + "You've been ${status}" + ChatColor.GRAY + " by "
            + ChatColor.GOLD + "${executor}" + ChatColor.GRAY + ".";

    @ConfigurationProperty("status-all-success")
    private String statusAllSuccess = ChatColor.GRAY + "All non-immune players are now ${status}" + ChatColor.GRAY + ".";

    /**
     * Example: formatMessage with target "Admin" and status "rejuvenated" gives "Player Admin is
     * now rejuvenated.", with Admin in gold and the rest in gray.
     */
    @ConfigurationProperty("status-other-success")
    private String statusOtherSuccess = ChatColor.GRAY + "Player " + ChatColor.GOLD + "${target}" + ChatColor.GRAY
            + " is now ${status}" + ChatColor.GRAY + ".";

    @ConfigurationProperty("status-other-fail")
    private String statusOtherFail = ChatColor.GRAY + "Player " + ChatColor.GOLD + "${target}" + ChatColor.GRAY
            + " does not generate phantoms.";

    /**
     * The self form has no tokens, while the matching ptimer-other-immune message needs ${target}.
     */
    @ConfigurationProperty("ptimer-self-immune")
    private String ptimerSelfImmune = ChatColor.AQUA + "You're immune. " + ChatColor.GRAY
            + "Players with permission do not generate phantoms.";

    /**
     * ${time} is supplied only by formatMessageTime, so this message must go through that
     * formatter.
     */
    @ConfigurationProperty("ptimer-self-rested")
    private String ptimerSelfRested = ChatColor.GREEN + "You're rested. " + ChatColor.GRAY + "You have "
            + ChatColor.WHITE + "${time}" + ChatColor.GRAY + " before becoming exhausted.";

    @ConfigurationProperty("ptimer-self-exhausted-day")
    private String ptimerSelfExhaustedDay = ChatColor.RED + "You're exhausted. " + ChatColor.GRAY
            + "Rest before nightfall to avoid the phantom onslaught.";

    @ConfigurationProperty("ptimer-self-exhausted-night")
    private String ptimerSelfExhaustedNight = ChatColor.RED + "You're exhausted. " + ChatColor.GRAY
            + "Phantoms gather in the night.";

    @ConfigurationProperty("ptimer-other-immune")
    private String ptimerOtherImmune = ChatColor.GRAY + "Player " + ChatColor.GOLD + "${target}" + ChatColor.GRAY
            + " is " + ChatColor.AQUA + "immune" + ChatColor.GRAY + ".";

    /**
     * Uses both ${target} and ${time}, the exact pair that formatMessageTime takes.
     */
    @ConfigurationProperty("ptimer-other-rested")
    private String ptimerOtherRested = ChatColor.GRAY + "Player " + ChatColor.GOLD + "${target}" + ChatColor.GRAY
            + " is " + ChatColor.GREEN + "rested" + ChatColor.GRAY + ". They will become exhausted in "
            + ChatColor.WHITE + "${time}" + ChatColor.GRAY + ".";

    @ConfigurationProperty("ptimer-other-exhausted")
    private String ptimerOtherExhausted = ChatColor.GRAY + "Player " + ChatColor.GOLD + "${target}" + ChatColor.GRAY
            + " is " + ChatColor.RED + "exhausted" + ChatColor.GRAY + ".";

    // Events
    @ConfigurationProperty("immunity-granted")
    private String immunityGranted = ChatColor.GREEN + "${reason}:" + ChatColor.GRAY + " Phantom immunity granted.";

    /**
     * Like immunityGranted above, its only token is ${reason}, which matches formatMessageListener
     * since that formatter supplies reason alone.
     */
    @ConfigurationProperty("immunity-revoked")
    private String immunityRevoked = ChatColor.RED + "${reason}:" + ChatColor.GRAY + " Phantom immunity revoked.";

    @ConfigurationProperty("refreshed-alert")
    private String refreshedAlert = ChatColor.GREEN + "You're feeling refreshed!";

    // Errors
    @ConfigurationProperty("empty-player-list")
    private String emptyPlayerList = ChatColor.GRAY + "There are no immune players currently online.";

    /**
     * Contains no tokens, so it can be sent as stored.
     */
    @ConfigurationProperty("empty-schedule-list")
    private String emptyScheduleList = ChatColor.GRAY + "There are no scheduled tasks currently running.";

    @ConfigurationProperty("file-reload")
    private String fileReload = ChatColor.GREEN + "Configuration and locale reloaded.";

    /**
     * From here to the end of the fields, the messages carry no tokens and need no formatter.
     */
    @ConfigurationProperty("error-player")
    private String errorPlayer = ChatColor.DARK_RED + "Player not found.";

    @ConfigurationProperty("error-console")
    private String errorConsole = ChatColor.DARK_RED + "This usage cannot be executed from the console.";

    @ConfigurationProperty("error-permission")
    private String errorPermission = ChatColor.DARK_RED + "Insufficient permissions.";

    @ConfigurationProperty("error-syntax")
    private String errorSyntax = ChatColor.DARK_RED + "Command failed to execute.";

    @ConfigurationProperty("command-success")
    private String commandSuccess = ChatColor.DARK_GREEN + "Operation complete.";

    /**
     * Getters return the stored string with its tokens still unreplaced, so callers pass
     * token-bearing messages through a formatter before sending them.
     */
    public String getExhaustedStatus() {
        return exhaustedStatus;
    }

    public String getRestedStatus() {
        return restedStatus;
    }

    public String getReasonPermission() {
        return reasonPermission;
    }

    public String getStatusSelfFail() {
        return statusSelfFail;
    }

    public String getStatusSelfSuccess() {
        return statusSelfSuccess;
    }

    public String getStatusTarget() {
        return statusTarget;
    }

    public String getStatusAllSuccess() {
        return statusAllSuccess;
    }

    public String getStatusOtherSuccess() {
        return statusOtherSuccess;
    }

    public String getStatusOtherFail() {
        return statusOtherFail;
    }

    public String getPtimerSelfImmune() {
        return ptimerSelfImmune;
    }

    public String getPtimerSelfRested() {
        return ptimerSelfRested;
    }

    public String getPtimerSelfExhaustedDay() {
        return ptimerSelfExhaustedDay;
    }

    public String getPtimerSelfExhaustedNight() {
        return ptimerSelfExhaustedNight;
    }

    public String getPtimerOtherImmune() {
        return ptimerOtherImmune;
    }

    public String getPtimerOtherRested() {
        return ptimerOtherRested;
    }

    public String getPtimerOtherExhausted() {
        return ptimerOtherExhausted;
    }

    public String getImmunityGranted() {
        return immunityGranted;
    }

    public String getImmunityRevoked() {
        return immunityRevoked;
    }

    public String getRefreshedAlert() {
        return refreshedAlert;
    }

    public String getEmptyPlayerList() {
        return emptyPlayerList;
    }

    public String getEmptyScheduleList() {
        return emptyScheduleList;
    }

    public String getFileReload() {
        return fileReload;
    }

    public String getErrorPlayer() {
        return errorPlayer;
    }

    public String getErrorConsole() {
        return errorConsole;
    }

    public String getErrorPermission() {
        return errorPermission;
    }

    public String getErrorSyntax() {
        return errorSyntax;
    }

    public String getCommandSuccess() {
        return commandSuccess;
    }
}
