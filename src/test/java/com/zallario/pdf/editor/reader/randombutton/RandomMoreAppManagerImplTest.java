/*
 * Checks RandomMoreAppManagerImpl with three of its candidate packages marked installed on
 * Robolectric's package manager. Asking for six apps returns only three, none of them installed. A
 * smaller request returns the first entries of the larger one, and it returns them unchanged after
 * a wait of 1.1 seconds.
 */
package com.zallario.pdf.editor.reader.randombutton;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RandomMoreAppManagerImplTest {

    @Test
    public void offersAsManyAppsAsAskedThatAreNotInstalledAndKeepsThemForNow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installing these packages through the shadow package manager is what makes the manager
        // treat them as installed.
        for (String installed : new String[]{"com.zenvafen.imageconverter", "com.zenvafen.musicconverter",
                "com.zenvafen.translatevoice"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        RandomMoreAppManagerImpl manager = new RandomMoreAppManagerImpl(context);

        List<String> all = packages(manager.pickAppsThatAreNotInstalled(6));
        // Six apps are asked for but three come back, so the result is capped by the number of
        // apps not installed.
        assertEquals(3, all.size());
        assertEquals(false, all.contains("com.zenvafen.imageconverter"));
        List<String> two = packages(manager.pickAppsThatAreNotInstalled(2));
        // The two-app list equals the head of the earlier list, so the order is kept between
        // calls.
        assertEquals(all.subList(0, 2), two);

        // After 1.1 seconds the same two apps are still expected; the assertion message states
        // that one second is shorter than the rotation's gap.
        Thread.sleep(1100);
        assertEquals("a second is not the rotation's gap", two, packages(manager.pickAppsThatAreNotInstalled(2)));
    }

    private static List<String> packages(List<RandomMoreApp> apps) {
        List<String> names = new ArrayList<>();
        for (RandomMoreApp app : apps) names.add(app.getPackageName());
        return names;
    }
}
