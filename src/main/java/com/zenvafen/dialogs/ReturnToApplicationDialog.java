/*
 * Shows a non-cancelable dialog that asks the user to go back to an app, with an optional native
 * ad. create packs its settings into fragment arguments, and onCreate reads them back.
 * onCreateView chooses the layout from the style, binds the views and fills the texts. When ads
 * are on, it also starts native ad mediation, which onDestroyView stops. Two things must be in
 * place beforehand: the host context must implement ReturnToApplicationDialogListener, and an ad
 * delegate provider must be set before the view is built. A positive click notifies the host and
 * then dismisses the dialog.
 */
package com.zenvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;

import timber.log.Timber;

public class ReturnToApplicationDialog extends DialogFragment {


    public static final String TAG = "RETURN_DIALOG";

    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT";

    private static final String SHOW_AD = "SHOW_AD";
    private static final String STYLE = "STYLE";
    private static final String RETURN_TO_APP = "RETURN_TO_APP";

    /**
     * The same retry count and retry value are passed for both pairs of retry arguments of
     * addDelegate.
     */
    private static final int ADS_ERROR_RETRY = 1;
    private static final long ADS_ERROR_RETRY_DELAY = 10000;

    /**
     * Settings go into the argument Bundle so they survive fragment recreation. The style is
     * stored as its int value and turned back into a style by DialogStyle.getDialogStyle; a null
     * style throws on getValue.
     */
    public static ReturnToApplicationDialog create(int positiveButtonResourceTextId, String title, boolean showAd,
                                                   DialogStyle style, String returnToApp) {

        Bundle bundle = new Bundle();
        bundle.putInt(STYLE, style.getValue());
        bundle.putString(RETURN_TO_APP, returnToApp);
        bundle.putInt(POSITIVE_TEXT_KEY, positiveButtonResourceTextId);
        bundle.putBoolean(SHOW_AD, showAd);

        ReturnToApplicationDialog instance = new ReturnToApplicationDialog();
        instance.setArguments(bundle);
        return instance;
    }

    public static ReturnToApplicationDialog create(int positiveButtonResourceTextId, boolean showAd,
                                                   DialogStyle style, String returnToApp) {
        // Delegates to the full factory with a null title.
        return create(positiveButtonResourceTextId, null, showAd, style, returnToApp);
    }

    public interface ReturnToApplicationDialogListener {
        void onPositiveReturnDialog();
    }

    /**
     * Keep their defaults (0, false, null) when the fragment has no arguments. onCreateView needs
     * style to be non-null for its switch, so the fragment should be built through create.
     */
    private int positiveTextRes;
    private boolean showAd;
    private String returnToApp;

    private ReturnToApplicationDialogListener listener;

    @BindView(R2.id.relativeLayout_nativeAd)
    RelativeLayout adLayout;

    @BindView(R2.id.linearLayout_positive)
    LinearLayout linearLayoutPositive;

    @BindView(R2.id.linearLayout_positiveBackground)
    LinearLayout linearLayoutPositiveBackground;

    @BindView(R2.id.textView_content)
    TextView textContent;

    @BindView(R2.id.textView_positive)
    TextView textViewPositive;

    private DialogStyle style;

