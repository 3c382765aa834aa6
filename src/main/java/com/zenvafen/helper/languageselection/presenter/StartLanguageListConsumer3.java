package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Each emitted List is cast and forwarded to onStartRecent; any other emission type throws at the
 * cast.
 */
public final class StartLanguageListConsumer3 implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartLanguageListConsumer3(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartRecent((List) obj);
    }
}
