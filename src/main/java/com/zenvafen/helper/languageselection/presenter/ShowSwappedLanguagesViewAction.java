/*
 * Keeps only the presenter given at construction. On run it casts the view to
 * LanguageSelectionView and calls showSwappedLanguages on that presenter, passing nothing besides
 * the view.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowSwappedLanguagesViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowSwappedLanguagesViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showSwappedLanguages((LanguageSelectionView) it);
    }
}
