/*
 * A Mosby view action that holds just the presenter. Run casts the incoming view to
 * LanguageSelectionView and calls the presenter's showSwapAnimation with it; a view of another
 * type throws.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowSwapAnimationViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowSwapAnimationViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showSwapAnimation((LanguageSelectionView) it);
    }
}
