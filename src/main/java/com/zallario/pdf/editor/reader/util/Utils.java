/*
 * Builds a plain-text send intent with the app name as its subject and a store link as its text,
 * then opens a chooser for it.
 */
package com.zallario.pdf.editor.reader.util;

import android.app.Activity;
import android.content.Intent;

import com.zallario.pdf.editor.reader.R;

public class Utils {

    /** Offers the app's Play Store link to the apps that can send text. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser shows the picker even when the user has set a default app for sending text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_this_app)));
    }
}
