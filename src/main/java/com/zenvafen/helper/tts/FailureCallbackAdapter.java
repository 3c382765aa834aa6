/*
 * Forwards a failed file conversion to a text-to-speech callback by passing the throwable
 * unchanged to its onError.
 */
package com.zenvafen.helper.tts;

import com.zenvafen.helper.FilesUtil;

public final class FailureCallbackAdapter implements FilesUtil.FailureConversionCallback {
  private final Tts.TtsSpeechCallback callback;

  public FailureCallbackAdapter(Tts.TtsSpeechCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Throwable t) {
    callback.onError(t);
  }
}
