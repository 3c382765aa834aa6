/*
 * Decides from the shared app launch count when premium offers appear. Call init before
 * getInstance, which returns null until then.
 */
package com.zallario.pdf.editor.reader.util;

import com.zenvafen.helper.AppLaunchCount;

public class PremiumCount {

    private static PremiumCount instance;

    public static PremiumCount getInstance() {
        return instance;
    }

    public static void init() {
        if (instance == null) {
            instance = new PremiumCount();
        }
    }

    public boolean canShowPremium() {
        // Launch 2 gives 0 and returns true, then every fourth launch after it: 6, 10, 14.
        int count = AppLaunchCount.getInstance().getLaunchCount() - 2;
        if (count == 0) {
            return true;
        } else if ((count % 4) == 0) {
            return true;
        }
        return false;
    }

    public boolean canShowAnnualFreeTrial() {
        // True on launches 1, 14, 27, and so on.
        int count = AppLaunchCount.getInstance().getLaunchCount() - 1;
        if((count % 13) == 0){
            return true;
        }
        return false;
    }
}
