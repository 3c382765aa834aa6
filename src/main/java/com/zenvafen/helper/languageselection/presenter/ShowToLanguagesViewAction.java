/*
 * Mosby view action that waits for a view, then calls the bound presenter's showToLanguage with
 * it.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowToLanguagesViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowToLanguagesViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        // Any argument other than a LanguageSelectionView throws ClassCastException here.
        this.presenter.showToLanguage((LanguageSelectionView) it);
    }
}
