/*
 * Keeps the list as given, with no copy, and hands it to the static showRecentList along with the
 * view, cast to LanguageSelectionView. Later changes to that list show through.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

public final class ShowRecentListViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowRecentListViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showRecentList(this.list, (LanguageSelectionView) it);
    }
}
