package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Holds no state, so the one shared INSTANCE serves every call; the private constructor blocks
 * further instances.
 */
public final class PlaySwapAnimationAction implements MvpBasePresenter.ViewAction {
    public static final PlaySwapAnimationAction INSTANCE = new PlaySwapAnimationAction();

    private PlaySwapAnimationAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).playSwapAnimation();
    }
}
