/*
 * Shows the dictionary-unlock prompt as a two-button dialog and reports the choice to the hosting
 * context, captured in onAttach. Each button's forwarding listener class calls onFirstButtonClick
 * or onSecondButtonClick, which notify the host before dismissing.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Tells the user the dictionary is a premium feature and offers to unlock it. The host context
 * must implement UnlockDictionaryListener; either button closes the dialog.
 */
public class UnlockDictionaryDialog extends TwoButtonDialog {

    /**
     * A tag string for callers; nothing in this class reads it.
     */
    public static final String TAG = "UNLOCK_DICTIONARY_DIALOG";

    public interface UnlockDictionaryListener {
        void onUnlockDictionary();

        void onUnlockDictionaryDeclined();
    }

    private UnlockDictionaryListener listener;

    public UnlockDictionaryDialog() {
        super(R.string.helper_unlock_dictionary_title, R.string.helper_unlock_dictionary_message,
                R.string.helper_unlock_dictionary_unlock, R.string.helper_unlock_dictionary_decline);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // UnlockDictionaryListener; before attach, listener is null.
        listener = (UnlockDictionaryListener) context;
    }

    @Override
    View.OnClickListener firstButtonListener() {
        return new UnlockDictionaryClickListener(this);
    }

    @Override
    View.OnClickListener secondButtonListener() {
        return new UnlockDictionaryDeclineClickListener(this);
    }

    void onFirstButtonClick(View view) {
        listener.onUnlockDictionary();
        dismiss();
    }

    void onSecondButtonClick(View view) {
        listener.onUnlockDictionaryDeclined();
        dismiss();
    }
}
