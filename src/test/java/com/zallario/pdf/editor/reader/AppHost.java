package com.zallario.pdf.editor.reader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallario.pdf.editor.reader.config.AppConfigClientParameters;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import appconfig.server.AppConfigServer;
import playbilling.PlayBillingBinding;
import policy.server.PolicyServer;

/**
 * The Android host of the README's start command (not a test: Surefire runs it only when asked
 * with -Dtest=AppHost). It starts the app from the manifest's launcher activity, with the
 * replacement servers of stubs/ on 127.0.0.1 and the Play billing stand-in bound, follows the
 * screens the app opens until it settles, prints the texts of the screen it reached and writes a
 * PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    private static PolicyServer policyServer;
    private static AppConfigServer appConfigServer;

    @BeforeClass
    public static void startServers() throws Exception {
        policyServer = new PolicyServer(PolicyServer.DEFAULT_VERSION_FILE, 0);
        appConfigServer = new AppConfigServer(AppConfigServer.DEFAULT_CONFIG_FILE, 0);
        System.setProperty(App.POLICY_BASE_URL_KEY, policyServer.getBaseUrl());
        System.setProperty(AppConfigClientParameters.SERVER_PROPERTY, appConfigServer.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        System.clearProperty(App.POLICY_BASE_URL_KEY);
        System.clearProperty(AppConfigClientParameters.SERVER_PROPERTY);
        policyServer.stop();
        appConfigServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PlayBillingBinding.bind();
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity screen = null;
        while (intent != null) {
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            intent = awaitStarted(screen, 10_000);
        }

        System.out.println("Screen reached: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);

        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Runs the main looper, with time for the io threads, until the screen starts another or the time is up. */
    static Intent awaitStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return next;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
