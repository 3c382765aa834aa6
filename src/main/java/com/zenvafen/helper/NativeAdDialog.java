/*
 * Builds, shows and returns a material dialog whose custom view holds the message and an optional
 * native ad slot, while subclasses supply the buttons through addButtons. With an ad provider,
 * show wraps the provider's ad delegate in a mediation delegate, creates it, starts loading and
 * ties its onDestroy to the dialog's dismissal.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.zenvafen.dialogs.CustomDialog;

import timber.log.Timber;

/**
 * What DialogWithNativeAdAdvance and DialogWithNativeAdExpress share: a material dialog whose
 * custom view holds the text and, when an ad provider is given, a native ad loaded through the
 * mediation (as CustomDialog loads it). The mediation ends when the dialog closes.
 */
abstract class NativeAdDialog {

    /**
     * Retry count and delay handed to the mediation for the single ad delegate; the same pair
     * fills both pairs of retry arguments in addDelegate.
     */
    private static final int ADS_ERROR_RETRY = 1;
    private static final long ADS_ERROR_RETRY_DELAY = 10000;

    private final Context context;
    private final int titleRes;
    private final int contentRes;
    private final CustomDialog.ProvideNativeAdDelegateListener adProvider;

    /**
     * Set by show when an ad provider exists and read by the dismiss listener to end the
     * mediation; null until show runs with a provider.
     */
    private NativeAdMediationDelegate nativeAdMediationDelegate;

    /**
     * A null adProvider shows the dialog without an ad (for a premium user, say).
     */
    NativeAdDialog(Context context, int titleRes, int contentRes, CustomDialog.ProvideNativeAdDelegateListener adProvider) {
        this.context = context;
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.adProvider = adProvider;
    }

    /**
     * Sets the buttons and their callbacks.
     */
    abstract void addButtons(MaterialDialog.Builder builder);

    public MaterialDialog show() {
        View view = LayoutInflater.from(context).inflate(R.layout.helper_dialog_native_ad, null, false);
        ((TextView) view.findViewById(R.id.helper_dialog_native_ad_textView_content)).setText(contentRes);
        RelativeLayout adLayout = view.findViewById(R.id.helper_dialog_native_ad_relativeLayout_nativeAd);
        adLayout.setVisibility(adProvider != null ? View.VISIBLE : View.GONE);

        // The message goes in the custom view rather than the builder's content so it sits with
        // the ad; the true flag wraps the view in a scroll view.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(titleRes).customView(view, true);
        // Buttons must be on the builder before build, which is why subclasses add them at this
        // point.
        addButtons(builder);
        MaterialDialog dialog = builder.build();
        if (adProvider != null) {
            NativeAdDelegate nativeAdDelegate = adProvider.onGetNativeAdDelegate(adLayout);
            nativeAdMediationDelegate = new NativeAdMediationDelegate.Builder(true)
                    .addDelegate(nativeAdDelegate, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY)
                    .build();
            // onCreate comes before loadAd; a failed load is just logged, and the ad slot keeps
            // its visibility.
            nativeAdMediationDelegate.onCreate(context);
            nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override
                public void onAdLoaded(NativeAdDelegate adDelegate) {
                    Timber.d("NativeAd cargado correctamente por: %s", adDelegate);
                }

                @Override
                public void onAdLoadFailed(NativeAdDelegate adDelegate, AdLoadError error) {
                    Timber.e("Error (%s) al cargar el NativeAd mediante: %s", error, adDelegate);
                }
            });
            dialog.setOnDismissListener(d -> nativeAdMediationDelegate.onDestroy());
        }
        dialog.show();
        return dialog;
    }
}
