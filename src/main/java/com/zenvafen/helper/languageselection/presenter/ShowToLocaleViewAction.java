/*
 * Mosby view action that binds a presenter and a locale at construction, then passes both, with
 * the cast view, to showToLocale when run.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

public final class ShowToLocaleViewAction implements MvpBasePresenter.ViewAction {
    private final ExtendedLocale locale;
    private final LanguageSelectionPresenter presenter;

    public ShowToLocaleViewAction(LanguageSelectionPresenter presenter, ExtendedLocale locale) {
        this.presenter = presenter;
        this.locale = locale;
    }

    @Override
    public final void run(Object it) {
        // The locale fixed at construction is used, however late the action runs.
        this.presenter.showToLocale(this.locale, (LanguageSelectionView) it);
    }
}
