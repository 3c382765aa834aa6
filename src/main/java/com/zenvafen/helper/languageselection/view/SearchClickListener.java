package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onSearchClick and keeps the activity strongly referenced while this listener
 * exists.
 */
public final class SearchClickListener implements View.OnClickListener {

    private final LanguageSelectionActivity activity;

    public SearchClickListener(
            final LanguageSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onSearchClick(view);
    }
}
