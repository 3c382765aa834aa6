package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onCreateViewClick5, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class FragmentClickListener5 implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public FragmentClickListener5(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onCreateViewClick5(view);
    }
}
