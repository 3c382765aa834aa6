/*
 * Builds and shows a configurable dialog fragment with an optional title icon, title, progress
 * bar, message, text input, checkbox, selectable item list, native ad slot and up to three
 * buttons. Callers fill a Builder with strings or string resource ids, and build(Context) resolves
 * the ids and passes plain values to create(), which stores them in the fragment's argument
 * Bundle. onCreate reads that Bundle back into fields. onCreateView then picks a layout by style,
 * binds its views and shows or hides each section from those fields. Each button click reports the
 * current item selection, input text and checkbox state to whichever listeners are set, then
 * dismisses the dialog.
 */
package com.zenvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

public class CustomDialog extends DialogFragment {

    /**
     * Default tag that show(FragmentManager) uses when it adds the fragment.
     */
    public static final String CUSTOM_DIALOG = "CUSTOM_DIALOG";
    public static final String WAIT_DIALOG = "WAIT_DIALOG";

    /**
     * Keys of the argument Bundle. create() writes each one and onCreate() reads it back; string
     * keys exist only when their value was non-empty, so an absent one reads back as null.
     */
    private static final String STYLE = "style";
    private static final String SHOW_AD = "show_ad";
    private static final String TITLE_ICON_RES = "title_icon_res";
    private static final String TITLE = "title";
    private static final String SHOW_PROGRESS_BAR = "show_progress_bar";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String POSITIVE_ICON_RES = "positive_icon_res";
    private static final String NEGATIVE = "negative";
    private static final String NEGATIVE_ICON_RES = "negative_icon_res";
    private static final String NEUTRAL = "neutral";
    private static final String NEUTRAL_ICON_RES = "neutral_icon_res";
    private static final String CANCELABLE = "cancelable";
    private static final String ITEMS = "items";
    private static final String SELECTED_INDEX = "selected_index";
    private static final String INPUT_TEXT = "input_text";
    private static final String INPUT_HINT = "input_hint";
    private static final String CHECKBOX_TEXT = "checkboxText";
    private static final String CHECKED = "checked";

    /**
     * 1000 * 10 gives 10000 milliseconds. It is passed together with ADS_ERROR_RETRY to the
     * mediation builder in onCreateView.
     */
    private static final long ADS_ERROR_RETRY_DELAY = 1000 * 10; // 10 segundos
    /**
     * Retry count handed to the mediation builder, once for each of the two retry pairs it takes.
     */
    private static final int ADS_ERROR_RETRY = 1;

