/*
 * Forwards each error from an RxJava stream to the static
 * LanguageSelectionPresenter.onFromLanguageClickError; it holds no state, so the one INSTANCE is
 * shared. The raw Consumer receives Object, so a non-Throwable value would fail the cast.
 */
package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

public final class FromLanguageClickErrorConsumer implements Consumer {
    public static final FromLanguageClickErrorConsumer INSTANCE = new FromLanguageClickErrorConsumer();

    private FromLanguageClickErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onFromLanguageClickError((Throwable) obj);
    }
}
