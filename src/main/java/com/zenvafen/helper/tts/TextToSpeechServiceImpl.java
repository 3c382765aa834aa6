/*
 * Implements the speech contract with one Tts engine and nothing to fall back on. init stores the
 * context and starts the engine. speech has the engine write a WAV named after the requested file,
 * then hands it to FilesUtil for conversion, and routes both outcomes back to the caller's
 * callback. init must run before speech, because speech builds the file path from the stored
 * context.
 */
package com.zenvafen.helper.tts;

import android.content.Context;

import com.zenvafen.helper.FilesUtil;

import java.io.File;
import java.util.Map;

/**
 * Writes spoken text to a file with the device's speech engine alone: the engine's WAV is
 * converted to MP3, with no other service to fall back on.
 */
public class TextToSpeechServiceImpl implements TextToSpeechService {

    private final Tts tts = new Tts();
    private Context context;

    @Override
    public void init(Context context, Tts.OnInitListener listener) {
        this.context = context;
        tts.init(context, new TextToSpeechServiceImplInitListener(this, listener));
    }

    /**
     * Forwards the engine's start result to the caller's listener unchanged.
     */
    void onTtsInit(Tts.OnInitListener listener, boolean success) {
        listener.onInit(success);
    }

    @Override
    public boolean isAlwaysMicrosoftLanguage(String languageCode) {
        // Every language code gets false here.
        return false;
    }

    @Override
    public void shutdown() {
        tts.shutdown();
    }

    @Override
    public void speech(Map<String, String> apisKeys, String text, String languageCode, String destinationDirectory,
                       String filename, final SpeechCallback speechCallback) {
        // Strips one trailing ".mp3" and adds ".wav", so "hello.mp3" and "hello" both become
        // "hello.wav".
        File wavFile = FilesUtil.getFile(context, destinationDirectory, filename.replaceFirst("\\.mp3$", "") + ".wav");
        // Underscores become hyphens so that a code such as "en_US" reaches Locale.forLanguageTag
        // as "en-US".
        tts.saveToFile(text, languageCode.replace("_", "-"), wavFile, new Tts.TtsSpeechCallback() {
            @Override
            public void onSuccess(File file) {
                // The WAV goes to the converter, with its success and failure wrapped in adapters
                // around the caller's callback.
                FilesUtil.convertWavToMp3(file, new SuccessCallbackAdapter(speechCallback),
                        new FailureCallbackAdapter(speechCallback));
            }

            @Override
            public void onError(Throwable e) {
                speechCallback.onError(e);
            }
        });
    }
}
