/*
 * Groups four values that the constructor stores once: an item list, a ThumbnailSource, an i_2
 * instance and a ContentResolver. The list reference is kept as passed, not copied.
 */
package app.media;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.i_2;

import java.util.List;

public final class ThumbnailConfig {
    public final i_2 bitmapPool;
    public final ContentResolver contentResolver;
    public final List items;
    public final ThumbnailSource thumbnailSource;

    public ThumbnailConfig(List list, ThumbnailSource thumbnailSource, i_2 bitmapPool, ContentResolver contentResolver) {
        this.thumbnailSource = thumbnailSource;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.items = list;
    }
}
