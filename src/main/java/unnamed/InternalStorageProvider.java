/*
 * Only file opening does anything: every URI opens the same file in the app's files directory.
 * Each other operation is a stub that returns null or 0.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

// Lets the camera write to the app-private temp_photo.jpg when no external storage is mounted.
public class InternalStorageProvider extends ContentProvider {
    /**
     * The URI to hand out for the photo. Its authority has to match the one the provider is
     * registered under.
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://top.apps.shellphotoframes.provider/temp_photo.jpg");

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ignores uri and mode. It always opens temp_photo.jpg read-write and creates it if it
        // does not exist.
        return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), "temp_photo.jpg"),
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public boolean onCreate() { return true; }

    /**
     * Reports JPEG for every URI.
     */
    @Override
    public String getType(Uri uri) { return "image/jpeg"; }

    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
        // Offers no query access: there is no cursor.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

    @Override
    public int delete(Uri uri, String where, String[] args) { return 0; }
}
