/*
 * Hands the file produced by a successful conversion straight to a text-to-speech callback's
 * onSuccess, unchanged.
 */
package com.zenvafen.helper.tts;

import com.zenvafen.helper.FilesUtil;

import java.io.File;

public final class SuccessCallbackAdapter implements FilesUtil.SuccessConversionCallback {
  private final Tts.TtsSpeechCallback callback;

  public SuccessCallbackAdapter(Tts.TtsSpeechCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(File converted) {
    callback.onSuccess(converted);
  }
}
