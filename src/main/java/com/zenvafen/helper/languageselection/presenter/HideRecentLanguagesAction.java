package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Stateless and shared through INSTANCE; run throws ClassCastException if handed anything other
 * than a LanguageSelectionView.
 */
public final class HideRecentLanguagesAction implements MvpBasePresenter.ViewAction {
    public static final HideRecentLanguagesAction INSTANCE = new HideRecentLanguagesAction();

    private HideRecentLanguagesAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).hideRecentLanguages();
    }
}
