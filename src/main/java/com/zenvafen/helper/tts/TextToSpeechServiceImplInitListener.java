/*
 * Relays engine initialisation to TextToSpeechServiceImpl.onTtsInit together with the listener
 * stored at construction, so the service handles each outcome for that specific listener.
 */
package com.zenvafen.helper.tts;

public final class TextToSpeechServiceImplInitListener implements Tts.OnInitListener {
  private final TextToSpeechServiceImpl service;
  private final Tts.OnInitListener listener;

  public TextToSpeechServiceImplInitListener(TextToSpeechServiceImpl service, Tts.OnInitListener listener) {
    this.service = service;
    this.listener = listener;
  }

  @Override
  public final void onInit(boolean success) {
    service.onTtsInit(listener, success);
  }
}
