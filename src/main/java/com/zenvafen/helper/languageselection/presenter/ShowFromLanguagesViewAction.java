/*
 * A Mosby view action holding only the presenter. Run casts the view it receives to
 * LanguageSelectionView and passes it to the presenter's showFromLanguage; the view itself is
 * never stored.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowFromLanguagesViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowFromLanguagesViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showFromLanguage((LanguageSelectionView) it);
    }
}
