/*
 * Full-size layout that stacks a center-cropped background image under a translucent black
 * overlay. The image starts as a default drawable, and setBgBlur swaps in a bitmap and makes it
 * visible.
 */
package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ios.launcher.launcherios.iphone.R;

public final class BlurBackgroundView extends RelativeLayout {

	public final ImageView backgroundImage;

	public BlurBackgroundView(final Context context) {
		super(context);

		backgroundImage = new ImageView(context);
		backgroundImage.setImageResource(R.drawable.im_bg_def_blur);
		backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// -1 is MATCH_PARENT for both width and height, so each child fills the layout and later
		// children draw on top.
		addView(backgroundImage, -1, -1);

		final View view = new View(context);
		// Alpha 0x50 out of 0xFF is about 31 percent opacity, which dims the image beneath.
		view.setBackgroundColor(Color.parseColor("#50000000"));
		addView(view, -1, -1);
	}

	public final void setBgBlur(final Bitmap bitmap) {
		backgroundImage.setVisibility(View.VISIBLE);
		backgroundImage.setImageBitmap(bitmap);
	}
}
