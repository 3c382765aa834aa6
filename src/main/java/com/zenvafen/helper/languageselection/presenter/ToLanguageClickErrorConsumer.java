/*
 * Stateless RxJava error consumer shared through INSTANCE; each emitted Throwable is cast and
 * routed to the presenter class's static onToLanguageClickError.
 */
package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

public final class ToLanguageClickErrorConsumer implements Consumer {
    public static final ToLanguageClickErrorConsumer INSTANCE = new ToLanguageClickErrorConsumer();

    private ToLanguageClickErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onToLanguageClickError((Throwable) obj);
    }
}
