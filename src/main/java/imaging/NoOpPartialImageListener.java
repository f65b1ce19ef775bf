/*
 * Returning false makes ImageDecoder abort and throw on incomplete or damaged input instead of
 * returning a partial image.
 */
package imaging;

import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.OnPartialImageListener;

public final class NoOpPartialImageListener implements OnPartialImageListener {
	@Override public final boolean onPartialImage(ImageDecoder.DecodeException e) {
		return false;
	}
}
