/*
 * Adapts the service's language detection to an RxJava Single: each subscription calls
 * detectLanguageSingle with the stored text and that subscriber's emitter, and the service must
 * signal it.
 */
package com.zenvafen.helper.translate.microsoft;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class InnerDetectLanguageOnSubscribe implements SingleOnSubscribe {
  private final MicrosoftTranslatorServiceV3 service;
  private final String text;

  public InnerDetectLanguageOnSubscribe(MicrosoftTranslatorServiceV3 service, String text) {
    this.service = service;
    this.text = text;
  }

  @Override
  public final void subscribe(SingleEmitter emitter) throws Exception {
    service.detectLanguageSingle(text, emitter);
  }
}
