/*
 * Builds a transparent, rounded card that holds an image with a centered white play icon. All
 * sizes come from the screen width and the saved sizes. Touches on the image go to a
 * SwipeTouchListener. The view also keeps a Handler, a TaskRunnable bound to it with code 17, the
 * current Uri and an end-result listener set by callers.
 */
package screenrecord;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.gesture.SwipeTouchListener;
import app.task.TaskRunnable;

import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

public final class VideoThumbnailView extends RelativeLayout {
   public final CardView card;
   public final ImageView imageView;
   public final ImageView playIcon;
   public final int thumbHeight;
   public final int iconSize;
   public Uri uri;

   public EndResultListener endListener;

   public final Handler handler = new Handler();

   public final TaskRunnable hideRunnable = new TaskRunnable(this, 17);

   public VideoThumbnailView(Context context) {
      super(context);
      int[] sizes = LauncherUtils.getSavedSizes(context);
      int screenWidth = LauncherUtils.getScreenWidth(context);
      // For example, a screen width of 1080 gives iconSize 205. With saved sizes 1080 and 2340,
      // thumbHeight is 205*2340/1080 = 444, which keeps the saved ratio. Integer division
      // truncates at each step.
      iconSize = screenWidth * 19 / 100;
      thumbHeight = (iconSize * sizes[1]) / sizes[0];
      card = new CardView(context);
      card.setCardBackgroundColor(Color.TRANSPARENT);
      card.setRadius(screenWidth / 60);
      card.setCardElevation(screenWidth / 100);
      RelativeLayout layout = new RelativeLayout(context);
      // -1 is MATCH_PARENT, so the inner layout and the image fill the card.
      card.addView(layout, -1, -1);
      imageView = new ImageView(context);
      layout.addView(imageView, -1, -1);
      playIcon = new ImageView(context);
      playIcon.setImageResource(R.drawable.ic_play);
      playIcon.setColorFilter(Color.WHITE);
      final int padding = iconSize / 4;
      // The play icon is a square a quarter of iconSize, for example 51 px when iconSize is 205.
      LayoutParams layoutParams = new LayoutParams(padding, padding);
      layoutParams.addRule(CENTER_IN_PARENT);
      layout.addView(playIcon, layoutParams);

      imageView.setOnTouchListener(new SwipeTouchListener(context,
              new com.google.android.material.internal.b(this, 11)));
   }

   public void setShowEndResult(EndResultListener endResultListener) {
      endListener = endResultListener;
   }
}
