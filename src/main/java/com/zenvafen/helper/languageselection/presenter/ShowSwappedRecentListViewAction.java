package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

/**
 * The list is held by reference and handed, with the cast view, to the static showSwappedRecentList
 * when run.
 */
public final class ShowSwappedRecentListViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowSwappedRecentListViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showSwappedRecentList(this.list, (LanguageSelectionView) it);
    }
}
