/*
 * Robolectric tests for HomeActivity and its HomeFragment, built on HomeTestBase helpers: start,
 * started, idle, pdf, rows, answer, dialogMessage, customDialog, tapRow and chooseInSheet. Each
 * test prepares files, a config, a subscription reminder or premium state, starts the activity,
 * and then drives the fab menu, menu items, activity results and permission callbacks. It checks
 * the intents that were started, the files written to the folder, the list rows and the dialogs.
 * For premium, becomePremium points the billing clients at a local PlayApiServer and runs the
 * app's own billing Rx chain to completion before launch. The server field lets stopServer shut
 * that server down after each test.
 */
package com.zallario.pdf.editor.reader.home.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageActivity;
import com.priridex.premium.zallario.limitReached.ActivityLimitReached;
import com.priridex.premium.zallario.limitedOffer.ActivityLimitedOffer;
import com.priridex.premium.zallario.otherPlans.ActivityOtherPlans;
import com.sellevex.premium.PremiumBillingKt;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.visual.subscriptionExpiration.ReminderExpiredSubscriptionDialog;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.pdf_preview.DialogDocumentSaved;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zallario.pdf.editor.reader.settings.android.SettingsActivity;
import com.zenvafen.billing.billingapi.BillingApiClientImpl;
import com.zenvafen.billing.googleaccountapi.GoogleAccountApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.solovyev.android.checkout.Checkout;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.reactivex.observers.TestObserver;
import playapi.server.PlayApiServer;
import playbilling.PlayBillingBinding;
import testsupport.DocumentProvider;

