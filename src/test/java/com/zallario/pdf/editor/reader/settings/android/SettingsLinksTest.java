/*
 * Drives the settings screen opened from home and checks where each link leads: the more-apps
 * card, the more-apps list screen, the about card, the social buttons and the converter screen
 * reached from the home fragment. setUp binds billing, marks one of the maker's apps as installed
 * with a launcher activity, and then opens home and settings through SettingsScreens. Each check
 * reads the next intent the activity started, so clicks and reads must stay in matching order.
 */
package com.zallario.pdf.editor.reader.settings.android;

import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.click;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.nextStarted;
import static com.zallario.pdf.editor.reader.settings.android.SettingsScreens.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallario.pdf.editor.reader.MoreAppActivity;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;
import com.zallario.pdf.editor.reader.more_apps.MoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import playbilling.PlayBillingBinding;

/** The more-apps and about cards, the social row and the "get the converter" screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {

    private static final String SCANNER = "com.zenvafen.scannerdocument";

    private HomeActivity home;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        // Binding happens before any activity is built.
        PlayBillingBinding.bind();
        // the camera scanner is installed, the other apps of the maker are not
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo scanner = new PackageInfo();
        scanner.packageName = SCANNER;
        packages.installPackage(scanner);
        // Installing the package alone gives it no launch intent. The activity with a
        // MAIN/LAUNCHER filter is what lets the card start the app instead of opening its store
        // page.
        ComponentName scannerMain = new ComponentName(SCANNER, SCANNER + ".Main");
        packages.addActivityIfNotPresent(scannerMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(scannerMain, launcher);

        home = SettingsScreens.home();
        settings = openSettings(home);
    }

    private Intent next() {
        // getNextStartedActivity removes and returns the oldest unread started intent, so
        // successive calls follow the click order. It returns null when nothing was started.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void moreAppsCardLaunchesAnInstalledAppOrOpensTheStore() {
        click(settings, "PDF Converter");
        // This converter app is not installed, so its card opens the store page through a market:
        // URI.
        assertEquals("market://details?id=com.zenvafen.pdfconverter", next().getDataString());

        click(settings, "Camera Scanner");
        // The scanner is installed, so its card's intent targets the scanner's own package.
        assertEquals(SCANNER, next().getComponent().getPackageName());
    }

    @Test
    public void moreAppsScreenListsTheAppsNotInstalledEachOpeningItsStorePage() {
        click(settings, "More apps");
        MoreAppActivity moreApps = Robolectric.buildActivity(MoreAppActivity.class, nextStarted(settings, MoreAppActivity.class))
                .setup().get();

        RecyclerView list = moreApps.findViewById(R.id.more_app_list);
        // measure(0, 0) uses UNSPECIFIED specs. The layout is 20000 pixels tall so the
        // RecyclerView binds every row; without a layout, getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.more_app_name)).getText().toString());
        }
        assertFalse(names.isEmpty());
        assertFalse("installed", names.contains("Camera Scanner"));
        assertTrue(names.contains("Video Converter"));

        // The names were collected in child order, so a name's index in the list is also its
        // child's index.
        list.getChildAt(names.indexOf("Video Converter")).performClick();
        assertEquals("market://details?id=com.zenvafen.videoconverter",
                shadowOf(moreApps).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutCardSharesTheAppAndOpensTheMakersPagesAndMail() {
        click(settings, "Share this app");
        // Share goes through a chooser whose wrapped intent is in EXTRA_INTENT, so the test
        // unwraps it before checking the action and text.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zallario.pdf.editor.reader",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(settings, "Website");
        assertEquals("https://zallario.example/", next().getDataString());
        click(settings, "Privacy policy");
        assertEquals("https://zallario.example/privacy-policy", next().getDataString());

        click(settings, "Contact us");
        // Contact us is also wrapped in a chooser; the inner intent holds the mailto data and the
        // subject.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@zallario.example", mail.getDataString());
        assertEquals("PDF Reader & Editor", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void socialRowOpensEachNetworksPage() {
        int[] buttons = {R.id.fragment_setting_imageButton_facebook, R.id.fragment_setting_imageButton_twitter,
                R.id.fragment_setting_imageButton_instagram, R.id.fragment_setting_imageButton_linkedin};
        List<String> opened = new ArrayList<>();
        // Each button's intent is read right after its click, so the opened list lines up with the
        // buttons array.
        for (int button : buttons) {
            settings.findViewById(button).performClick();
            opened.add(next().getDataString());
        }
        assertEquals(java.util.Arrays.asList("https://facebook.example/company-page/", "https://twitter.example/company",
                "https://instagram.example/company_apps", "https://linkedin.example/company/company-sl"), opened);
    }

    @Test
    public void converterScreenOffersTheStorePageOrCloses() {
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        // goToConverterApp starts MoreActivity from home, and nextStarted takes that intent to
        // build the screen.
        homeFragment.goToConverterApp();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, nextStarted(home, MoreActivity.class)).setup().get();

        more.findViewById(R.id.download_button).performClick();
        assertEquals("market://details?id=com.zenvafen.pdfconverter", shadowOf(more).getNextStartedActivity().getDataString());

        more.findViewById(R.id.no_thanks).performClick();
        assertTrue(more.isFinishing());
    }
}
