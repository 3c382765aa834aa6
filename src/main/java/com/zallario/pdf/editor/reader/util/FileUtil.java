package com.zallario.pdf.editor.reader.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.zallario.pdf.editor.reader.util.customexceptions.InvalidUriSecurityException;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The app's PDF folders and the files that come in through Uris. The default folder is
 * Documents/PDF Manager on the external storage; the converted-file folder can be changed in
 * Settings and is kept through Prefs.
 */
public class FileUtil {

    private static final String DEFAULT_FOLDER = "Documents" + File.separator + "PDF Manager";

    /** The folder under which the pages of a PDF going back to the scanner app are kept. */
    public static final String CAM_SCANNER_PATH =
            Environment.getExternalStorageDirectory() + File.separator + DEFAULT_FOLDER;

    /** The name (without ".pdf") chosen for the document being scanned. */
    public static String fileScanned;

    private static final String CONVERTED_FILE_PATH_KEY = "CONVERTED_FILE_PATH";

    private final Context context;

    public FileUtil(Context context) {
        this.context = context;
    }

    /** The folder converted files go to: the one saved in Settings, else the default folder. */
    public File getConvertedFilePath() {
        String path = Prefs.with(context).read(CONVERTED_FILE_PATH_KEY);
        return path.isEmpty() ? getDefaultFolder() : new File(path);
    }

    /** Saves the folder for converted files and returns the folder now in use. */
    public String saveConvertedFilePath(String path) {
        Prefs.with(context).write(CONVERTED_FILE_PATH_KEY, path);
        return getConvertedFilePath().getAbsolutePath();
    }

    public void createDefaultFolder() {
        getConvertedFilePath().mkdirs();
    }

    /**
     * The file path behind a content Uri: a document of the external storage provider, or the
     * provider's _data column; "" when the provider gives none.
     */
    public String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length == 2) {
                return Environment.getExternalStorageDirectory() + File.separator + split[1];
            }
        }
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return "";
    }

    /**
     * The document's name without its extension: the provider's display name for a content Uri,
     * the last path segment otherwise. A provider that refuses access gives
     * InvalidUriSecurityException.
     */
    public static String getFileName(Context context, Uri uri) throws InvalidUriSecurityException {
        String name = null;
        try {
            if ("content".equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver()
                        .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                }
            }
        } catch (SecurityException e) {
            throw new InvalidUriSecurityException(e);
        }
        if (name == null) {
            name = new File(uri.getPath()).getName();
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The file "<filename>.pdf" in the default folder, whether it exists or not. */
    public static File getFileCheck(String filename) {
        return new File(getDefaultFolder(), filename + ".pdf");
    }

    /**
     * Copies the PDF at the Uri (content, file, or a path) into the default folder as
     * "<filename>.pdf"; null when it can't be read or written.
     */
    public static File copyPDFFile(Context context, Uri uri, String filename) {
        File copy = getFileCheck(filename);
        copy.getParentFile().mkdirs();
        try (InputStream in = "content".equals(uri.getScheme())
                ? context.getContentResolver().openInputStream(uri)
                : new FileInputStream(localPath(uri))) {
            if (in == null) {
                return null;
            }
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File getDefaultFolder() {
        return new File(Environment.getExternalStorageDirectory(), DEFAULT_FOLDER);
    }

    /** The path of a file Uri; HomePresenter may hand on a path that still holds "file:". */
    private static String localPath(Uri uri) {
        String path = uri.getPath();
        int scheme = path.lastIndexOf("file:");
        return scheme < 0 ? path : path.substring(scheme + "file:".length());
    }
}
