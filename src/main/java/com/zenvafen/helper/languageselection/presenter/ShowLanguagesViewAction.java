/*
 * Holds the list reference, uncopied, and on run passes it with the cast view to the static
 * LanguageSelectionPresenter.showLanguages. No presenter instance is needed because that method is
 * static.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

public final class ShowLanguagesViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowLanguagesViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showLanguages(this.list, (LanguageSelectionView) it);
    }
}
