package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * The boolean is captured at construction; run passes that fixed value and the cast view to
 * onStartFlagVisible.
 */
public final class RecentLanguagesVisibilityViewAction implements MvpBasePresenter.ViewAction {
    private final boolean enabled;
    private final LanguageSelectionPresenter presenter;

    public RecentLanguagesVisibilityViewAction(LanguageSelectionPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public final void run(Object it) {
        this.presenter.onStartFlagVisible(this.enabled, (LanguageSelectionView) it);
    }
}
