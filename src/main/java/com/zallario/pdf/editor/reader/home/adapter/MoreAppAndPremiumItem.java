/*
 * Pairs a list of RandomMoreApp entries with a flag for a go-premium option; the flag can be
 * changed later through its setter, while the list is only read.
 */
package com.zallario.pdf.editor.reader.home.adapter;

import com.zallario.pdf.editor.reader.randombutton.RandomMoreApp;

import java.util.List;

public class MoreAppAndPremiumItem {
    private List<RandomMoreApp> randomMoreApps;
    /**
     * The true default is always overwritten, since the only constructor assigns the flag.
     */
    private boolean enableGoPremium = true;

    public MoreAppAndPremiumItem(List<RandomMoreApp> randomMoreApps, boolean enableGoPremium) {
        this.randomMoreApps    = randomMoreApps;
        this.enableGoPremium   = enableGoPremium;
    }

    public List<RandomMoreApp> getRandomMoreApp() {
        return  randomMoreApps;
    }

    public boolean isEnableGoPremium() {
        return enableGoPremium;
    }

    public void setEnableGoPremium(boolean enableGoPremium) {
        this.enableGoPremium = enableGoPremium;
    }


}