    private NativeAdMediationDelegate nativeAdMediationDelegate;

    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host context does not implement
        // ReturnToApplicationDialogListener.
        listener = (ReturnToApplicationDialogListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle!=null) {
            style = DialogStyle.getDialogStyle(bundle.getInt(STYLE));
            positiveTextRes = bundle.getInt(POSITIVE_TEXT_KEY);
            showAd = bundle.getBoolean(SHOW_AD);
            returnToApp = bundle.getString(RETURN_TO_APP);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog =  new Dialog(getContext());
        // Back presses and outside taps do not close the dialog; within this class, only the
        // positive click dismisses it.
        setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Each named style sets all three values; they stay 0 only through the default branch.
        int colorResource = 0;
        int dialogLayout = 0;
        int background = 0;

        // UNDEFINED uses the same layout, colour and button background as PRIRIDEX.
        switch (style) {
            case PRIRIDEX:
                dialogLayout = R.layout.dialog_return_to_application_priridex;
                colorResource = R.color.blue_priridex;
                background = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
            case ZALLARIO:
                dialogLayout = R.layout.dialog_return_to_application_zallario;
                colorResource = R.color.blue_zallario_light;
                background = R.drawable.ticktackhelper_background_button_round_gradient_blue_zallario;
                break;
            case UNDEFINED:
                dialogLayout = R.layout.dialog_return_to_application_priridex;
                colorResource = R.color.blue_priridex;
                background = R.drawable.ticktackhelper_background_button_round_gradient_blue_priridex;
                break;
            default:
                break;
        }

        // Inflated against the container but not attached to it, because the DialogFragment
        // attaches the returned view itself.
        View view = inflater.inflate(dialogLayout, container, false);

        // Binding must follow inflation; the chosen layout has to contain all five bound ids, or
        // binding fails.
        ButterKnife.bind(this, view);

        // The int overload of setText is used, so positiveTextRes must be a string resource id.
        textViewPositive.setText(positiveTextRes);
        linearLayoutPositive.setOnClickListener(new ReturnToApplicationDialogPositiveClickListener(this));

        // The button background follows the style, e.g. ZALLARIO gives the zallario gradient.
        linearLayoutPositiveBackground.setBackgroundResource(background);

        // The container is hidden with GONE when ads are off, so it takes no space.
        adLayout.setVisibility((showAd) ? View.VISIBLE : View.GONE);
        if(showAd) {
            // The provider must be set through setNativeAdRendererConfigListener before this view
            // is created; otherwise showing an ad throws the RuntimeException below.
            if(provideNativeAdDelegateListener!=null) {
                NativeAdDelegate nativeAdDelegate = provideNativeAdDelegateListener.onGetNativeAdDelegate(adLayout);

                // The host builds the ad delegate inside adLayout, and mediation wraps it with the
                // retry settings.
                nativeAdMediationDelegate = new NativeAdMediationDelegate.Builder(true)
                    .addDelegate(nativeAdDelegate,ADS_ERROR_RETRY,ADS_ERROR_RETRY_DELAY,ADS_ERROR_RETRY,ADS_ERROR_RETRY_DELAY)
                    .build();

                // Mediation is started with the context before the load request.
                nativeAdMediationDelegate.onCreate(getContext());

                // The load result is only logged; the dialog looks the same whether the ad loads
                // or fails.
                nativeAdMediationDelegate.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                    @Override
                    public void onAdLoaded(NativeAdDelegate adDelegate) {
                        Timber.d("NativeAd cargado correctamente por: %s",adDelegate);
                    }
                    @Override
                    public void onAdLoadFailed(NativeAdDelegate adDelegate, AdLoadError error) {
                        Timber.e("Error (%s) al cargar el NativeAd mediante: %s",error,adDelegate);

                    }
                });

            }
            else {
                throw new RuntimeException("Si se quiere mostrar anuncios la actividad o fragmento que lo muestra " +
                        "debe implementar la interfaz ProvideNativeAdDelegateListener");
            }
        }

        // The returnToApp name is formatted into the content string resource.
        textContent.setText(getContext().getResources().getString(R.string.return_dialog_content,returnToApp));

        return view;
    }

    /**
     * Stops the ad mediation with the view, so its retries don't go on loading into a detached
     * container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delegate exists only when an ad was requested, hence the null check.
        if (nativeAdMediationDelegate != null)
            nativeAdMediationDelegate.onDestroy();
    }

    protected void onPositiveClick(View v) {
        // The host is notified before dismissal; if the fragment is already detached, listener is
        // null and only the dismiss happens.
        if(listener!=null) listener.onPositiveReturnDialog();
        this.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the host after detaching.
        listener = null;
    }


    /**
     * Not kept in the arguments, so a recreated fragment has null here unless the host sets it
     * again.
     */
    private CustomDialog.ProvideNativeAdDelegateListener provideNativeAdDelegateListener;

    public interface ProvideNativeAdDelegateListener {
        NativeAdDelegate onGetNativeAdDelegate(RelativeLayout parent);
    }

    /**
     * Has to be called before onCreateView whenever showAd is true.
     */
    public void setNativeAdRendererConfigListener(CustomDialog.ProvideNativeAdDelegateListener listener) {
        provideNativeAdDelegateListener = listener;
    }
}
