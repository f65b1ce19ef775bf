/*
 * Handler callback for screenshot messages. On what equal to 1, it plays the screenshot sound and
 * passes the Uri in obj to the presenter's showImage.
 */
package screenrecord;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zentelin.launcherios.service.ServiceImagePresenter;

import ios.launcher.launcherios.iphone.R;

public final class ScreenshotSoundCallback implements Handler.Callback {
   public final Context context;
   public final ServiceImagePresenter service;

   public ScreenshotSoundCallback(Context context, ServiceImagePresenter service) {
      this.context = context;
      this.service = service;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      if (msg.what == 1) {
         MediaPlayer.create(context, R.raw.screenshot_sound).start();
         final Uri uri = (Uri) msg.obj;
         service.showImage(uri, false);
      }
      // It returns true for every message, so messages with other what values are consumed without
      // any action.
      return true;
   }
}
