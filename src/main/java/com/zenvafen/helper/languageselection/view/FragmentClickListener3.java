package com.zenvafen.helper.languageselection.view;

import android.view.View;

/**
 * Routes clicks to onCreateViewClick3, keeping the fragment strongly referenced while this
 * listener exists.
 */
public final class FragmentClickListener3 implements View.OnClickListener {

    private final LanguageSelectionFragment fragment;

    public FragmentClickListener3(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onCreateViewClick3(view);
    }
}
