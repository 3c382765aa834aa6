package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onCreateClick0 and keeps the activity strongly referenced while this listener
 * exists.
 */
public final class LanguageSelectionActivityClickListener0 implements View.OnClickListener {

    private final LanguageSelectionActivity activity;

    public LanguageSelectionActivityClickListener0(
            final LanguageSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onCreateClick0(view);
    }
}
