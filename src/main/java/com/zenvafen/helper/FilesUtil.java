package com.zenvafen.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import de.sciss.jump3r.lowlevel.LameEncoder;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * File helpers: local copies of content Uris, files in a directory, moves, and WAV to MP3
 * conversion (LAME, through jump3r).
 */
public class FilesUtil {

    public interface SuccessConversionCallback {
        void onSuccess(File file);
    }

    public interface FailureConversionCallback {
        void onFailure(Throwable t);
    }

    /** Copies the content into the app's cache under the content's own display name. */
    public static Uri contentToFile(Uri uri, Context context) throws IOException {
        return contentToFile(uri, getDisplayName(uri, context), context);
    }

    /**
     * Copies the content into the app's cache as a file of the given name (replacing an older copy)
     * and returns the file's Uri.
     */
    public static Uri contentToFile(Uri uri, String name, Context context) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    /** The file of that name in the directory, which is created when missing. */
    public static File getFile(Context context, String directory, String name) {
        File dir = new File(directory);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** Moves a file, replacing the target; false when it could not be moved. */
    public static boolean moveFile(File from, File to) {
        try {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Converts a WAV file into an MP3 file of the same name beside it, on subscription (the caller
     * picks the thread). The WAV file is left in place.
     */
    public static Single<File> convertWavToMp3Rx(File wavFile) {
        return Single.fromCallable(() -> convertWavToMp3(wavFile));
    }

    /** The same conversion on a thread of its own, reported on the main thread. */
    public static void convertWavToMp3(File wavFile, SuccessConversionCallback successCallback,
                                       FailureConversionCallback failureCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                handler.post(new FilesUtilSuccessRunnable(successCallback, convertWavToMp3(wavFile)));
            } catch (Exception e) {
                handler.post(new FilesUtilFailureRunnable(failureCallback, e));
            }
        }).start();
    }

    private static File convertWavToMp3(File wavFile) throws IOException {
        String name = wavFile.getName();
        File mp3File = new File(wavFile.getParentFile(),
                (name.endsWith(".wav") ? name.substring(0, name.length() - 4) : name) + ".mp3");
        try (AudioInputStream in = AudioSystem.getAudioInputStream(wavFile);
             OutputStream out = new FileOutputStream(mp3File)) {
            LameEncoder encoder = new LameEncoder(in.getFormat(), 48, LameEncoder.CHANNEL_MODE_AUTO,
                    LameEncoder.QUALITY_MIDDLE, false);
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int read;
            while ((read = in.read(pcm)) > 0) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            encoder.close();
        } catch (UnsupportedAudioFileException e) {
            mp3File.delete();
            throw new IOException("No es un fichero WAV: " + wavFile, e);
        }
        return mp3File;
    }

    static void notifyConversionSuccess(SuccessConversionCallback callback, File file) {
        callback.onSuccess(file);
    }

    static void notifyConversionFailure(FailureConversionCallback callback, Exception exception) {
        callback.onFailure(exception);
    }

    private static String getDisplayName(Uri uri, Context context) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        }
        return uri.getLastPathSegment();
    }
}
