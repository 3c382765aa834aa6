package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Keeps just the presenter; run casts the supplied view and asks the presenter to show the swap
 * animation.
 */
public final class PresenterViewAction26 implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public PresenterViewAction26(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showSwapAnimation((LanguageSelectionView) it);
    }
}
