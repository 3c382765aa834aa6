/*
 * Shows a dialog where the user picks four PDF reader options (page transition, page layout,
 * scroll direction and theme) and can also show a native ad. onCreate reads the ad flags from the
 * arguments and gets PrefUtil and AdsHelperBase injected. onCreateView binds the views, seeds the
 * four pending int fields from the stored preferences, highlights the matching options and wires
 * the click listeners. Tapping an option only changes its pending field and recolours its group;
 * nothing is stored until Apply writes all four values through PrefUtil and asks the host
 * PdfReaderEditor to reconfigure. Close dismisses without saving, and onDetach tears down the ad
 * delegate if one was built.
 */
package com.zallario.pdf.editor.reader.customDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.MoPubAdsHelper;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import javax.inject.Inject;

import timber.log.Timber;

public class CustomDialogSettings extends DialogFragment {

    /**
     * Static, so every instance of the dialog shares it; the one-argument show reads whatever the
     * last three-argument call stored here, which is null if that call never happened.
     */
    private static PdfReaderEditor activity;
    /**
     * Also static: each three-argument show overwrites it with the Bundle it was given and sets
     * that same object as the new dialog's arguments.
     */
    private static Bundle params;

    /**
     * Passed as both retry-count arguments of each ad delegate, while ADS_ERROR_RETRY_DELAY fills
     * both delay arguments.
     */
    private int ADS_ERROR_RETRY = 1;
    private long ADS_ERROR_RETRY_DELAY = 10000;

    @Inject
    PrefUtil prefUtil;
    @Inject
    AdsHelperBase adsHelperBase;

    @BindView(R.id.transition_jump)
    TextView transitionJumpText;
    @BindView(R.id.transition_continuous)
    TextView transitionContinuousText;

    @BindView(R.id.layout_single)
    TextView layoutSingleText;
    @BindView(R.id.layout_double)
    TextView layoutDoubleText;
    @BindView(R.id.layout_automatic)
    TextView layoutAutomaticText;

    @BindView(R.id.scroll_horizontal)
    TextView scrollHorizontalText;
    @BindView(R.id.scroll_vertical)
    TextView scrollVerticalText;

    @BindView(R.id.theme_default)
    TextView themeDefaultText;
    @BindView(R.id.theme_night)
    TextView themeNightText;

    @BindView(R.id.native_ad_layout)
    RelativeLayout nativeAdLayout;

    @BindView(R.id.close_button)
    LinearLayout close;
    @BindView(R.id.apply_button)
    LinearLayout apply;

    /**
     * Pending selections, one code per group: transition 0 jump / 1 continuous, layout 0 single /
     * 1 double / 2 automatic, scroll 0 horizontal / 1 vertical, theme 0 default / 1 night. They
     * start at 0 and reach the preferences only on Apply.
     */
    private int pageTransition;
    private int pageLayout;
    private int scrollDirection;
    private int themeMode;

    /**
     * Both are read from the arguments in onCreate; the ad is shown only when showAd is true and
     * adId is neither null nor empty.
     */
    private String adId;
    private boolean showAd;

    /**
     * Stays null when no ad is requested, which is why onDetach checks it before destroying.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    /**
     * Passes a fresh empty Bundle, so SHOW_AD reads as false and this path never shows an ad.
     */
    public static void show(FragmentManager fragmentManager) {
        // Reuses the activity from the previous show call
        show(fragmentManager, new Bundle(), activity);
    }

