package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Every emission must be a List, or the cast throws before onSelectedRecentLanguages is called.
 */
public final class SelectedRecentLanguagesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SelectedRecentLanguagesConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSelectedRecentLanguages((List) obj);
    }
}
