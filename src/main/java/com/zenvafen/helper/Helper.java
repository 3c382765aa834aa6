package com.zenvafen.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Store, launch, share and contact helpers shared by the maker's apps. The apps share files
 * through their FileProvider "<package>.provider".
 */
public class Helper {

    /** The int extra that tells the receiving app which of its options to open. */
    public static final String EXTRA_OPTION_SELECTED = "OPTION_SELECTED";

    private static final String CONTACT_EMAIL = "contact@zallario.example";
    private static final String WEBSITE_URL = "https://zallario.example/";
    private static final String PRIVACY_POLICY_URL = "https://zallario.example/privacy-policy";

    /**
     * Opens the app's page in the Play Store app, or on the Play Store website where no store app
     * is installed.
     */
    public static void showPlayStoreForApp(Context context, String packageName) {
        try {
            startView(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            startView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void launchAppOrPlayStore(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            showPlayStoreForApp(activity, packageName);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the PDF to the given activity of another app. */
    public static void sharePDFToApp(Activity activity, File file, String packageName, String activityClass) {
        activity.startActivity(createSharePDFIntent(activity, file, packageName, activityClass));
    }

    /** As sharePDFToApp, telling the receiving app which option to open. */
    public static void sharePDFToAppWithOptionSelected(Activity activity, File file, String packageName,
                                                       String activityClass, int option) {
        Intent intent = createSharePDFIntent(activity, file, packageName, activityClass);
        intent.putExtra(EXTRA_OPTION_SELECTED, option);
        activity.startActivity(intent);
    }

    private static Intent createSharePDFIntent(Context context, File file, String packageName, String activityClass) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(packageName, activityClass));
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Opens an e-mail to the maker with the app's name as subject. */
    public static void launchContactUsZallario(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public static void launchZallaRioWebsite(Activity activity) {
        startView(activity, WEBSITE_URL);
    }

    public static void launchZallaRioPrivacyPolicy(Activity activity) {
        startView(activity, PRIVACY_POLICY_URL);
    }

    /** The versionCode of this app. */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The SHA-1 of this app's signing certificate in upper-case hex, as Google's APIs expect in
     * X-Android-Cert; "" when the package has no signature.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static void startView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
