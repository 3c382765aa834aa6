package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so INSTANCE is shared; each Throwable is cast and sent to the static
 * onSwappedRecentLanguagesError handler.
 */
public final class SwappedRecentLanguagesErrorConsumer implements Consumer {
    public static final SwappedRecentLanguagesErrorConsumer INSTANCE = new SwappedRecentLanguagesErrorConsumer();

    private SwappedRecentLanguagesErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwappedRecentLanguagesError((Throwable) obj);
    }
}
