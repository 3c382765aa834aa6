package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * No state to capture, so the single shared INSTANCE is used; the private constructor prevents
 * others.
 */
public final class CantSelectAutoViewAction implements MvpBasePresenter.ViewAction {
    public static final CantSelectAutoViewAction INSTANCE = new CantSelectAutoViewAction();

    private CantSelectAutoViewAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).youCantSelectAuto();
    }
}
