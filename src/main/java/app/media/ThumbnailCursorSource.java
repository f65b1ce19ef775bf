/*
 * Queries MediaStore for the file path of an image's thumbnail.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorSource implements ThumbnailSource {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public ThumbnailCursorSource(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override // app.media.ThumbnailSource
    public final Cursor getThumbnailCursor(Uri uri) {
        // Matches kind 1 rows whose image_id is the uri's last path segment, so
        // .../images/media/42 queries image_id 42; the caller must close the returned cursor.
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
