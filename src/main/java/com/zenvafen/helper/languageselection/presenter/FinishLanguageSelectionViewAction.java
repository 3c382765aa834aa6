package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Carries no state, so every caller shares INSTANCE; run fails with ClassCastException for any
 * other view type.
 */
public final class FinishLanguageSelectionViewAction implements MvpBasePresenter.ViewAction {
    public static final FinishLanguageSelectionViewAction INSTANCE = new FinishLanguageSelectionViewAction();

    private FinishLanguageSelectionViewAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).finishLanguageSelection();
    }
}
