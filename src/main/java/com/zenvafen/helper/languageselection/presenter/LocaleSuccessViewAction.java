package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

public final class LocaleSuccessViewAction implements MvpBasePresenter.ViewAction {
    private final ExtendedLocale locale;

    public LocaleSuccessViewAction(ExtendedLocale locale) {
        this.locale = locale;
    }

    @Override
    public final void run(Object it) {
        // Both the stored locale and the received view are handed to the static
        // LocaleObserver.showLocaleSuccess. Each instance therefore reports exactly one locale, no
        // matter when Mosby runs it.
        LanguageSelectionPresenter.LocaleObserver.showLocaleSuccess(this.locale, (LanguageSelectionView) it);
    }
}
