/*
 * Shows a fixed-text two-button dialog and reports the user's choice to the hosting context. Each
 * click goes through its own forwarding listener class to onFirstButtonClick or
 * onSecondButtonClick, which tell the host and then dismiss.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Offers a human translation (the maker's cross-promoted service). The host context must implement
 * CrossPromoHumanTranslationListener; either button closes the dialog.
 */
public class CrossPromoHumanTranslationDialog extends TwoButtonDialog {

    public static final String TAG = "CROSS_PROMO_HUMAN_TRANSLATION_DIALOG";

    public interface CrossPromoHumanTranslationListener {
        void onHumanTranslationAccepted();

        void onHumanTranslationDeclined();
    }

    private CrossPromoHumanTranslationListener listener;

    /**
     * Has no arguments so the framework can re-create the fragment; the texts are fixed resource
     * ids, so a re-created dialog shows the same ones.
     */
    public CrossPromoHumanTranslationDialog() {
        super(R.string.helper_cross_promo_human_translation_title, R.string.helper_cross_promo_human_translation_message,
                R.string.helper_cross_promo_human_translation_accept, R.string.helper_cross_promo_human_translation_decline);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        listener = (CrossPromoHumanTranslationListener) context;
    }

    @Override
    View.OnClickListener firstButtonListener() {
        return new HumanTranslationAcceptClickListener(this);
    }

    @Override
    View.OnClickListener secondButtonListener() {
        return new HumanTranslationDeclineClickListener(this);
    }

    void onFirstButtonClick(View view) {
        listener.onHumanTranslationAccepted();
        dismiss();
    }

    void onSecondButtonClick(View view) {
        listener.onHumanTranslationDeclined();
        dismiss();
    }
}
