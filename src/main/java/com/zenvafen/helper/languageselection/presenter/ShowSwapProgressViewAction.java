/*
 * Holds only the presenter; the view reaches it at run time, is cast to LanguageSelectionView and
 * goes to the presenter's showSwapProgress. Nothing else is captured, so every instance behaves
 * alike.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowSwapProgressViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ShowSwapProgressViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showSwapProgress((LanguageSelectionView) it);
    }
}
