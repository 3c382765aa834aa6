package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * The boolean is captured at construction; run passes that fixed value and the cast view to
 * showRecentLanguagesVisible.
 */
public final class RecentLanguagesVisibilityViewAction implements MvpBasePresenter.ViewAction {
    private final boolean visible;
    private final LanguageSelectionPresenter presenter;

    public RecentLanguagesVisibilityViewAction(LanguageSelectionPresenter presenter, boolean visible) {
        this.presenter = presenter;
        this.visible = visible;
    }

    @Override
    public final void run(Object it) {
        this.presenter.showRecentLanguagesVisible(this.visible, (LanguageSelectionView) it);
    }
}
