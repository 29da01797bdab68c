package com.bravonia.phantomx;

import com.bravonia.phantomx.configuration.annotations.ConfigurationProperty;

public final class PXConfiguration {

    @ConfigurationProperty("brief-prefix")
    private boolean briefPrefix = false;

    @ConfigurationProperty("creative-immune")
    private boolean creativeImmune = true;

    @ConfigurationProperty("bed-alert")
    private boolean bedAlert = true;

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
}
