package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Holds no fields, so the one INSTANCE is reused; a non-LanguageSelectionView argument fails the
 * cast.
 */
public final class GoPremiumViewAction implements MvpBasePresenter.ViewAction {
    public static final GoPremiumViewAction INSTANCE = new GoPremiumViewAction();

    private GoPremiumViewAction() {
    }

    @Override
    public final void run(Object it) {
        ((LanguageSelectionView) it).goPremium();
    }
}
