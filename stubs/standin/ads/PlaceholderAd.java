/*
 * Shared by the Google Mobile Ads and MoPub stand-ins (no registry serves either SDK): the one plain
 * placeholder ad that every request answers with, made on the device, and the answer each ad unit
 * gives. Nothing reaches a network.
 */
package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class PlaceholderAd {

    public enum Answer { NO_FILL, ERROR }

    public static final String HEADLINE = "Sample ad";
    public static final String BODY = "A local placeholder ad";
    public static final String CALL_TO_ACTION = "Open";
    public static final int COLOUR = 0xFF1565C0;
    public static final int MEDIA_COLOUR = 0xFFBBDEFB;

    /** Only tests set an answer: every ad unit not named here is filled. */
    public static final Map<String, Answer> ANSWERS = new HashMap<>();

    private PlaceholderAd() {
    }

    /** The SDK's own value for the ad unit's answer: its no-fill code, its error code, or the fill value. */
    public static <T> T answer(String adUnit, T noFill, T error, T fill) {
        Answer answer = ANSWERS.get(adUnit);
        if (answer == Answer.NO_FILL) {
            return noFill;
        }
        return answer == Answer.ERROR ? error : fill;
    }

    /** Answers come later on the main thread, as an SDK's network answer would. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static Drawable icon() {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(COLOUR);
        icon.setSize(96, 96);
        return icon;
    }

    /** The banner's content: the headline in white on the solid colour. */
    public static TextView bannerView(Context context) {
        TextView view = new TextView(context);
        view.setText(HEADLINE);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(COLOUR);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A full-screen ad the user closes with back; onClosed runs when it goes. */
    public static Dialog showFullScreen(Context context, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = bannerView(context);
        view.setText(HEADLINE + "\n" + BODY);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
