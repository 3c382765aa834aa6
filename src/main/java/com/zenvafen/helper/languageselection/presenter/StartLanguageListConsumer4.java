package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Every emission must be a List; it is cast and passed unchanged to onStartLanguageList.
 */
public final class StartLanguageListConsumer4 implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartLanguageListConsumer4(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartLanguageList((List) obj);
    }
}
