/*
 * Stand-in for androidx.core.content.FileProvider (the AndroidX core library is not served here), written
 * from the app's call: a content provider that hands out content:// URIs for files under the app's
 * external files folder and serves them to the app that receives the URI.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    private static File root(Context context) {
        return context.getExternalFilesDir(null);
    }

    /** The URI of a file under the app's external files folder; any other file is refused. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String rootPath = root(context).getCanonicalPath(), path = file.getCanonicalPath();
            if (!path.startsWith(rootPath + "/"))
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            // The path segment is always external here, while AndroidX's FileProvider takes its
            // root names from the provider's XML paths meta-data.
            return new Uri.Builder().scheme("content").authority(authority).encodedPath("/external")
                    .appendEncodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }

    private File fileFor(Uri uri) {
        return new File(root(getContext()), uri.getPath().substring("/external/".length()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // This stub opens the file read-only whatever mode asks for, while AndroidX's FileProvider
        // honours the requested mode.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = fileFor(uri);
        // This stub always returns both columns and ignores projection, while AndroidX returns
        // only the requested ones of these two.
        MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[] {f.getName(), f.length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(java.util.Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX's FileProvider deletes the file here and returns 1 or 0, while this stub throws
        // instead.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
