/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs 0.9.x, whose served
 * build needs the pre-AndroidX support library): the Builder and callbacks the project calls, on an
 * AppCompat AlertDialog. Each button calls its own callback, then the onAny callback, and closes
 * the dialog.
 */
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Unlike the library's MaterialDialog, this one is an AlertDialog built once from the Builder. It
 * also lets content and a custom view be set together, which the library's Builder rejects with an
 * IllegalStateException.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context, dialogTheme(builder.context));
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.customView != null) {
            setView(builder.customView);
        }
        button(builder, DialogInterface.BUTTON_POSITIVE, builder.positiveText, DialogAction.POSITIVE, builder.onPositive);
        button(builder, DialogInterface.BUTTON_NEGATIVE, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative);
        button(builder, DialogInterface.BUTTON_NEUTRAL, builder.neutralText, DialogAction.NEUTRAL, builder.onNeutral);
    }

    private void button(Builder builder, int which, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        setButton(which, text, (dialog, button) -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.onAny != null) {
                builder.onAny.onClick(this, action);
            }
        });
    }

    /**
     * Like the library, the dialog shows under any context: a context whose theme has no AppCompat
     * dialog theme (an activity's base context, say) gets AppCompat's light alert theme.
     */
    private static int dialogTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true)) {
            return 0;
        }
        return androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected View customView;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected SingleButtonCallback onNeutral;
        protected SingleButtonCallback onAny;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            this.customView = view;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            this.positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            this.negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder neutralText(@StringRes int neutralRes) {
            this.neutralText = context.getText(neutralRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(@NonNull SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder onAny(@NonNull SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
