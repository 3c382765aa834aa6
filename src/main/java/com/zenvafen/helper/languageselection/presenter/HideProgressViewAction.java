/*
 * Wraps the presenter's hideProgress as a Mosby view action: run receives the view as Object,
 * casts it to LanguageSelectionView and hands it to that presenter, which is fixed at
 * construction.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class HideProgressViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public HideProgressViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.hideProgress((LanguageSelectionView) it);
    }
}
