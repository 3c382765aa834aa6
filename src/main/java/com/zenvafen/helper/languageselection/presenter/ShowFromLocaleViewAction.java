/*
 * Captures one ExtendedLocale when built, so the value is fixed even if the presenter's state
 * changes before the action runs. Run passes that locale and the cast view to showFromLocale.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

public final class ShowFromLocaleViewAction implements MvpBasePresenter.ViewAction {
    private final ExtendedLocale locale;
    private final LanguageSelectionPresenter presenter;

    public ShowFromLocaleViewAction(LanguageSelectionPresenter presenter, ExtendedLocale locale) {
        this.presenter = presenter;
        this.locale = locale;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showFromLocale(this.locale, (LanguageSelectionView) it);
    }
}
