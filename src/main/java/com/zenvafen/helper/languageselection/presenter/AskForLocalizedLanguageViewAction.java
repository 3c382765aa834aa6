/*
 * Stateless Mosby view action that calls askForLocalizedLanguage on the LanguageSelectionView it
 * receives. It holds no fields, so the single INSTANCE serves every caller.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class AskForLocalizedLanguageViewAction implements MvpBasePresenter.ViewAction {
    public static final AskForLocalizedLanguageViewAction INSTANCE = new AskForLocalizedLanguageViewAction();

    private AskForLocalizedLanguageViewAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).askForLocalizedLanguage();
    }
}
