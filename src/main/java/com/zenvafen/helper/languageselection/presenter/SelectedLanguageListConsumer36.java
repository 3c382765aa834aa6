package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Expects List emissions; each is cast and forwarded as is to onSelectedItems.
 */
public final class SelectedLanguageListConsumer36 implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SelectedLanguageListConsumer36(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSelectedItems((List) obj);
    }
}
