/*
 * MediaProjection callback that, when the projection stops, posts a TaskRunnable with code 15 for
 * this callback to the Handler kept in the recorder's outputUri field.
 */
package screenrecord;

import android.media.projection.MediaProjection;
import android.os.Handler;

import app.task.TaskRunnable;

public final class ProjectionStopCallback extends MediaProjection.Callback {
   public final ScreenRecorder recorder;

   public ProjectionStopCallback(ScreenRecorder recorder) {
      super();
      this.recorder = recorder;
   }

   @Override
   public final void onStop() {
      ((Handler) recorder.outputUri).post(new TaskRunnable(this, 15));
   }
}
