package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.robolectric.Shadows;

/**
 * A document provider for tests: content://documents/<path> gives the file at <path> as its
 * _data column and its last segment as its display name, and uriOf makes it readable;
 * content://denied/... refuses access.
 */
public class DocumentProvider extends ContentProvider {

    /** The file's content Uri, readable through the context's ContentResolver. */
    public static Uri uriOf(Context context, File file) {
        Uri uri = Uri.parse("content://documents" + file.getAbsolutePath());
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if ("denied".equals(uri.getAuthority())) {
            throw new SecurityException("Permission denial for " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{OpenableColumns.DISPLAY_NAME.equals(projection[0])
                ? uri.getLastPathSegment() : uri.getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
