/*
 * Lays out a title, a message and two buttons from string resource ids fixed in the constructor,
 * and leaves what each button does to the subclass. onCreateView asks the subclass for each
 * button's click listener every time it builds the view.
 */
package com.zenvafen.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * What CrossPromoHumanTranslationDialog and UnlockDictionaryDialog share: a title, a message and
 * two buttons, each wired by the subclass to its own handler.
 */
abstract class TwoButtonDialog extends DialogFragment {

    private final int titleRes;
    private final int messageRes;
    private final int firstRes;
    private final int secondRes;

    /**
     * Package-private, so only classes in this package extend it; the subclasses here pass fixed
     * ids from their own no-argument constructors.
     */
    TwoButtonDialog(int titleRes, int messageRes, int firstRes, int secondRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.firstRes = firstRes;
        this.secondRes = secondRes;
    }

    abstract View.OnClickListener firstButtonListener();

    abstract View.OnClickListener secondButtonListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is given for layout parameters; attachToRoot is false because the
        // DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.helper_dialog_two_buttons, container, false);
        ((TextView) view.findViewById(R.id.helper_dialog_two_buttons_textView_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.helper_dialog_two_buttons_textView_message)).setText(messageRes);
        TextView first = view.findViewById(R.id.helper_dialog_two_buttons_button_first);
        first.setText(firstRes);
        first.setOnClickListener(firstButtonListener());
        TextView second = view.findViewById(R.id.helper_dialog_two_buttons_button_second);
        second.setText(secondRes);
        second.setOnClickListener(secondButtonListener());
        return view;
    }
}
