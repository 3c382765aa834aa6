/*
 * Fixes a boolean when built and, on run, calls the presenter's showSelectingFrom with that value
 * and the view cast to LanguageSelectionView. Each boolean value needs its own instance, as the
 * flag cannot change.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

public final class ShowSelectingFromViewAction implements MvpBasePresenter.ViewAction {
    private final boolean selectingFrom;
    private final LanguageSelectionPresenter presenter;

    public ShowSelectingFromViewAction(LanguageSelectionPresenter presenter, boolean selectingFrom) {
        this.presenter = presenter;
        this.selectingFrom = selectingFrom;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showSelectingFrom(this.selectingFrom, (LanguageSelectionView) it);
    }
}
