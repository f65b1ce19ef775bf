/*
 * Handles one captured screen frame. It takes the latest image from the ImageReader, copies the
 * first plane into an ARGB_8888 bitmap, and passes a bitmap made from it to a new thread through
 * TaskDispatcher code 12. After the try block, whether it succeeded or failed, it closes the
 * ImageReader held in the recorder's service field. It then posts TaskRunnable code 14 to the
 * Handler kept in outputUri.
 */
package screenrecord;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.widget.Toast;

import app.task.TaskDispatcher;
import app.task.TaskRunnable;

import ios.launcher.launcherios.iphone.R;

import java.nio.ByteBuffer;

public final class RecorderImageListener implements ImageReader.OnImageAvailableListener {
   public final ScreenRecorder recorder;

   public RecorderImageListener(ScreenRecorder recorder) {
      this.recorder = recorder;
   }

   @Override
   public final void onImageAvailable(ImageReader reader) {
      ScreenRecorder recorder = this.recorder;
      try {
         final Image image = reader.acquireLatestImage();
         if (image != null) {
            final Image.Plane[] planes = image.getPlanes();
            if (planes[0].getBuffer() == null) {
               return;
            }
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows in the buffer can be wider than the image. For example, width 1080, pixelStride
            // 4 and rowStride 4352 give 32 padding bytes, so the bitmap is 1088 pixels wide to
            // match the buffer layout.
            int rowPadding = rowStride - recorder.width * pixelStride;
            final Bitmap bitmap = Bitmap.createBitmap(recorder.width + rowPadding / pixelStride,
                    recorder.height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            final Bitmap mutable = Bitmap.createBitmap(bitmap);
            new Thread(new TaskDispatcher(recorder, mutable, 12)).start();
            image.close();
            bitmap.recycle();
         }
      } catch (Exception e) {
         Toast.makeText(recorder.context, R.string.error, Toast.LENGTH_SHORT).show();
      }
      ((ImageReader) recorder.service).close();
      ((Handler) recorder.outputUri).post(new TaskRunnable(recorder, 14));
   }
}