/** HomeActivity's own buttons and the files that come in through it, its menu, and its gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestBase {
    /**
     * Limits of 3 new documents, 3 scans and 2 pictures. A test that records three uses of each
     * reaches the document and scan limits exactly.
     */
    private static final String CONFIG = "{\"newDocumentLimit\":3,\"newScanLimit\":3,\"newPictureLimit\":2}";
    /**
     * Only becomePremium sets this. It stays null in the other tests, hence the null check in
     * stopServer.
     */
    private PlayApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls at most 300 times, running idle() and then sleeping 10 ms each round, which is roughly
     * three seconds plus idle time. It then asserts the condition once more, so a condition never
     * met fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Maps each intent from started() to its component class name, so tests can check which
     * screens were launched.
     */
    private List<String> startedClasses() {
        return started().stream().map(HomeTestBase::component).collect(Collectors.toList());
    }

    /**
     * Returns the first intent aimed at PdfReaderEditor, or null when none was started. Callers
     * read its "path" extra at once, so a missing viewer surfaces as a failure there.
     */
    private Intent viewerStarted(List<Intent> intents) {
        for (Intent intent : intents) {
            if (PdfReaderEditor.class.getName().equals(component(intent))) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The fab toggles the menu, so a second call closes a menu the first call opened.
     */
    private void openFabMenu() {
        activity.newFab.performClick();
        idle();
    }

    /** The app's own premium helper, made premium by a purchase recorded in the billing stand-in. */
    private PremiumHelper becomePremium() throws Exception {
        // This fragment is never shown. It only receives the injected premiumHelper and prefUtil
        // from the application component.
        HomeFragment probe = new HomeFragment();
        App.getInstance().getApplicationComponent().inject(probe);
        // Port 0 lets the server pick a free port. Both the billing API client and the account
        // client are pointed at its base URL.
        server = new PlayApiServer(0);
        BillingApiClientImpl.setBaseUrl(server.getBaseUrl());
        GoogleAccountApiClient.setBaseUrl(server.getBaseUrl());
        server.addClient("client", "secret", "refresh");
        store.recordPurchase(app.getPackageName(), "premium_one_year_v22", "token-1");
        // The expiry is now plus 10 days, so getNonExpiredPurchases keeps this subscription and
        // checkIfUserIsPremium can mark the user premium.
        server.addSubscription(app.getPackageName(), "premium_one_year_v22", "token-1",
                "{\"kind\":\"k\",\"startTimeMillis\":1,\"expiryTimeMillis\":"
                        + (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10)) + ",\"autoRenewing\":true}");
        Checkout checkout = Checkout.forApplication(PlayBillingBinding.newBilling());
        checkout.start();
        // The chain runs in three steps. It reads non-expired purchases through Checkout, fetches
        // their subscription details from the server with the registered client credentials, and
        // then has checkIfUserIsPremium update premiumHelper.
        TestObserver<?> sync = PremiumBillingKt.getNonExpiredPurchases(probe.premiumHelper, checkout)
                .compose(PremiumBillingKt.subscriptionDetailsTransformer(new BillingApiClientImpl(new GoogleCredentials("client", "secret", "refresh"))))
                .compose(PremiumBillingKt.checkIfUserIsPremium(probe.premiumHelper))
                .test();
        // Waits for either a value or an error. An error also ends the wait, and the isUserPremium
        // assertion below then reports it.
        await(() -> sync.valueCount() + sync.errorCount() > 0);
        checkout.stop();
        assertTrue(probe.premiumHelper.isUserPremium());
        return probe.premiumHelper;
    }

    @Test
    public void freeUserLaunchHasBannersTheLaunchPanelAndAFabMenu() throws Exception {
        start();
        // On a free user's first launch, the annual trial screen is started along with the home
        // screen.
        assertTrue("launch 1 offers the annual trial", startedClasses().contains(ActivityLimitedOffer.class.getName()));
        assertTrue(activity.bannerParentTop.getChildCount() > 0);
        assertTrue(activity.bannerParent.getChildCount() > 0);

        // The fab menu starts hidden. The first tap shows all three options and the second hides
        // them again.
        assertEquals(View.GONE, activity.newFiles.getVisibility());
        openFabMenu();
        assertEquals(View.VISIBLE, activity.newFiles.getVisibility());
        assertEquals(View.VISIBLE, activity.scanFiles.getVisibility());
        assertEquals(View.VISIBLE, activity.cloudFiles.getVisibility());
        openFabMenu();
        assertEquals(View.GONE, activity.cloudFiles.getVisibility());
    }

    @Test
    public void premiumUserHasNoBannersNoPanelAndNoCrown() throws Exception {
        // Premium is set before start, so the launch already sees a premium user.
        becomePremium();
        start();
        assertFalse(startedClasses().contains(ActivityLimitedOffer.class.getName()));
        assertEquals(0, activity.bannerParentTop.getChildCount());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertFalse(menu.findItem(R.id.action_premium).isVisible());
    }

    @Test
    public void crownOpensOtherPlansAndSettingsItsScreen() throws Exception {
        start();
        // The bare call takes the intents started at launch out of the way, so get(0) below is the
        // one the menu item started.
        started();
        shadowOf(activity).clickMenuItem(R.id.action_premium);
        assertEquals(ActivityOtherPlans.class.getName(), component(started().get(0)));
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), component(started().get(0)));
    }

    @Test
    public void expiredSubscriptionIsRemindedOnceAndRenewGoesToTheStore() throws Exception {
        SubscriptionReminderRepository reminders = new SubscriptionReminderRepository(app);
        // Marking a subscription active and then none leaves one expired subscription for the
        // reminder to offer.
        reminders.setActiveSubscription("premium_one_month_v22").blockingAwait();
        reminders.setNoSubscriptionActive().blockingAwait();
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Binds a billing service that records each buy request as "type sku" before delegating,
        // so the test can see what the renew button asked for.
        shadowOf(app).setComponentNameAndServiceForBindService(playbilling.PlayBillingService.COMPONENT,
                new playbilling.PlayBillingService(playbilling.PlayBillingService.DEFAULT_PRODUCTS_FILE) {
                    @Override
                    public android.os.Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                        asked.add(type + " " + sku);
                        return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
                    }
                });
        start();
        // The reminder dialog appears asynchronously under the tag REMINDER_DIALOG, so the test
        // polls for it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("REMINDER_DIALOG") != null);
        ReminderExpiredSubscriptionDialog dialog = (ReminderExpiredSubscriptionDialog)
                activity.getSupportFragmentManager().findFragmentByTag("REMINDER_DIALOG");
        idle();
        assertEquals(app.getString(R.string.subscription_expired_title),
                ((TextView) dialog.getDialog().findViewById(R.id.textViewTitle)).getText().toString());
        // After the dialog has been shown, the repository no longer returns a subscription to
        // remind about, which is what keeps the reminder to once.
        await(() -> reminders.getSubscriptionForRemind().blockingGet() == null);

        // Accept renews the plan: the expected request is the subscription type "subs" with the
        // expired sku.
        dialog.getDialog().findViewById(R.id.textViewAccept).performClick();
        await(() -> asked.contains("subs premium_one_month_v22"));
    }

    @Test
    public void freeUserPastTheLimitGetsTheLimitReachedPanel() throws Exception {
        pdf("doc.pdf", 1);
        start();
        // The config is applied after start. Three uses of each then put documents and scans at
        // their limit of 3.
        activity.prefUtil.setAppConfig(CONFIG);
        for (int i = 0; i < 3; i++) {
            activity.prefUtil.addNewDocumentUseCount(app);
            activity.prefUtil.addNewScanUseCount(app);
        }
        started();
        openFabMenu();
        activity.newFilesFab.performClick();
        idle();
        assertEquals(ActivityLimitReached.class.getName(), component(started().get(0)));
        // No name dialog opens: the limit check comes before asking for a file name.
        assertNull(customDialog());
        openFabMenu();
        activity.scanFilesFab.performClick();
        idle();
        assertEquals(ActivityLimitReached.class.getName(), component(started().get(0)));
    }

    @Test
    public void newDocumentIsWrittenListedAndOpened() throws Exception {
        start();
        activity.prefUtil.setAppConfig(CONFIG);
        started();
        openFabMenu();
        activity.newFilesFab.performClick();
        idle();
        // Types the file name. A page size list follows, and its first item is chosen.
        answer("blank");
        AlertDialog pageSizes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(pageSizes).clickOnItem(0);
        idle();

        // The file is named from the typed text plus ".pdf". A non-empty file shows that the blank
        // page was written.
        File written = new File(folder, "blank.pdf");
        assertTrue(written.length() > 0);
        assertEquals("blank.pdf", rows().get(0));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());
        assertEquals(written.getAbsolutePath(), viewerStarted(started()).getStringExtra("path"));
        // Creating the document counts as one free use.
        assertEquals(1, activity.prefUtil.getNewDocumentUseCount(app));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void scanCropsAnImageIntoAOnePagePdfThatIsListedAndOpened() throws Exception {
        // A 40 by 60 solid red PNG in the cache directory, used as the scanned photo.
        File photo = new File(app.getCacheDir(), "photo.png");
        java.awt.image.BufferedImage red = new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D paint = red.createGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 40, 60);
        javax.imageio.ImageIO.write(red, "png", photo);
        start();
        activity.prefUtil.setAppConfig(CONFIG);
        started();
        openFabMenu();
        activity.scanFilesFab.performClick();
        idle();
        answer("scan1");
        Intent crop = started().get(0);
        assertEquals(CropImageActivity.class.getName(), component(crop));

        // The cropper is built from HomeActivity's crop intent and first starts its own picker.
        // That picker gets the photo's file URI, and the cropper's result is then fed back to
        // HomeActivity as the answer to the crop request.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent picker = shadowOf(cropper).getNextStartedActivity();
        shadowOf(cropper).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        File written = new File(folder, "scan1.pdf");
        try (PDDocument document = org.apache.pdfbox.Loader.loadPDF(written)) {
            assertEquals(1, document.getNumberOfPages());
            // A page width of 40 matches the image width, so the page is sized to the cropped
            // image.
            assertEquals(40, document.getPage(0).getMediaBox().getWidth(), 0);
            java.awt.image.BufferedImage page = new org.apache.pdfbox.rendering.PDFRenderer(document).renderImage(0);
            // The centre pixel (20, 30) renders as opaque red, which shows the image content
            // reached the page.
            assertEquals(0xFFFF0000, page.getRGB(20, 30));
        }
        assertEquals("scan1.pdf", rows().get(0));
        assertEquals(written.getAbsolutePath(), viewerStarted(started()).getStringExtra("path"));
        assertEquals(1, activity.prefUtil.getNewScanUseCount(app));
    }

    @Test
    public void importCopiesThePickedPdfUnderTheTypedName() throws Exception {
        // Registers DocumentProvider under the authority "documents", so content URIs from
        // DocumentProvider.uriOf resolve.
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        File picked = new File(app.getCacheDir(), "source.pdf");
        // pdf() writes into the folder. Renaming the file into the cache directory leaves the
        // folder empty, so the only row afterwards is the copy.
        pdf("tmp.pdf", 2).renameTo(picked);
        start();
        started();
        openFabMenu();
        activity.cloudFilesFab.performClick();
        Intent picker = started().get(0);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // The picker answers with a content URI. The name dialog then comes up, and answer
        // supplies "imported".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentProvider.uriOf(app, picked)));
        idle();
        answer("imported");

        File copy = new File(folder, "imported.pdf");
        // Equal lengths are how the test shows the copy is complete.
        assertEquals(picked.length(), copy.length());
        assertEquals("imported.pdf", rows().get(0));
        assertEquals(copy.getAbsolutePath(), viewerStarted(started()).getStringExtra("path"));
    }

    @Test
    public void incomingPdfIsCopiedIntoTheFolderListedAndOpened() throws Exception {
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        File incoming = new File(app.getCacheDir(), "incoming.pdf");
        pdf("tmp.pdf", 1).renameTo(incoming);
        // A launch intent carrying the document as its data takes the incoming path: copy into the
        // folder, list, then open.
        start(new Intent(app, HomeActivity.class).setData(DocumentProvider.uriOf(app, incoming)));

        File copy = new File(folder, "incoming.pdf");
        assertTrue(copy.exists());
        assertEquals("incoming.pdf", rows().get(0));
        assertEquals(copy.getAbsolutePath(), viewerStarted(started()).getStringExtra("path"));
    }

    @Test
    public void incomingPdfFromAFileIsCopiedIntoTheFolderListedAndOpened() throws Exception {
        File incoming = new File(app.getCacheDir(), "shared.pdf");
        pdf("tmp.pdf", 1).renameTo(incoming);
        // A file URI is read without any content provider.
        start(new Intent(app, HomeActivity.class).setData(android.net.Uri.fromFile(incoming)));

        File copy = new File(folder, "shared.pdf");
        assertTrue(copy.exists());
        assertEquals("shared.pdf", rows().get(0));
        assertEquals(copy.getAbsolutePath(), viewerStarted(started()).getStringExtra("path"));
    }

    @Test
    public void anIncomingPdfThatCannotBeCopiedSaysSoAndListsNothing() throws Exception {
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        // The URI names a path under the cache directory where no file exists, so the copy cannot
        // read anything.
        start(new Intent(app, HomeActivity.class).setData(Uri.parse("content://documents" + new File(app.getCacheDir(), "gone.pdf"))));

        assertEquals(app.getString(R.string.invalid_security_something_went_wrong_message), dialogMessage());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void aCroppedImageThatCannotBeReadSaysSoAndMakesNoDocument() throws Exception {
        start();
        // Calls the presenter directly with a missing image, skipping the crop flow.
        fragment.presenter.createDocumentFromImage(Uri.fromFile(new File(app.getCacheDir(), "gone.png")));
        idle();

        assertEquals(app.getString(R.string.invalid_security_something_went_wrong_message), dialogMessage());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void storagePermissionIsAskedAtStartAGrantMakesTheFolderAndADenialExplainsTheSettings() throws Exception {
        // With the permission denied, start requests it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Deleting the folder first shows that the grant callback recreates it.
        folder.delete();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());

        // a later answer of the same request, refused
        fragment.onRequestPermissionsResult(HomeFragment.REQUEST_STORAGE_PERMISSION, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial of that request code shows the advice about granting the permission in
        // settings.
        idle();
        assertEquals(app.getString(R.string.deny_permission_advice), dialogMessage());
    }

    @Test
    public void savedDocumentCardShowsAndTheEditedRowMovesToTheTop() throws Exception {
        // new.pdf gets the newer timestamp, so it heads the list until the edited file's result
        // moves it.
        pdf("new.pdf", 1).setLastModified(3_000_000L);
        File edited = pdf("edited.pdf", 2);
        edited.setLastModified(1_000_000L);
        start();
        started();
        tapRow("edited.pdf");
        chooseInSheet(R.string.to_read);
        Intent viewer = viewerStarted(started());

        // The viewer reports the edited file's URI under PDF_EDITOR_RESULT. Even though edited.pdf
        // has the older timestamp, this result moves its row to the top and shows the saved card.
        shadowOf(activity).receiveResult(viewer, Activity.RESULT_OK,
                new Intent().putExtra("PDF_EDITOR_RESULT", Uri.fromFile(edited)));
        idle();
        assertEquals("edited.pdf", rows().get(0));
        Fragment card = fragment.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(card instanceof DialogDocumentSaved);

        card.requireView().findViewById(R.id.close_image_view).performClick();
        idle();
        assertEquals("the first close asks for a rating", app.getString(R.string.please_take_a_monent_to_rate), dialogMessage());

        // the remembered row follows the edited file: deleting now removes that row
        chooseFromRowlessDelete(edited);
        // Only new.pdf is left, which shows the delete acted on the remembered edited file.
        assertEquals(java.util.Collections.singletonList("new.pdf"), rows());
    }

    /**
     * Sets App's path source directly and opens the delete dialog without tapping a row.
     * answer(null) then confirms it without typing anything.
     */
    private void chooseFromRowlessDelete(File file) {
        App.getInstance().setPathSource(file.getAbsolutePath());
        fragment.showDeleteFileDialog();
        idle();
        answer(null);
    }

    @Test
    public void resumeResetsAFreeUseWindowOlderThanADay() throws Exception {
        // A probe fragment reaches prefUtil before launch. One use is recorded, and then
        // LAST_USE_NEW_DOCUMENT is set two days back.
        HomeFragment probe = new HomeFragment();
        App.getInstance().getApplicationComponent().inject(probe);
        probe.prefUtil.setAppConfig(CONFIG);
        probe.prefUtil.addNewDocumentUseCount(app);
        es.dmoral.prefs.Prefs.with(app).writeLong("LAST_USE_NEW_DOCUMENT", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        start();
        // The launch's resume sees a window older than a day and resets the count from 1 to 0.
        assertEquals(0, activity.prefUtil.getNewDocumentUseCount(app));
    }
}
