/*
 * Shows a consent dialog as a DialogFragment with an optional title icon, title, message and up to
 * three buttons. Builder turns string resource ids into text with a Context and passes plain
 * values to create, which stores them in the arguments Bundle. onCreate copies the arguments back
 * into fields, and onCreateView inflates the layout, binds the views with ButterKnife and shows or
 * hides each part based on those fields. A button click calls the registered listener and then
 * dismisses the dialog. show adds the fragment in its own transaction, which is committed with
 * state loss allowed.
 */
package com.zenvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UserConsentDialog extends DialogFragment {

    /**
     * Bundle keys that create writes and onCreate reads, so both methods must use the same
     * constant for each value.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String NEGATIVE = "negative";
    private static final String NEUTRAL = "neutral";
    private static final String POSITIVE = "positive";
    private static final String STYLE = "style";
    private static final String TITLE_ICON_RES = "title_icon_res";
    private static final String CANCELABLE = "cancelable";

    /**
     * Default fragment tag used by show(FragmentManager) to add this dialog.
     */
    public static final String USER_CONSENT_DIALOG = "USER_CONSENT_DIALOG";

    public enum CustomDialogButton {
        POSITIVE,
        NEGATIVE,
        NEUTRAL;
    }

    public interface CustomDialogButtonListener {

        void onCustomDialogButton(CustomDialog.CustomDialogButton customDialogButton);
    }

    /**
     * ButterKnife fills these views in onCreateView, and they stay null until bind has run.
     */
    @BindView(R.id.linearLayoutTopButtons)
    LinearLayout linearLayoutTopButtons;
    @BindView(R.id.linearLayoutBottomButtons)
    LinearLayout linearLayoutBottomButtons;
    @BindView(R.id.linearLayoutPositive)
    LinearLayout linearLayoutPositive;
    @BindView(R.id.linearLayoutNegative)
    LinearLayout linearLayoutNegative;
    @BindView(R.id.linearLayoutNeutral)
    LinearLayout linearLayoutNeutral;
    @BindView(R.id.linearLayoutPositiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R.id.linearLayoutNegativeBackground)
    LinearLayout linearLayoutNegativeBackground;
    @BindView(R.id.textViewPositive)
    TextView textViewPositive;
    @BindView(R.id.textViewNegative)
    TextView textViewNegative;
    @BindView(R.id.textViewNeutral)
    TextView textViewNeutral;
    @BindView(R.id.imageViewTitleIcon)
    ImageView imageViewTitleIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;

    /**
     * Filled from the arguments in onCreate, and onCreateView reads only these fields, never the
     * Bundle.
     */
    private DialogStyle style;
    private int titleIconRes;
    private String title;
    private String positive;
    private String message;
    private String negative;
    private String neutral;
    private boolean cancelable;
    /**
     * The listener lives only in this field and not in the arguments. A fragment recreated from
     * saved state has no listener until setButtonListener is called again, and clicks then just
     * dismiss.
     */
    private CustomDialog.CustomDialogButtonListener buttonListener;

    /**
     * Null and empty strings are left out of the Bundle, so onCreate reads them back as null.
     * onCreateView treats null and empty the same way, so for example title "" gives no TITLE key,
     * title null, and a hidden title view.
     */
    private static UserConsentDialog create(DialogStyle style, int titleIconRes, String title, String message, String positive, String negative, String neutral, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt(STYLE, style.getValue());
        args.putInt(TITLE_ICON_RES, titleIconRes);
        if (title != null && title.length() > 0) {
            args.putString(TITLE, title);
        }
        if (message != null && message.length() > 0) {
            args.putString(MESSAGE, message);
        }
        if (positive != null && positive.length() > 0) {
            args.putString(POSITIVE, positive);
        }
        if (negative != null && negative.length() > 0) {
            args.putString(NEGATIVE, negative);
        }
        if (neutral != null && neutral.length() > 0) {
            args.putString(NEUTRAL, neutral);
        }
        // Unlike the strings, the icon id, the style and this flag are always written, so onCreate
        // always gets a value for them.
        args.putBoolean(CANCELABLE, cancelable);
        UserConsentDialog fragment = new UserConsentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each text has an int resource setter and a String setter, and each setter clears the other
     * one, so the last call wins. A resource id of 0 means the String value is used.
     */
    public static class Builder {

        private final DialogStyle style;
        private int titleIconRes;
        private int titleRes;
        private String title;
        private int messageRes;
        private String message;
        private int positiveRes;
        private String positive;
        private int negativeRes;
        private String negative;
        private int neutralRes;
        private String neutral;
        /**
         * Dialogs are cancelable unless cancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(DialogStyle style) {
            this.style = style;
        }

        public Builder titleIconRes(int iconRes) {
            this.titleIconRes = iconRes;
            return this;
        }

        public Builder title(int titleRes) {
            this.title = null;
            this.titleRes = titleRes;
            return this;
        }

        public Builder title(String title) {
            this.titleRes = 0;
            this.title = title;
            return this;
        }

        public Builder message(int messageRes) {
            this.message = null;
            this.messageRes = messageRes;
            return this;
        }

        public Builder message(String message) {
            this.messageRes = 0;
            this.message = message;
            return this;
        }

        public Builder positive(int positiveRes) {
            this.positive = null;
            this.positiveRes = positiveRes;
            return this;
        }

        public Builder positive(String positive) {
            this.positiveRes = 0;
            this.positive = positive;
            return this;
        }

        public Builder negative(int negativeRes) {
            this.negative = null;
            this.negativeRes = negativeRes;
            return this;
        }

        public Builder negative(String negative) {
            this.negativeRes = 0;
            this.negative = negative;
            return this;
        }

        public Builder neutral(int neutralRes) {
            this.neutral = null;
            this.neutralRes = neutralRes;
            return this;
        }

        public Builder neutral(String neutral) {
            this.neutralRes = 0;
            this.neutral = neutral;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Resource ids are resolved here with the given Context, so the Bundle holds final text.
         * For example, title(R.string.x) followed by title("Hi") leaves titleRes at 0, so the
         * title is "Hi". A text with neither setter called stays null and its view is hidden
         * later.
         */
        public UserConsentDialog build(Context context) {
            String title = this.titleRes != 0 ? context.getString(this.titleRes) : this.title;
            String message = this.messageRes != 0 ? context.getString(this.messageRes) : this.message;
            String positive = this.positiveRes != 0 ? context.getString(this.positiveRes) : this.positive;
            String negative = this.negativeRes != 0 ? context.getString(this.negativeRes) : this.negative;
            String neutral = this.neutralRes != 0 ? context.getString(this.neutralRes) : this.neutral;
            return UserConsentDialog.create(
                    this.style,
                    this.titleIconRes,
                    title,
                    message,
                    positive,
                    negative,
                    neutral,
                    this.cancelable
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment framework runs onCreate before onCreateDialog and onCreateView, so the
        // fields are set before the views read them. With no arguments every field keeps its Java
        // default.
        Bundle args = getArguments();
        if (args != null) {
            // Turns the stored int back into a DialogStyle, the reverse of the getValue call in
            // create.
            this.style = DialogStyle.getDialogStyle(args.getInt(STYLE));
            this.titleIconRes = args.getInt(TITLE_ICON_RES);
            this.title = args.getString(TITLE);
            this.message = args.getString(MESSAGE);
            this.positive = args.getString(POSITIVE);
            this.negative = args.getString(NEGATIVE);
            this.neutral = args.getString(NEUTRAL);
            this.cancelable = args.getBoolean(CANCELABLE);
        }
    }

    /**
     * A plain Dialog with no title bar and a transparent window background, so only the inflated
     * layout's own drawing is visible.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every style listed here uses the same layout. A style not listed leaves layout at 0.
        int layout = 0;
        switch (style) {
            case PRIRIDEX:
            case TRANSLATE_VOICE:
            case UNDEFINED:
            case ZALLARIO:
                layout = R.layout.dialog_user_consent_zallario;
                break;
        }

        View view = inflater.inflate(layout, container, false);
        // Must run before any bound view field below is used, because those fields are null until
        // then.
        ButterKnife.bind(this, view);


        // An icon id of 0 means no icon, and the ImageView is removed from the layout with GONE.
        if (this.titleIconRes != 0) {
            this.imageViewTitleIcon.setImageResource(this.titleIconRes);
            this.imageViewTitleIcon.setVisibility(View.VISIBLE);
        } else {
            this.imageViewTitleIcon.setVisibility(View.GONE);
        }

        if(this.title != null && this.title.length() > 0) {
            this.textViewTitle.setText(this.title);
            this.textViewTitle.setVisibility(View.VISIBLE);
        } else {
            this.textViewTitle.setVisibility(View.GONE);
        }

        if(this.message != null && this.message.length() > 0) {
            this.textViewMessage.setText(this.message);
            // Lets a long message scroll inside its TextView instead of growing the dialog.
            this.textViewMessage.setMovementMethod(new ScrollingMovementMethod());
            this.textViewMessage.setVisibility(View.VISIBLE);
        } else {
            this.textViewMessage.setVisibility(View.GONE);
        }

        // With no positive text only the label is hidden, and the click listener is still attached
        // to its container. The background becomes INVISIBLE rather than GONE, so it keeps its
        // space in the top row. For example, with only negative text the positive slot stays empty
        // but keeps its size.
        boolean visiblePositiveButton = false;
        if(this.positive != null && this.positive.length() > 0) {
            this.textViewPositive.setText(this.positive);
            this.textViewPositive.setVisibility(View.VISIBLE);
            visiblePositiveButton = true;
        } else {
            this.textViewPositive.setVisibility(View.GONE);
        }
        // The listener is told which button was pressed before the dialog dismisses itself. With
        // no listener the click only dismisses.
        this.linearLayoutPositive.setOnClickListener(v -> {
            if(this.buttonListener != null) {
                this.buttonListener.onCustomDialogButton(CustomDialog.CustomDialogButton.POSITIVE);
            }
            dismiss();
        });
        this.linearLayoutPositiveBackground.setVisibility(visiblePositiveButton ? View.VISIBLE : View.INVISIBLE);

        boolean visibleNegativeButton = false;
        if(this.negative != null && this.negative.length() > 0) {
            this.textViewNegative.setText(this.negative);
            this.textViewNegative.setVisibility(View.VISIBLE);
            visibleNegativeButton = true;
        } else {
            this.textViewNegative.setVisibility(View.GONE);
        }
        // Same pattern as the positive button: the listener is called with NEGATIVE, then the
        // dialog dismisses.
        this.linearLayoutNegative.setOnClickListener(v -> {
            if(this.buttonListener != null) {
                this.buttonListener.onCustomDialogButton(CustomDialog.CustomDialogButton.NEGATIVE);
            }
            dismiss();
        });
        this.linearLayoutNegativeBackground.setVisibility(visibleNegativeButton ? View.VISIBLE : View.INVISIBLE);

        // The positive/negative row is shown if either of the two has text. With only neutral text
        // the top row is GONE and only the bottom row shows.
        boolean visibleTopButtons = visiblePositiveButton || visibleNegativeButton;
        boolean visibleNeutralButton = false;
        if(this.neutral != null && this.neutral.length() > 0) {
            this.textViewNeutral.setText(this.neutral);
            this.textViewNeutral.setVisibility(View.VISIBLE);
            visibleNeutralButton = true;
        } else {
            this.textViewNeutral.setVisibility(View.GONE);
        }
        // Same pattern as the other buttons: the listener is called with NEUTRAL, then the dialog
        // dismisses.
        this.linearLayoutNeutral.setOnClickListener(v -> {
            if(this.buttonListener != null) {
                this.buttonListener.onCustomDialogButton(CustomDialog.CustomDialogButton.NEUTRAL);
            }
            dismiss();
        });

        // If none of the three texts is set, both rows are GONE and the dialog has no buttons. It
        // can then be closed only by cancelling, and only when cancelable is true.
        this.linearLayoutTopButtons.setVisibility(visibleTopButtons ? View.VISIBLE : View.GONE);
        this.linearLayoutBottomButtons.setVisibility(visibleNeutralButton ? View.VISIBLE : View.GONE);

        // Applied from the argument value on each view creation, so it also holds after the
        // fragment is recreated.
        setCancelable(this.cancelable);

        return view;
    }

    /**
     * Clicks read this field when they happen, so it can be set before or after show.
     */
    public void setButtonListener(CustomDialog.CustomDialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Uses the fixed USER_CONSENT_DIALOG tag, so a fragment can be found by that tag with
     * findFragmentByTag.
     */
    public void show(FragmentManager manager) {
        show(manager, USER_CONSENT_DIALOG);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // commitAllowingStateLoss does not throw when called after the host saved its state. In
        // that case the added dialog may not be restored with the rest of the saved state.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
