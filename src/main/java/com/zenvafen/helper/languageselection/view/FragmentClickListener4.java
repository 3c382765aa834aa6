package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onCreateViewClick4, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class FragmentClickListener4 implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public FragmentClickListener4(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onCreateViewClick4(view);
    }
}
