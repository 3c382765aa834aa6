package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Stateless action shared through INSTANCE; the private constructor keeps it to exactly one
 * instance.
 */
public final class ShowRecentLanguagesViewAction implements MvpBasePresenter.ViewAction {
    public static final ShowRecentLanguagesViewAction INSTANCE = new ShowRecentLanguagesViewAction();

    private ShowRecentLanguagesViewAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).showRecentLanguages();
    }
}
