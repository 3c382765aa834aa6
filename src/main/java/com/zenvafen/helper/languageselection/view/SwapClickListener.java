package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onSwapClick, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class SwapClickListener implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public SwapClickListener(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onSwapClick(view);
    }
}
