package com.zenvafen.helper.languageselection.presenter;

import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

/**
 * Mosby view action that hands the received view, together with the toolbar captured at
 * construction, to the presenter's displayBackButtonTooltip.
 */
public final class BackButtonTooltipViewAction implements MvpBasePresenter.ViewAction {
    private final LanguageSelectionPresenter presenter;
    private final Toolbar toolbar;

    public BackButtonTooltipViewAction(LanguageSelectionPresenter presenter, Toolbar toolbar) {
        this.presenter = presenter;
        this.toolbar = toolbar;
    }

    @Override
    public final void run(Object it) {
        // The view arrives as a raw Object and is cast here, so a view of any other type throws
        // ClassCastException before the presenter is reached.
        this.presenter.displayBackButtonTooltip(this.toolbar, (LanguageSelectionView) it);
    }
}
