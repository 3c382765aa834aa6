/*
 * Runs the app's start-up flow end to end under Robolectric: the loading screen, the first-run
 * tutorial with its policy page, and the home document list. Class setup reuses AppHost's local
 * policy and app-config servers. Before each test, PlayBillingBinding is bound and storage
 * permission is granted. Robolectric does not launch started activities, so each test reads the
 * next intent with AppHost.awaitStarted, builds that activity itself and passes results back to
 * the loading screen by hand.
 */
package com.zallario.pdf.editor.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.tutorial.TutorialActivity;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import playbilling.PlayBillingBinding;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServers() throws Exception {
        // Reuses AppHost's setup, which also points the app at both servers through system
        // properties. stopServers clears those properties again.
        AppHost.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppHost.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        PlayBillingBinding.bind();
        // Granted before each test, since the first test places a PDF on external storage for the
        // home list to find.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstRunGoesThroughTheTutorialAndItsPolicyToTheDocumentList() throws Exception {
        // A one-page PDF in this folder is what the home list is expected to show as its single
        // entry.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager/report.pdf");
        pdf.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(pdf);
        }

        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        // Waits up to 20 s, idling the looper, for the loading screen to start the tutorial. The
        // preference check below then shows the app config was applied before that happened.
        Intent tutorialIntent = AppHost.awaitStarted(loading.get(), 20_000);
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        assertTrue("the app config was applied on the way", new PrefUtil(App.getInstance()).isAppConfigReady());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_view_pager);
        // Index 6 is the last of the seven pages, the policy page that holds the agree button.
        assertEquals("six video pages and the policy page", 7, pager.getAdapter().getCount());
        pager.setCurrentItem(6);
        ShadowLooper.idleMainLooper();
        tutorial.findViewById(R.id.policies_agree_button).performClick();
        // Finishing can happen after the click returns, so the test polls until the tutorial is
        // finishing.
        awaitFinished(tutorial);
        assertEquals(TutorialActivity.RESULT_AGREE, shadowOf(tutorial).getResultCode());

        // Robolectric does not deliver results between activities on its own, so the tutorial's
        // agree result is handed to the loading screen directly.
        shadowOf(loading.get()).receiveResult(tutorialIntent, TutorialActivity.RESULT_AGREE, null);
        Intent homeIntent = AppHost.awaitStarted(loading.get(), 20_000);
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(loading.get().isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Idles so that work posted while home starts has run before the list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.file_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates its child views only during layout, so it must be measured and laid
        // out (here 1000×1000 px) before getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView name = list.getChildAt(0).findViewById(R.id.file_name_tv);
        // Stripping ".pdf" lets the check pass whether or not the row shows the extension.
        assertEquals("report", name.getText().toString().replace(".pdf", ""));

        // Once agreed, the next start goes straight to the list (past what the home screen opened).
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // After agreeing, a fresh loading screen must start home directly, within the same 20 s
        // limit.
        ActivityController<LoadingActivity> again = Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), AppHost.awaitStarted(again.get(), 20_000).getComponent().getClassName());
    }

    @Test
    public void leavingThePolicyWithoutAgreeingLeavesTheApp() throws Exception {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent tutorialIntent = AppHost.awaitStarted(loading.get(), 20_000);

        // A cancelled tutorial result must finish the loading screen and start nothing further.
        shadowOf(loading.get()).receiveResult(tutorialIntent, Activity.RESULT_CANCELED, null);
        assertTrue(loading.get().isFinishing());
        assertEquals(null, shadowOf(loading.get()).getNextStartedActivity());
    }

    @Test
    public void agreeingOnARecreatedTutorialFinishesTheNewOne() throws Exception {
        // Built directly with these extras instead of being started through the loading screen.
        Intent intent = new Intent(App.getInstance(), TutorialActivity.class).putExtra("INITIAL_TUTORIAL", true)
                .putExtra("BACKGROUND_ID", R.color.colorPrimary).putExtra("ICON_ID", R.mipmap.icon_launcher);
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        ((ViewPager) controller.get().findViewById(R.id.tutorial_view_pager)).setCurrentItem(6);
        ShadowLooper.idleMainLooper();

        // recreate() destroys the activity and builds a new instance, as on a configuration
        // change. Agree is clicked on that new instance, which must be the one that finishes with
        // RESULT_AGREE.
        TutorialActivity tutorial = controller.recreate().get();
        tutorial.findViewById(R.id.policies_agree_button).performClick();
        awaitFinished(tutorial);
        assertEquals(TutorialActivity.RESULT_AGREE, shadowOf(tutorial).getResultCode());
    }

    /**
     * Polls for up to 20 s, idling the main looper and sleeping 10 ms between rounds so background
     * threads can make progress. On timeout it returns quietly, and the caller's assertion reports
     * the failure.
     */
    private static void awaitFinished(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
