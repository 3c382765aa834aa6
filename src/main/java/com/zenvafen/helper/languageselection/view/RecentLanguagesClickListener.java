package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onRecentLanguagesClick, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class RecentLanguagesClickListener implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public RecentLanguagesClickListener(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onRecentLanguagesClick(view);
    }
}