    public static void show(FragmentManager fragmentManager, Bundle bundle, PdfReaderEditor pdfReaderEditor) {
        CustomDialogSettings settingsDialog = new CustomDialogSettings();
        params = bundle;
        settingsDialog.setArguments(params);
        settingsDialog.show(fragmentManager, "CUSTOM_DIALOG_BOOKMARKS");
        // The one-argument show passes it on; Apply reconfigures the activity the dialog is in.
        activity = pdfReaderEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null only when no Bundle was set; Bundle.getBoolean defaults to false
        // and getString to null when a key is missing.
        final Bundle args = getArguments();
        if (args != null) {
            showAd = args.getBoolean("SHOW_AD");
            adId = args.getString("AD_ID");
        }
        // Fills prefUtil and adsHelperBase, which onCreateView uses, so it has to run before the
        // view is built.
        App.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // No title bar and a transparent window background, so only the inflated layout is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_pdf_settings, container, false);
        // Binding has to come before the calls below, because each of them touches the bound
        // views.
        ButterKnife.bind(this, view);

        // prepareAppearance also seeds the pending fields; the listener methods then change them
        // only on click.
        prepareAppearance();
        pageTransitionListeners();
        pageLayoutListeners();
        scrollDirectionListeners();
        themeModeListeners();

        close.setOnClickListener(v -> {
            // Unlike dismiss, this does not throw if the activity's state was already saved.
            dismissAllowingStateLoss();
        });

        // The host must be a PdfReaderEditor, or the cast throws; requireActivity throws if the
        // fragment is no longer attached.
        apply.setOnClickListener(v -> {
            prefUtil.setPdfPageTransition(getContext(), pageTransition);
            prefUtil.setPdfPageLayout(getContext(), pageLayout);
            prefUtil.setPdfScrollDirection(getContext(), scrollDirection);
            prefUtil.setPdfThemeMode(getContext(), themeMode);
            ((PdfReaderEditor) requireActivity()).setActivityConfiguration();
            dismissAllowingStateLoss();
        });

        // TextUtils.isEmpty covers both a null and an empty id.
        if (showAd && !TextUtils.isEmpty(adId)) {
            nativeAdLayout.setVisibility(View.VISIBLE);
            // Two delegates are added in this order: one from the injected helper for a small
            // native ad using adId, and one built for the bottom placement without an id, each
            // with the same retry count and delay.
            NativeAdMediationDelegate.Builder mediationDelegateBuilder = new NativeAdMediationDelegate.Builder(true);

            nativeAdMediationDelegateBottom = mediationDelegateBuilder
                    .addDelegate(adsHelperBase.getAdsHelper().getNativeAdDelegate(nativeAdLayout, NativeAdType.SMALL, adId, false),
                            ADS_ERROR_RETRY,
                            ADS_ERROR_RETRY_DELAY,
                            ADS_ERROR_RETRY,
                            ADS_ERROR_RETRY_DELAY)
                    .addDelegate(MoPubAdsHelper.createMoPubNativeAdDelegate(nativeAdLayout, MoPubAdsHelper.NativePlace.BOTTOM),
                            ADS_ERROR_RETRY,
                            ADS_ERROR_RETRY_DELAY,
                            ADS_ERROR_RETRY,
                            ADS_ERROR_RETRY_DELAY)
                    .build();
            // The delegate gets its context here, before loadAd is called on it.
            nativeAdMediationDelegateBottom.onCreate(requireContext());

            // The listener only logs; a failed load does not hide nativeAdLayout again.
            nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override
                public void onAdLoadFailed(NativeAdDelegate ad, AdLoadError error) {
                    Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, ad);
                }

                @Override
                public void onAdLoaded(NativeAdDelegate ad) {
                    Timber.d("NativeAd cargado correctamente por: %s", ad);
                }
            });
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Highlights the stored choice in each group and copies it into the pending field. A stored
     * value outside a group's cases matches nothing. For example, a layout value of 3 highlights
     * no layout option and leaves pageLayout at 0, so Apply would then save 0.
     */
    private void prepareAppearance() {
        switch (prefUtil.getPdfPageTransition(getContext())) {
            case 0: {
                transitionJumpText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(transitionJumpText, R.color.colorPrimary);
                pageTransition = 0;
            } break;

            case 1: {
                transitionContinuousText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(transitionContinuousText, R.color.colorPrimary);
                pageTransition = 1;
            } break;
        }

        switch (prefUtil.getPdfPageLayout(getContext())) {
            case 0: {
                layoutSingleText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(layoutSingleText, R.color.colorPrimary);
                pageLayout = 0;
            } break;

            case 1: {
                layoutDoubleText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(layoutDoubleText, R.color.colorPrimary);
                pageLayout = 1;
            } break;

            case 2: {
                layoutAutomaticText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(layoutAutomaticText, R.color.colorPrimary);
                pageLayout = 2;
            } break;
        }

        switch (prefUtil.getPdfScrollDirection(getContext())) {
            case 0: {
                scrollHorizontalText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(scrollHorizontalText, R.color.colorPrimary);
                scrollDirection = 0;
            } break;

            case 1: {
                scrollVerticalText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(scrollVerticalText, R.color.colorPrimary);
                scrollDirection = 1;
            } break;
        }

        switch (prefUtil.getPdfThemeMode(getContext())) {
            case 0: {
                themeDefaultText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(themeDefaultText, R.color.colorPrimary);
                themeMode = 0;
            } break;

            case 1: {
                themeNightText.setTextColor(getResources().getColor(R.color.colorPrimary));
                setTextViewDrawableColor(themeNightText, R.color.colorPrimary);
                themeMode = 1;
            } break;
        }
    }

    /**
     * Each listener sets the pending field, paints the tapped option and its icons colorPrimary
     * and paints every other option in the group colorGreyTint, so exactly one option per group
     * looks selected.
     */
    private void pageTransitionListeners() {
        transitionJumpText.setOnClickListener(v -> {
            pageTransition = 0;
            transitionJumpText.setTextColor(getResources().getColor(R.color.colorPrimary));
            transitionContinuousText.setTextColor(getResources().getColor(R.color.colorGreyTint));

            setTextViewDrawableColor(transitionJumpText, R.color.colorPrimary);
            setTextViewDrawableColor(transitionContinuousText, R.color.colorGreyTint);
        });

        transitionContinuousText.setOnClickListener(v -> {
            pageTransition = 1;
            transitionJumpText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            transitionContinuousText.setTextColor(getResources().getColor(R.color.colorPrimary));

            setTextViewDrawableColor(transitionJumpText, R.color.colorGreyTint);
            setTextViewDrawableColor(transitionContinuousText, R.color.colorPrimary);
        });
    }

    /**
     * With three options, each click greys the other two; tapping Automatic, for example, sets
     * pageLayout to 2.
     */
    private void pageLayoutListeners() {
        layoutSingleText.setOnClickListener(v -> {
            pageLayout = 0;
            layoutSingleText.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutDoubleText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            layoutAutomaticText.setTextColor(getResources().getColor(R.color.colorGreyTint));

            setTextViewDrawableColor(layoutSingleText, R.color.colorPrimary);
            setTextViewDrawableColor(layoutDoubleText, R.color.colorGreyTint);
            setTextViewDrawableColor(layoutAutomaticText, R.color.colorGreyTint);
        });

        layoutDoubleText.setOnClickListener(v -> {
            pageLayout = 1;
            layoutSingleText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            layoutDoubleText.setTextColor(getResources().getColor(R.color.colorPrimary));
            layoutAutomaticText.setTextColor(getResources().getColor(R.color.colorGreyTint));

            setTextViewDrawableColor(layoutSingleText, R.color.colorGreyTint);
            setTextViewDrawableColor(layoutDoubleText, R.color.colorPrimary);
            setTextViewDrawableColor(layoutAutomaticText, R.color.colorGreyTint);
        });

        layoutAutomaticText.setOnClickListener(v -> {
            pageLayout = 2;
            layoutSingleText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            layoutDoubleText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            layoutAutomaticText.setTextColor(getResources().getColor(R.color.colorPrimary));

            setTextViewDrawableColor(layoutSingleText, R.color.colorGreyTint);
            setTextViewDrawableColor(layoutDoubleText, R.color.colorGreyTint);
            setTextViewDrawableColor(layoutAutomaticText, R.color.colorPrimary);
        });
    }

    /**
     * Same two-option pattern as the transition group: 0 is horizontal and 1 is vertical.
     */
    private void scrollDirectionListeners() {
        scrollHorizontalText.setOnClickListener(v -> {
            scrollDirection = 0;
            scrollHorizontalText.setTextColor(getResources().getColor(R.color.colorPrimary));
            scrollVerticalText.setTextColor(getResources().getColor(R.color.colorGreyTint));

            setTextViewDrawableColor(scrollHorizontalText, R.color.colorPrimary);
            setTextViewDrawableColor(scrollVerticalText, R.color.colorGreyTint);
        });

        scrollVerticalText.setOnClickListener(v -> {
            scrollDirection = 1;
            scrollHorizontalText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            scrollVerticalText.setTextColor(getResources().getColor(R.color.colorPrimary));

            setTextViewDrawableColor(scrollHorizontalText, R.color.colorGreyTint);
            setTextViewDrawableColor(scrollVerticalText, R.color.colorPrimary);
        });
    }

    /**
     * The theme choice stays pending like the rest and takes effect only after Apply saves it.
     */
    private void themeModeListeners() {
        themeDefaultText.setOnClickListener(v -> {
            themeMode = 0;
            themeDefaultText.setTextColor(getResources().getColor(R.color.colorPrimary));
            themeNightText.setTextColor(getResources().getColor(R.color.colorGreyTint));

            setTextViewDrawableColor(themeDefaultText, R.color.colorPrimary);
            setTextViewDrawableColor(themeNightText, R.color.colorGreyTint);
        });

        themeNightText.setOnClickListener(v -> {
            themeMode = 1;
            themeDefaultText.setTextColor(getResources().getColor(R.color.colorGreyTint));
            themeNightText.setTextColor(getResources().getColor(R.color.colorPrimary));

            setTextViewDrawableColor(themeDefaultText, R.color.colorGreyTint);
            setTextViewDrawableColor(themeNightText, R.color.colorPrimary);
        });
    }

    /**
     * colorRes is a resource id, not a colour value. Null entries, meaning sides without a drawable,
     * are skipped. SRC_IN keeps each drawable's shape and replaces its colour.
     */
    private void setTextViewDrawableColor(TextView textView, int colorRes) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // getCompoundDrawables returns the left, top, right and bottom slots, and each
                // non-null one gets its own new filter.
                drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(colorRes), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onDetach() {
        // The delegate exists only if onCreateView built an ad, so the null check skips dialogs
        // without one; super is called last.
        if (nativeAdMediationDelegateBottom != null) {
            nativeAdMediationDelegateBottom.onDestroy();
        }
        super.onDetach();
    }
}
