package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onDoneClick and keeps the activity strongly referenced while this listener
 * exists.
 */
public final class DoneClickListener implements View.OnClickListener {

    private final LanguageSelectionActivity activity;

    public DoneClickListener(
            final LanguageSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onDoneClick(view);
    }
}
