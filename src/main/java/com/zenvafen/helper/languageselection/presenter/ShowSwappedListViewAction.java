/*
 * Carries a list reference, uncopied, and on run passes it with the view, cast to
 * LanguageSelectionView, to the static LanguageSelectionPresenter.showSwappedList. It needs no
 * presenter instance.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;

import java.util.List;

public final class ShowSwappedListViewAction implements MvpBasePresenter.ViewAction {
    private final List list;

    public ShowSwappedListViewAction(List list) {
        this.list = list;
    }

    @Override
    public final void run(Object it) {
        LanguageSelectionPresenter.showSwappedList(this.list, (LanguageSelectionView) it);
    }
}
