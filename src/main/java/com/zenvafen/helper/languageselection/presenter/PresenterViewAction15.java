package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Holds the presenter alone; run casts the supplied view and passes it to showFromLanguage.
 */
public final class PresenterViewAction15 implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public PresenterViewAction15(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showFromLanguage((LanguageSelectionView) it);
    }
}
