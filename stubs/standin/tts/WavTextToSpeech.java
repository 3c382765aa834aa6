/*
 * Stand-in for the device's speech engine behind Android's TextToSpeech, whose Robolectric shadow
 * never reports its start and writes no audio: this engine reports a successful start on the main
 * looper, and synthesizeToFile writes a short WAV (16 kHz, 16-bit mono, a quiet tone of 40 ms per
 * character of the text) and reports the utterance done. Which languages it has is left to
 * TextToSpeech (under Robolectric: ShadowTextToSpeech.addLanguageAvailability). Set the system
 * property Tts.ENGINE_PROPERTY to this class's name to use it.
 */
package standin.tts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class WavTextToSpeech extends TextToSpeech {
    private static final int RATE = 16000;

    private UtteranceProgressListener progressListener;

    public WavTextToSpeech(Context context, OnInitListener listener) {
        super(context, listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SUCCESS));
    }

    @Override
    public int setOnUtteranceProgressListener(UtteranceProgressListener listener) {
        progressListener = listener;
        return super.setOnUtteranceProgressListener(listener);
    }

    @Override
    public int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) {
        int samples = text.length() * RATE / 25;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / RATE) * 4000);
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm),
                    new AudioFormat(RATE, 16, 1, true, false), samples), AudioFileFormat.Type.WAVE, file);
        } catch (IOException e) {
            progressListener.onError(utteranceId, ERROR_OUTPUT);
            return ERROR;
        }
        progressListener.onStart(utteranceId);
        progressListener.onDone(utteranceId);
        return SUCCESS;
    }
}
