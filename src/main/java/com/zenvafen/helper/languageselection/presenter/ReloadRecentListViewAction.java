/*
 * A Mosby view action that keeps only the presenter. When run, it casts the view to
 * LanguageSelectionView and calls the presenter's showRecentSelected with it; any other view type
 * throws ClassCastException.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ReloadRecentListViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;

    public ReloadRecentListViewAction(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showRecentSelected((LanguageSelectionView) it);
    }
}
