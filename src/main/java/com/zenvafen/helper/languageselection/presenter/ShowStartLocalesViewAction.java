package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Keeps just the presenter; the view arrives at run time, is cast, and goes to showStartLocales.
 */
public final class ShowStartLocalesViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowStartLocalesViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showStartLocales((LanguageSelectionView) it);
    }
}
