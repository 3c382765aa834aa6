package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared, stateless instance; every emitted Throwable is routed to the static
 * onStartErrorCount handler.
 */
public final class StartErrorConsumer implements Consumer {
    public static final StartErrorConsumer INSTANCE = new StartErrorConsumer();

    private StartErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onStartErrorCount((Throwable) obj);
    }
}
