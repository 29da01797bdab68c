/*
 * Holds the plugin's boolean settings. Each annotated field's string names its key in
 * PXConfiguration.properties. PhantomX loads that file into a fresh instance when the plugin is
 * enabled, and saves it back on both enable and disable. The field initializers are the values in
 * effect until loading assigns others. The getters feed decisions in PhantomX, such as which
 * prefix to use and whether creative-mode players are immune.
 */
package com.bravonia.phantomx;

import com.bravonia.phantomx.configuration.annotations.ConfigurationProperty;

public final class PXConfiguration {

    /**
     * Checked first in loadPrefix: when true the prefix becomes the empty string, and briefPrefix
     * and alternatePrefix are ignored.
     */
    @ConfigurationProperty("disable-prefix")
    private boolean disablePrefix = false;

    /**
     * Takes effect only when neither disablePrefix nor briefPrefix is set, replacing the colored
     * prefix with plain bracketed text.
     */
    @ConfigurationProperty("alternate-prefix")
    private boolean alternatePrefix = false;

    /**
     * In loadPrefix this wins over alternatePrefix, giving the short red "PX" form.
     */
    @ConfigurationProperty("brief-prefix")
    private boolean briefPrefix = false;

    /**
     * When true, getSuppress and isImmune both treat any player in creative mode as immune, even
     * without the permission nodes.
     */
    @ConfigurationProperty("creative-immune")
    private boolean creativeImmune = false;

    @ConfigurationProperty("bed-alert")
    private boolean bedAlert = true;

    @ConfigurationProperty("disable-beds")
    private boolean disableBeds = false;

    @ConfigurationProperty("disable-phantoms")
    private boolean disablePhantoms = false;

    @ConfigurationProperty("permission-based-schedules")
    private boolean permissionBasedSchedules = false;

    @ConfigurationProperty("scheduler-debug-enabled")
    private boolean schedulerDebugEnabled = false;

    public PXConfiguration() {
    }

    public boolean isDisablePrefix() {
        return disablePrefix;
    }

    public void setDisablePrefix(boolean disablePrefix) {
        this.disablePrefix = disablePrefix;
    }

    public boolean isAlternatePrefix() {
        return alternatePrefix;
    }

    public void setAlternatePrefix(boolean alternatePrefix) {
        this.alternatePrefix = alternatePrefix;
    }

    public boolean isBriefPrefix() {
        return briefPrefix;
    }

    public void setBriefPrefix(boolean briefPrefix) {
        this.briefPrefix = briefPrefix;
    }

    public boolean isCreativeImmune() {
        return creativeImmune;
    }

    public void setCreativeImmune(boolean creativeImmune) {
        this.creativeImmune = creativeImmune;
    }

    public boolean isBedAlert() {
        return bedAlert;
    }

    public void setBedAlert(boolean bedAlert) {
        this.bedAlert = bedAlert;
    }

    public boolean isDisableBeds() {
        return disableBeds;
    }

    public void setDisableBeds(boolean disableBeds) {
        this.disableBeds = disableBeds;
    }

    public boolean isDisablePhantoms() {
        return disablePhantoms;
    }

    public void setDisablePhantoms(boolean disablePhantoms) {
        this.disablePhantoms = disablePhantoms;
    }

    public boolean isPermissionBasedSchedules() {
        return permissionBasedSchedules;
    }

    public void setPermissionBasedSchedules(boolean permissionBasedSchedules) {
        this.permissionBasedSchedules = permissionBasedSchedules;
    }

    public boolean isSchedulerDebugEnabled() {
        return schedulerDebugEnabled;
    }

    public void setSchedulerDebugEnabled(boolean schedulerDebugEnabled) {
        this.schedulerDebugEnabled = schedulerDebugEnabled;
    }
}
