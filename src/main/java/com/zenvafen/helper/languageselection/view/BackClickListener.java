package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onBackClick and keeps the activity strongly referenced while this listener
 * exists.
 */
public final class BackClickListener implements View.OnClickListener {

    private final LanguageSelectionActivity activity;

    public BackClickListener(
            final LanguageSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onBackClick(view);
    }
}
