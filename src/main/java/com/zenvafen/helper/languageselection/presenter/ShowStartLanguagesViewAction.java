package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

/**
 * Holds the list reference without copying it and passes it, with the cast view, to
 * showStartLanguages.
 */
public final class ShowStartLanguagesViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowStartLanguagesViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showStartLanguages(this.list, (LanguageSelectionView) it);
    }
}
