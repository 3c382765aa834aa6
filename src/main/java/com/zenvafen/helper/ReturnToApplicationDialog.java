package com.zenvafen.helper;

import android.content.Context;
import android.view.View;

import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;

/**
 * The dialogs library's return-to-app dialog under the helper's name. Its native ad comes from the
 * host, which provides it through CustomDialog.ProvideNativeAdDelegateListener.
 */
public class ReturnToApplicationDialog extends com.zenvafen.dialogs.ReturnToApplicationDialog {

    /**
     * The adUnitId takes the dialogs version's title slot, which shows nothing: the host's provider
     * picks the ad unit.
     */
    public static ReturnToApplicationDialog create(int positiveButtonResourceTextId, String adUnitId, boolean showAd,
                                                   DialogStyle style, String returnToApp) {
        ReturnToApplicationDialog instance = new ReturnToApplicationDialog();
        instance.setArguments(com.zenvafen.dialogs.ReturnToApplicationDialog
                .create(positiveButtonResourceTextId, adUnitId, showAd, style, returnToApp).getArguments());
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CustomDialog.ProvideNativeAdDelegateListener) {
            setNativeAdRendererConfigListener((CustomDialog.ProvideNativeAdDelegateListener) context);
        }
    }

    void onButtonClick(View view) {
        onPositiveClick(view);
    }
}