    /**
     * ButterKnife.bind injects these views in onCreateView, and they are null before that call.
     * The same bindings run on whichever of the three layouts is inflated, so every layout must
     * contain each of these ids.
     */
    @BindView(R.id.linearLayoutTopButtons)
    LinearLayout linearLayoutTopButtons;
    @BindView(R.id.imageViewTitleIcon)
    ImageView imageViewTitleIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.linearLayoutPositiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R.id.imageViewPositiveIcon)
    ImageView imageViewPositiveIcon;
    @BindView(R.id.textViewPositive)
    TextView textViewPositive;
    @BindView(R.id.linearLayoutPositive)
    LinearLayout linearLayoutPositive;
    @BindView(R.id.linearLayoutNegativeBackground)
    LinearLayout linearLayoutNegativeBackground;
    @BindView(R.id.imageViewNegativeIcon)
    ImageView imageViewNegativeIcon;
    @BindView(R.id.textViewNegative)
    TextView textViewNegative;
    @BindView(R.id.linearLayoutNegative)
    LinearLayout linearLayoutNegative;
    @BindView(R.id.linearLayoutNeutral)
    LinearLayout linearLayoutNeutral;
    @BindView(R.id.imageViewNeutralIcon)
    ImageView imageViewNeutralIcon;
    @BindView(R.id.textViewNeutral)
    TextView textViewNeutral;
    @BindView(R.id.linearLayoutBottomButtons)
    LinearLayout linearLayoutBottomButtons;
    @BindView(R.id.relativeLayoutNativeAd)
    RelativeLayout relativeLayoutNativeAd;
    @BindView(R.id.recyclerViewItems)
    RecyclerView recyclerViewItems;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.editTextInputValue)
    AppCompatEditText editTextInputValue;

    /**
     * Copies of the arguments, filled in onCreate. onCreateView and the click handlers read only
     * these fields, never the Bundle.
     */
    private DialogStyle style;
    private boolean showAd;
    private int titleIconRes;
    private String title;
    private boolean showProgressBar;
    private String message;
    private String positive;
    private int positiveIconRes;
    private String negative;
    private int negativeIconRes;
    private String neutral;
    private int neutralIconRes;
    private boolean cancelable;
    /**
     * Stays null when the arguments hold no CustomDialogItem, and onCreateView treats that the
     * same as an empty list.
     */
    private ArrayList<CustomDialogItem> items;
    /**
     * Initial selection handed to the adapter. The click handlers report this field only when no
     * adapter exists.
     */
    private int selectedIndex;
    private String inputText;
    private String inputHint;
    private String checkboxText;
    /**
     * A Boolean, but onCreate fills it with getBoolean, which yields false for an absent key. It
     * therefore stays null only when the fragment has no arguments.
     */
    private Boolean checked;

    /**
     * Created in onCreateView, and only when showAd is true. onDestroyView releases it.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegate;

    /**
     * Required whenever showAd is true, because onCreateView asks it for the delegate that fills
     * the ad container.
     */
    private ProvideNativeAdDelegateListener provideNativeAdDelegateListener;

    /**
     * Null when there is no item list. The click handlers use that to choose between the adapter's
     * current index and the selectedIndex field.
     */
    private CustomDialogItemsAdapter adapter;

    /**
     * The listeners are held only in these fields and are never written to the arguments, so an
     * instance rebuilt from its Bundle starts with all four null. A click simply skips any
     * listener that is null.
     */
    private CustomDialogButtonListener buttonListener;
    private CustomDialogSelectedItemListener selectedItemListener;
    private CustomDialogInputValueListener inputValueListener;
    private CustomDialogCheckboxValueListener checkboxValueListener;

    /**
     * The Builder reaches a new instance only through this method. Null or empty strings and an
     * empty item list are left out of the Bundle, while icon ids and booleans are always stored,
     * with 0 meaning no icon. Example: title "" stores no TITLE key, so the title field reads back
     * as null and textViewTitle is GONE.
     */
    private static CustomDialog create(DialogStyle style,
                                       boolean showAd,
                                       int titleIconRes,
                                       String title,
                                       boolean showProgressBar,
                                       String message,
                                       String positive,
                                       int positiveIconRes,
                                       String negative,
                                       int negativeIconRes,
                                       String neutral,
                                       int neutralIconRes,
                                       boolean cancelable,
                                       ArrayList<CustomDialogItem> items,
                                       int selectedIndex,
                                       String inputText,
                                       String inputHint,
                                       String checkboxText,
                                       Boolean checked) {
        Bundle arguments = new Bundle();
        // The style travels as its int value, and DialogStyle.getDialogStyle maps it back to the
        // enum in onCreate.
        arguments.putInt(STYLE, style.getValue());
        arguments.putBoolean(SHOW_AD, showAd);
        arguments.putInt(TITLE_ICON_RES, titleIconRes);
        if (title != null && title.length() > 0)
            arguments.putString(TITLE, title);
        arguments.putBoolean(SHOW_PROGRESS_BAR, showProgressBar);
        if (message != null && message.length() > 0)
            arguments.putString(MESSAGE, message);
        if (positive != null && positive.length() > 0)
            arguments.putString(POSITIVE, positive);
        arguments.putInt(POSITIVE_ICON_RES, positiveIconRes);
        if (negative != null && negative.length() > 0)
            arguments.putString(NEGATIVE, negative);
        arguments.putInt(NEGATIVE_ICON_RES, negativeIconRes);
        if (neutral != null && neutral.length() > 0)
            arguments.putString(NEUTRAL, neutral);
        arguments.putInt(NEUTRAL_ICON_RES, neutralIconRes);
        arguments.putBoolean(CANCELABLE, cancelable);
        // The list goes in as a Serializable, so its elements are serialized along with it
        // whenever the Bundle is written out.
        if (items != null && items.size() > 0)
            arguments.putSerializable(ITEMS, items);
        arguments.putInt(SELECTED_INDEX, selectedIndex);
        if (inputText != null && inputText.length() > 0)
            arguments.putString(INPUT_TEXT, inputText);
        if (inputHint != null && inputHint.length() > 0)
            arguments.putString(INPUT_HINT, inputHint);
        if (checkboxText != null && checkboxText.length() > 0)
            arguments.putString(CHECKBOX_TEXT, checkboxText);
        // Stored only when the caller chose a value. Otherwise onCreate reads the missing key as
        // false.
        if (checked != null)
            arguments.putBoolean(CHECKED, checked);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(arguments);
        return customDialog;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, which is why all
     * configuration travels in the arguments Bundle rather than in constructor parameters.
     */
    public CustomDialog() {
        // vacio
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default: null strings and style, zero ids
        // and false flags.
        Bundle arguments = getArguments();
        if (arguments != null) {
            style = DialogStyle.getDialogStyle(arguments.getInt(STYLE));
            showAd = arguments.getBoolean(SHOW_AD);
            titleIconRes = arguments.getInt(TITLE_ICON_RES);
            title = arguments.getString(TITLE);
            showProgressBar = arguments.getBoolean(SHOW_PROGRESS_BAR);
            message = arguments.getString(MESSAGE);
            positive = arguments.getString(POSITIVE);
            positiveIconRes = arguments.getInt(POSITIVE_ICON_RES);
            negative = arguments.getString(NEGATIVE);
            negativeIconRes = arguments.getInt(NEGATIVE_ICON_RES);
            neutral = arguments.getString(NEUTRAL);
            neutralIconRes = arguments.getInt(NEUTRAL_ICON_RES);
            cancelable = arguments.getBoolean(CANCELABLE);
            // The list is rebuilt element by element, keeping only CustomDialogItem instances. If
            // none survive, items stays null. Example: a stored list of two items gives a
            // two-element items field.
            Serializable arrayListSerializable = arguments.getSerializable(ITEMS);
            if (arrayListSerializable instanceof ArrayList) {
                ArrayList arrayList = (ArrayList) arrayListSerializable;
                if (arrayList.size() > 0) {
                    for (Object object : arrayList) {
                        if (object instanceof CustomDialogItem) {
                            if (items == null)
                                items = new ArrayList<>();
                            items.add((CustomDialogItem) object);
                        }
                    }
                }
            }
            selectedIndex = arguments.getInt(SELECTED_INDEX);
            inputText = arguments.getString(INPUT_TEXT);
            inputHint = arguments.getString(INPUT_HINT);
            checkboxText = arguments.getString(CHECKBOX_TEXT);
            // Absent when Builder.checked was never set, and in that case this reads false.
            checked = arguments.getBoolean(CHECKED);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with no title bar. The transparent window background means only the
        // inflated layout's own background is visible.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These stay 0 only if the style matches none of the cases below.
        int layoutId = 0;
        int tintColorId = 0;

        // UNDEFINED falls back to the same layout and tint as PRIRIDEX. The tint only colours the
        // progress bar.
        switch (style) {
            case UNDEFINED:
                layoutId = R.layout.dialog_custom_priridex;
                tintColorId = R.color.blue_priridex;
                break;
            case PRIRIDEX:
                layoutId = R.layout.dialog_custom_priridex;
                tintColorId = R.color.blue_priridex;
                break;
            case TRANSLATE_VOICE:
                layoutId = R.layout.dialog_custom_voice_translater;
                tintColorId = R.color.colorPrimary;
                break;
            case ZALLARIO:
                layoutId = R.layout.dialog_custom_zallario;
                tintColorId = R.color.blue_zallario_dark;
                break;
        }

        // attachToRoot is false because the DialogFragment itself places the returned view inside
        // the dialog.
        View dialogView = inflater.inflate(layoutId, container, false);

        // Must run before any bound view below is touched, since those fields are null until then.
        ButterKnife.bind(this, dialogView);

        // title and message

        if (titleIconRes != 0) {
            // A titleIconRes of 0 means no icon, and the ImageView is then GONE.
            imageViewTitleIcon.setImageResource(titleIconRes);
            imageViewTitleIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewTitleIcon.setVisibility(View.GONE);
        }

        if (title != null && title.length() > 0) {
            textViewTitle.setText(title);
            textViewTitle.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        // progressBar

        if (showProgressBar) {
            // Before Lollipop, the indeterminate drawable is wrapped with DrawableCompat so the
            // tint applies, then unwrapped and set back. Newer versions instead recolour it in
            // place with a SRC_IN colour filter, which keeps the drawable's alpha and replaces its
            // colour with the style's tint.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable wrapDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getContext(), tintColorId));
                progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), tintColorId), PorterDuff.Mode.SRC_IN);
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (message != null && message.length() > 0) {
            textViewMessage.setText(message);
            textViewMessage.setVisibility(View.VISIBLE);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }

        // input

        if ((inputText != null && inputText.length() > 0)
                || (inputHint != null && inputHint.length() > 0)) {
            // This branch runs when either the text or the hint is non-empty. For a hint-only
            // dialog, setText(null) leaves the field empty beneath the hint.
            textInputLayout.setVisibility(View.VISIBLE);
            editTextInputValue.setVisibility(View.VISIBLE);
            editTextInputValue.setText(inputText);
            textInputLayout.setHint(inputHint);
        } else {
            textInputLayout.setVisibility(View.GONE);
            editTextInputValue.setVisibility(View.GONE);
        }

        // checkbox

        if (checkboxText != null && checkboxText.length() > 0) {
            // A null checked value shows the box unchecked. When the checkbox is hidden it is
            // forced unchecked, so a checkbox listener then receives false.
            checkBox.setText(checkboxText);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(checked != null ? checked : false);
        } else {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        }

        // buttons

        boolean visibilityTopButtons = false;
        // The top row holds positive and negative, and the bottom row holds neutral. Each row
        // starts hidden and becomes visible once any text or icon of its buttons is set.
        boolean visibilityBottomButtons = false;
        boolean visibilityNegative = false;

        if (positive != null && positive.length() > 0) {
            textViewPositive.setText(positive);
            textViewPositive.setVisibility(View.VISIBLE);
            visibilityTopButtons = true;
        } else {
            textViewPositive.setVisibility(View.GONE);
        }

        if (positiveIconRes != 0) {
            imageViewPositiveIcon.setImageResource(positiveIconRes);
            imageViewPositiveIcon.setVisibility(View.VISIBLE);
            visibilityTopButtons = true;
        } else {
            imageViewPositiveIcon.setVisibility(View.GONE);
        }

        // The listeners fire in a fixed order: selected item, input value, checkbox value, plain
        // button. dismiss() runs last, so every listener still sees the current view state.
        // With no item list, selectedItem stays null and the index is the one given to the Builder.
        linearLayoutPositive.setOnClickListener(new CustomDialogPositiveClickListener(this));

        // This is evaluated before the negative checks, so it reflects only the positive text and
        // icon. It uses INVISIBLE rather than GONE, so the background keeps its space in the row.
        // Example: with only a negative text set, the positive background is invisible while the
        // top row is visible.
        linearLayoutPositiveBackground.setVisibility(visibilityTopButtons ? View.VISIBLE : View.INVISIBLE);

        // Setting the negative text or icon also makes the whole top row visible, even if the
        // positive button is empty.
        if (negative != null && negative.length() > 0) {
            textViewNegative.setText(negative);
            textViewNegative.setVisibility(View.VISIBLE);
            visibilityNegative = true;
            visibilityTopButtons = true;
        } else {
            textViewNegative.setVisibility(View.GONE);
        }

        if (negativeIconRes != 0) {
            imageViewNegativeIcon.setImageResource(negativeIconRes);
            imageViewNegativeIcon.setVisibility(View.VISIBLE);
            visibilityNegative = true;
            visibilityTopButtons = true;
        } else {
            imageViewNegativeIcon.setVisibility(View.GONE);
        }

        // The click listener is attached whether or not the negative button has any content.
        linearLayoutNegative.setOnClickListener(new CustomDialogNegativeClickListener(this));

        // INVISIBLE, like the positive background, so the row keeps its layout when the negative
        // button is empty.
        linearLayoutNegativeBackground.setVisibility(visibilityNegative ? View.VISIBLE : View.INVISIBLE);

        if (neutral != null && neutral.length() > 0) {
            textViewNeutral.setText(neutral);
            textViewNeutral.setVisibility(View.VISIBLE);
            visibilityBottomButtons = true;
        } else {
            textViewNeutral.setVisibility(View.GONE);
        }

        if (neutralIconRes != 0) {
            imageViewNeutralIcon.setImageResource(neutralIconRes);
            imageViewNeutralIcon.setVisibility(View.VISIBLE);
            visibilityBottomButtons = true;
        } else {
            imageViewNeutralIcon.setVisibility(View.GONE);
        }

        // Attached unconditionally, just like the positive and negative listeners.
        linearLayoutNeutral.setOnClickListener(new CustomDialogNeutralClickListener(this));

        // GONE, unlike the button backgrounds, so an empty row takes no space in the dialog.
        linearLayoutTopButtons.setVisibility(visibilityTopButtons ? View.VISIBLE : View.GONE);
        linearLayoutBottomButtons.setVisibility(visibilityBottomButtons ? View.VISIBLE : View.GONE);

        // native ad

        relativeLayoutNativeAd.setVisibility(showAd ? View.VISIBLE : View.GONE);
        if (showAd) {
            // The provider must be set with setNativeAdRendererConfigListener before the view is
            // created; otherwise showing an ad throws here.
            if (this.provideNativeAdDelegateListener == null)
                throw new RuntimeException("Si se quiere mostrar anuncios la actividad o fragmento que lo muestra debe implementar la interfaz ProvideNativeAdDelegateListener");
            // The provider builds the delegate for this container. The same retry count and 10000
            // ms delay are passed for both retry pairs.
            nativeAdMediationDelegate = new NativeAdMediationDelegate.Builder(true).addDelegate(
                    provideNativeAdDelegateListener.onGetNativeAdDelegate(relativeLayoutNativeAd),
                    ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY
            ).build();
            // onCreate receives the context before loadAd runs. Both load callbacks below only log
            // the outcome.
            nativeAdMediationDelegate.onCreate(getContext());
            nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override
                public void onAdLoaded(NativeAdDelegate mediatorDelegate) {
                    Timber.d("NativeAd cargado correctamente por: %s", mediatorDelegate);
                }

                @Override
                public void onAdLoadFailed(NativeAdDelegate mediatorDelegate, AdLoadError error) {
                    Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, mediatorDelegate);
                }
            });
        }

        // items

        if (items != null && items.size() > 0) {
            // The adapter receives the whole list and the initial selectedIndex, and tracks later
            // selection changes itself. The click handlers read those changes back through
            // getItemSelected and getSelectedIndex.
            adapter = new CustomDialogItemsAdapter(items, selectedIndex);
            recyclerViewItems.setAdapter(adapter);
            // Items are laid out vertically, top to bottom, without reversing.
            recyclerViewItems.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerViewItems.setVisibility(View.VISIBLE);
        } else {
            recyclerViewItems.setVisibility(View.GONE);
        }

        // Applied on every view creation, so back presses and outside taps follow the Builder's
        // cancelable flag, which defaults to true.
        setCancelable(cancelable);

        return dialogView;
    }

    /**
     * Stops the ad mediation with the view, so its retries don't go on loading into a detached
     * container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAdMediationDelegate != null)
            nativeAdMediationDelegate.onDestroy();
    }

    /**
     * Reached through CustomDialogPositiveClickListener, and the view argument is not read. The
     * input value falls back to "" when the edit text holds no Editable.
     */
    void onPositiveClick(View view) {
        CustomDialogItem selectedItem = null;
        if (adapter != null)
            selectedItem = adapter.getItemSelected();
        if (selectedItemListener != null)
            selectedItemListener.onCustomDialogSelectedItem(CustomDialogButton.POSITIVE, selectedItem, adapter != null ? adapter.getSelectedIndex() : selectedIndex);
        if (inputValueListener != null)
            inputValueListener.onCustomDialogInputValue(CustomDialogButton.POSITIVE, editTextInputValue.getText() != null ? editTextInputValue.getText().toString() : "");
        if (checkboxValueListener != null)
            checkboxValueListener.onCustomDialogCheckboxValue(CustomDialogButton.POSITIVE, checkBox.isChecked());
        if (buttonListener != null)
            buttonListener.onCustomDialogButton(CustomDialogButton.POSITIVE);
        dismiss();
    }

    /**
     * Same steps as onPositiveClick; only the reported button differs, here NEGATIVE.
     */
    void onNegativeClick(View view) {
        CustomDialogItem selectedItem = null;
        if (adapter != null)
            selectedItem = adapter.getItemSelected();
        if (selectedItemListener != null)
            selectedItemListener.onCustomDialogSelectedItem(CustomDialogButton.NEGATIVE, selectedItem, adapter != null ? adapter.getSelectedIndex() : selectedIndex);
        if (inputValueListener != null)
            inputValueListener.onCustomDialogInputValue(CustomDialogButton.NEGATIVE, editTextInputValue.getText() != null ? editTextInputValue.getText().toString() : "");
        if (checkboxValueListener != null)
            checkboxValueListener.onCustomDialogCheckboxValue(CustomDialogButton.NEGATIVE, checkBox.isChecked());
        if (buttonListener != null)
            buttonListener.onCustomDialogButton(CustomDialogButton.NEGATIVE);
        dismiss();
    }

    /**
     * Same steps as onPositiveClick; only the reported button differs, here NEUTRAL.
     */
    void onNeutralClick(View view) {
        CustomDialogItem selectedItem = null;
        if (adapter != null)
            selectedItem = adapter.getItemSelected();
        if (selectedItemListener != null)
            selectedItemListener.onCustomDialogSelectedItem(CustomDialogButton.NEUTRAL, selectedItem, adapter != null ? adapter.getSelectedIndex() : selectedIndex);
        if (inputValueListener != null)
            inputValueListener.onCustomDialogInputValue(CustomDialogButton.NEUTRAL, editTextInputValue.getText() != null ? editTextInputValue.getText().toString() : "");
        if (checkboxValueListener != null)
            checkboxValueListener.onCustomDialogCheckboxValue(CustomDialogButton.NEUTRAL, checkBox.isChecked());
        if (buttonListener != null)
            buttonListener.onCustomDialogButton(CustomDialogButton.NEUTRAL);
        dismiss();
    }

    /**
     * Each setter replaces any earlier listener of the same kind, since the dialog keeps only one
     * of each.
     */
    public void setButtonListener(CustomDialogButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setCheckboxValueListener(CustomDialogCheckboxValueListener listener) {
        this.checkboxValueListener = listener;
    }

    public void setInputValueListener(CustomDialogInputValueListener listener) {
        this.inputValueListener = listener;
    }

    /**
     * Must be called before the view is created when showAd is true, because onCreateView reads it
     * there.
     */
    public void setNativeAdRendererConfigListener(ProvideNativeAdDelegateListener listener) {
        this.provideNativeAdDelegateListener = listener;
    }

    public void setSelectedItemListener(CustomDialogSelectedItemListener listener) {
        this.selectedItemListener = listener;
    }

    /**
     * Shows the dialog under the default CUSTOM_DIALOG tag.
     */
    public void show(FragmentManager manager) {
        show(manager, CUSTOM_DIALOG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction instead of the inherited show.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss does not throw when the host has already saved its state, as
        // commit would. The add may then be lost if the host is later restored.
        transaction.commitAllowingStateLoss();
    }

    //region classes

    public static class Builder {
        /**
         * Each text has both a resource-id field and a string field. Setting one form clears the
         * other, so the last call wins, and build() uses the id whenever it is non-zero.
         */
        private final DialogStyle style;
        private boolean showAd;
        private int titleIconRes;
        private int titleRes;
        private String title;
        private boolean showProgressBar;
        private int messageRes;
        private String message;
        private int positiveRes;
        private String positive;
        private int positiveIconRes;
        private int negativeRes;
        private String negative;
        private int negativeIconRes;
        private int neutralRes;
        private String neutral;
        private int neutralIconRes;
        /**
         * The dialog can be cancelled by default unless cancelable(false) is called.
         */
        private boolean cancelable = true;
        private ArrayList<CustomDialogItem> items;
        /**
         * Default -1. It is passed to the adapter and reported unchanged when there is no list.
         */
        private int selectedIndex = -1;
        private int inputTextRes;
        private String inputText;
        private int inputHintRes;
        private String inputHint;
        private int checkboxTextRes;
        private String checkboxText;
        private Boolean checked;

        public Builder(DialogStyle style) {
            this.style = style;
        }

        public Builder showAd(boolean showAd) {
            this.showAd = showAd;
            return this;
        }

        public Builder titleIconRes(int titleIconRes) {
            this.titleIconRes = titleIconRes;
            return this;
        }

        /**
         * Clears any string title so build() resolves this id instead.
         */
        public Builder title(int titleRes) {
            this.title = null;
            this.titleRes = titleRes;
            return this;
        }

        /**
         * Resets the id to 0 so build() uses this string, even a null one.
         */
        public Builder title(String title) {
            this.titleRes = 0;
            this.title = title;
            return this;
        }

        public Builder showProgressBar(boolean showProgressBar) {
            this.showProgressBar = showProgressBar;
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

        public Builder positiveIconRes(int positiveIconRes) {
            this.positiveIconRes = positiveIconRes;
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

        public Builder negativeIconRes(int negativeIconRes) {
            this.negativeIconRes = negativeIconRes;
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

        public Builder neutralIconRes(int neutralIconRes) {
            this.neutralIconRes = neutralIconRes;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The list is kept by reference until build(), so changes made to it before build() are
         * included.
         */
        public Builder items(ArrayList<CustomDialogItem> items,
                             int selectedIndex) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            return this;
        }

        /**
         * Wraps each string in a SimpleCustomDialogItem, keeping order, so index i of the strings
         * matches index i of the items.
         */
        public Builder titles(ArrayList<String> items,
                              int selectedIndex) {
            ArrayList<CustomDialogItem> dialogItems = new ArrayList<>();
            for (String strItem : items)
                dialogItems.add(new SimpleCustomDialogItem(strItem));
            return items(dialogItems, selectedIndex);
        }

        public Builder inputText(int inputTextRes) {
            this.inputText = null;
            this.inputTextRes = inputTextRes;
            return this;
        }

        public Builder inputText(String inputText) {
            this.inputTextRes = 0;
            this.inputText = inputText;
            return this;
        }

        public Builder inputHint(int inputHintRes) {
            this.inputHint = null;
            this.inputHintRes = inputHintRes;
            return this;
        }

        public Builder inputHint(String inputHint) {
            this.inputHintRes = 0;
            this.inputHint = inputHint;
            return this;
        }

        public Builder checkboxText(int checkboxTextRes) {
            this.checkboxText = null;
            this.checkboxTextRes = checkboxTextRes;
            return this;
        }

        public Builder checkboxText(String checkboxText) {
            this.checkboxTextRes = 0;
            this.checkboxText = checkboxText;
            return this;
        }

        public Builder checked(Boolean checked) {
            this.checked = checked;
            return this;
        }

        /**
         * Each text comes from context.getString when its id is non-zero, otherwise from the
         * string field. Example: title("Hi") after title(R.string.x) clears the id and yields
         * "Hi". The context is used only for non-zero ids.
         */
        public CustomDialog build(Context context) {
            String title       = titleRes      != 0 ? context.getString(titleRes)      : this.title;
            String message     = messageRes    != 0 ? context.getString(messageRes)    : this.message;
            String positive    = positiveRes   != 0 ? context.getString(positiveRes)   : this.positive;
            String negative    = negativeRes   != 0 ? context.getString(negativeRes)   : this.negative;
            String neutral     = neutralRes    != 0 ? context.getString(neutralRes)    : this.neutral;
            String inputText   = inputTextRes  != 0 ? context.getString(inputTextRes)  : this.inputText;
            String inputHint   = inputHintRes  != 0 ? context.getString(inputHintRes)  : this.inputHint;
            String checkboxText= checkboxTextRes != 0 ? context.getString(checkboxTextRes) : this.checkboxText;
            // Every call creates a new instance, so one Builder can produce several dialogs with
            // the same settings.
            return create(style, showAd, titleIconRes, title, showProgressBar, message, positive, positiveIconRes, negative, negativeIconRes, neutral, neutralIconRes, cancelable, items, selectedIndex, inputText, inputHint, checkboxText, checked);
        }
    }

    /**
     * Identifies the clicked button. Each listener receives it, so a single listener can handle
     * all three buttons.
     */
    public enum CustomDialogButton {
        POSITIVE,
        NEGATIVE,
        NEUTRAL
    }

    /**
     * Called once in each onCreateView where showAd is true, with the container the returned
     * delegate must fill.
     */
    public interface ProvideNativeAdDelegateListener {
        NativeAdDelegate onGetNativeAdDelegate(RelativeLayout relativeLayoutNativeAd);
    }

    /**
     * Invoked after the value listeners, just before dismiss.
     */
    public interface CustomDialogButtonListener {
        void onCustomDialogButton(CustomDialogButton customDialogButton);
    }

    /**
     * index comes from the adapter's own selection state, not from the selectedIndex passed to the
     * Builder, unless the dialog has no item list.
     */
    public interface CustomDialogSelectedItemListener {
        void onCustomDialogSelectedItem(CustomDialogButton customDialogButton, CustomDialogItem item, int index);
    }

    /**
     * Receives the edit text's content at click time, or "" when it holds no Editable.
     */
    public interface CustomDialogInputValueListener {
        void onCustomDialogInputValue(CustomDialogButton customDialogButton, String value);
    }

    /**
     * Receives the checkbox state at click time, which is false whenever the checkbox was hidden.
     */
    public interface CustomDialogCheckboxValueListener {
        void onCustomDialogCheckboxValue(CustomDialogButton customDialogButton, boolean checked);
    }

    //endregion
}
