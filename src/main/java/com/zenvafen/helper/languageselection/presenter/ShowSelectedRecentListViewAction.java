/*
 * Stores the list reference at construction; run calls the static showSelectedRecentList with that
 * list and the view cast to LanguageSelectionView. It keeps no presenter, since the target is
 * static.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

public final class ShowSelectedRecentListViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowSelectedRecentListViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showSelectedRecentList(this.list, (LanguageSelectionView) it);
    }
}
