/*
 * Wraps the service's token-validity check as an RxJava Single, so every subscription runs the
 * check again and waits for the service to signal the emitter it was given.
 */
package com.zenvafen.helper.translate.microsoft;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class IsTokenNotValidOnSubscribe implements SingleOnSubscribe {
  private final MicrosoftTranslatorServiceV3 service;

  public IsTokenNotValidOnSubscribe(MicrosoftTranslatorServiceV3 service) {
    this.service = service;
  }

  @Override
  public final void subscribe(SingleEmitter emitter) throws Exception {
    service.isTokenToTranslateNotValidSingle(emitter);
  }
}
