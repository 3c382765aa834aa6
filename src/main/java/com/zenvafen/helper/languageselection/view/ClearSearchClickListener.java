package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onClearSearchClick, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class ClearSearchClickListener implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public ClearSearchClickListener(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onClearSearchClick(view);
    }
}
