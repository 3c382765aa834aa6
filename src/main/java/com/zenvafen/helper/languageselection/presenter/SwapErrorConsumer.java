package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared instance with no fields; each Throwable is cast and passed to the static
 * onSwapError handler.
 */
public final class SwapErrorConsumer implements Consumer {
    public static final SwapErrorConsumer INSTANCE = new SwapErrorConsumer();

    private SwapErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwapError((Throwable) obj);
    }
}
