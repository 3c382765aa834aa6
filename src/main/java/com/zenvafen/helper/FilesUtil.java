package com.zenvafen.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers: local copies of content Uris, files in a directory, moves, and the callbacks of
 * file conversions.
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
