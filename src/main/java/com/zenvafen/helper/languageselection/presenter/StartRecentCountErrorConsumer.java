package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared, stateless instance; every emitted Throwable is routed to the static
 * onStartRecentCountError handler.
 */
public final class StartRecentCountErrorConsumer implements Consumer {
    public static final StartRecentCountErrorConsumer INSTANCE = new StartRecentCountErrorConsumer();

    private StartRecentCountErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onStartRecentCountError((Throwable) obj);
    }
}
