/*
 * Turns the service's token request into an RxJava Completable: each subscription passes the
 * stored key and the emitter to the service, which must call onComplete or onError or the
 * subscriber never finishes.
 */
package com.zenvafen.helper.translate.microsoft;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class RequestTokenOnSubscribe implements CompletableOnSubscribe {
  private final MicrosoftTranslatorServiceV3 service;
  private final String key;

  public RequestTokenOnSubscribe(MicrosoftTranslatorServiceV3 service, String key) {
    this.service = service;
    this.key = key;
  }

  @Override
  public final void subscribe(CompletableEmitter emitter) throws Exception {
    service.requestTokenToTranslateCompletable(key, emitter);
  }
}
