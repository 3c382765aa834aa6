package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared, field-less instance; every emitted Throwable is cast and passed to the static
 * onStartError.
 */
public final class StartErrorConsumer9 implements Consumer {
    public static final StartErrorConsumer9 INSTANCE = new StartErrorConsumer9();

    private StartErrorConsumer9() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onStartError((Throwable) obj);
    }
}
