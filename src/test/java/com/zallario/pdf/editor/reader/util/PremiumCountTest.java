/*
 * Checks on which app launches PremiumCount offers the premium panel and the annual free trial, by
 * raising AppLaunchCount from 1 to 14. Across those launches the premium panel shows on 2, 6, 10
 * and 14, which is every fourth launch from the second. The annual trial shows on 1 and 14.
 */
package com.zallario.pdf.editor.reader.util;

import static org.junit.Assert.assertEquals;

import com.zenvafen.helper.AppLaunchCount;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumCountTest {

    @Test
    public void panelsFollowTheLaunchCount() {
        PremiumCount.init();
        List<Integer> premium = new ArrayList<>();
        List<Integer> annualTrial = new ArrayList<>();
        for (int launch = 1; launch <= 14; launch++) {
            // App.onCreate has counted the first launch.
            if (launch > 1) AppLaunchCount.init(RuntimeEnvironment.getApplication());
            // Each init adds one launch, so the count always equals the loop's launch number.
            assertEquals(launch, AppLaunchCount.getInstance().getLaunchCount());
            if (PremiumCount.getInstance().canShowPremium()) premium.add(launch);
            if (PremiumCount.getInstance().canShowAnnualFreeTrial()) annualTrial.add(launch);
        }
        assertEquals(List.of(2, 6, 10, 14), premium);
        assertEquals(List.of(1, 14), annualTrial);
    }
}
