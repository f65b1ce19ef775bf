/*
 * Records the screen into a video through MediaProjection. startRecording reads the saved sizes
 * and the RecordData settings, then picks the output. That is a DCIM file path before API 29, and
 * otherwise a MediaStore Uri, with the file path as a fallback. It configures a MediaRecorder and
 * mirrors the screen into that recorder's surface through a virtual display. The constructor mode
 * decides how the untyped recorder and outputUri fields are filled. startRecording needs a
 * non-null projection, because it registers a callback on it.
 */
package screenrecord;

import android.content.ContentValues;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zentelin.launcherios.service.ServiceImagePresenter;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;

import ios.launcher.launcherios.iphone.R;

import java.io.File;
import java.io.FileDescriptor;

import model.RecordData;

public final class ScreenRecorder {
   public final Context context;
   public MediaProjection mediaProjection;
   // the MediaRecorder while recording; in mode 1 the image listener
   public Object recorder;
   public VirtualDisplay virtualDisplay;
   /**
    * Set to true only after MediaRecorder.start has run; it stays false when prepare fails.
    */
   public boolean recording;
   public int width;
   public int height;

   // the service given to the constructor; read as the ImageReader for captured images
   public Object service;
   // the output Uri while recording; in mode 1 the Handler for captured images
   public Object outputUri;
   /**
    * The file the recorder writes to when no usable Uri exists; it is null until prepareOutputPath
    * succeeds.
    */
   public String outputPath;

   /**
    * Any mode other than 1 keeps the service for recording. Mode 1 leaves service unset and
    * instead creates the image listener and a Handler whose callback plays a sound and shows the
    * image.
    */
   public ScreenRecorder(Context context, ServiceImagePresenter service, int mode) {
      if (mode != 1) {
         this.context = context;
         this.service = service;
         return;
      }
      recorder = new RecorderImageListener(this);
      this.context = context;
      outputUri = new Handler(new ScreenshotSoundCallback(context, service));
   }

   public final void prepareOutputPath() {
      String externalStorage =
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
                      + "RecordScreen";
      // Without mounted storage, only a toast is shown and outputPath is left as it was;
      // startRecording clears it to null just before this call.
      if (!"mounted".equals(Environment.getExternalStorageState())) {
         Toast.makeText(context, R.string.error_sd, Toast.LENGTH_SHORT).show();
         return;
      }
      File folder = new File(externalStorage);
      // mkdir creates only the last folder, so if the parent is missing, creation fails and the
      // method returns with no path set.
      if (!folder.exists() && !folder.mkdir()) {
         Toast.makeText(context, R.string.error_record, Toast.LENGTH_SHORT).show();
         return;
      }
      // The result is, for example, .../DCIM/RecordScreen/video_<current millis>.mp4.
      outputPath =
              externalStorage + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
   }

   public final void startRecording(MediaProjection projection, boolean fixedSize) {
      SystemUtils.vibrate(context);
      mediaProjection = projection;
      int[] sizes = LauncherUtils.getSavedSizes(context);
      // When fixedSize is true, the first saved size is the width. When it is false, the two are
      // swapped, so saved 1080 and 2340 give a 2340 width and a 1080 height.
      if (fixedSize) {
         width = sizes[0];
         height = sizes[1];
      } else {

         width = sizes[1];
         height = sizes[0];
      }
      // A fresh MediaRecorder is made on each call. The old Uri and path are cleared so that the
      // output choice below depends only on this call.
      recorder = new MediaRecorder();
      if ((Uri) outputUri != null) outputUri = null;
      if (outputPath != null) outputPath = null;
      if (Build.VERSION.SDK_INT < 29) {
         prepareOutputPath();
      } else {
         final String filename = "video_" + System.currentTimeMillis();
         ContentValues values = new ContentValues();
         values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                 (Environment.DIRECTORY_MOVIES + File.separator + "RecordScreen"));
         values.put(MediaStore.MediaColumns.TITLE, filename);
         values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
         values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
         outputUri = context.getContentResolver()
                 .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
      }

      RecordData record = LauncherUtils.getRecord(context);
      CamcorderProfile profile = null;
      // In preset mode, the stored quality picks a CamcorderProfile, with QUALITY_HIGH used if
      // that lookup throws. Only the bit rate and frame rate are taken from the profile.
      if (!record.isCustom()) {
         try {
            profile = CamcorderProfile.get(record.getQuality());
         } catch (RuntimeException e) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
         }
         // MediaRecorder needs the sources set before the output format, and the encoders and
         // rates set after it. The audio encoder is set only when a mic source was set.
         if (record.isRecordAudio()) {
            ((MediaRecorder) recorder).setAudioSource(MediaRecorder.AudioSource.MIC);
         }
         ((MediaRecorder) recorder).setVideoSource(MediaRecorder.VideoSource.SURFACE);
         ((MediaRecorder) recorder).setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
         ((MediaRecorder) recorder).setVideoEncoder(MediaRecorder.VideoEncoder.H264);
         if (record.isRecordAudio()) {
            ((MediaRecorder) recorder).setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
         }
         ((MediaRecorder) recorder).setVideoEncodingBitRate(profile.videoBitRate);
         ((MediaRecorder) recorder).setVideoFrameRate(profile.videoFrameRate);
      } else {
         // In custom mode, every rate comes from RecordData, with MPEG_4 output. Channels, AAC and
         // the audio rates apply only when audio is recorded.
         if (record.isRecordAudio()) {
            ((MediaRecorder) recorder).setAudioSource(MediaRecorder.AudioSource.MIC);
            ((MediaRecorder) recorder).setAudioChannels(record.getAudioChannels());
         }

         ((MediaRecorder) recorder).setVideoSource(MediaRecorder.VideoSource.SURFACE);
         ((MediaRecorder) recorder).setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
         ((MediaRecorder) recorder).setVideoEncoder(MediaRecorder.VideoEncoder.H264);
         ((MediaRecorder) recorder).setVideoEncodingBitRate(record.getVideoBitRate());
         ((MediaRecorder) recorder).setVideoFrameRate(record.getFrameRate());
         if (record.isRecordAudio()) {
            ((MediaRecorder) recorder).setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            ((MediaRecorder) recorder).setAudioEncodingBitRate(record.getAudioBitRate());
            ((MediaRecorder) recorder).setAudioSamplingRate(record.getSampleRate());
         }
      }
      ((MediaRecorder) recorder).setVideoSize(width, height);

      // A null Uri means an API level below 29 or a MediaStore insert that returned null.
      if ((Uri) outputUri == null) {
         ((MediaRecorder) recorder).setOutputFile(outputPath);
      } else {
         ParcelFileDescriptor parcelFileDescriptor = null;
         // If the Uri cannot be opened read-write or gives no descriptor, a new file path is built
         // and used instead.
         try {
            parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor((Uri) outputUri, "rw");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            if (fileDescriptor != null) {
               ((MediaRecorder) recorder).setOutputFile(fileDescriptor);
            } else {
               prepareOutputPath();
               ((MediaRecorder) recorder).setOutputFile(outputPath);
            }
         } catch (Exception e) {
            prepareOutputPath();
            ((MediaRecorder) recorder).setOutputFile(outputPath);
         }
      }
      // If prepare fails, the recorder is released and the method returns with no virtual display
      // created.
      try {
         ((MediaRecorder) recorder).prepare();
      } catch (Exception e) {
         Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
         ((MediaRecorder) recorder).release();
         return;
      }
      // Android 14 wants a callback registered before the display is made.
      mediaProjection.registerCallback(new MediaProjection.Callback() {
      }, null);
      // The display mirrors the screen at the recording size and screen density straight into the
      // recorder's input surface, so frames flow once start runs.
      virtualDisplay = mediaProjection.createVirtualDisplay(
              getClass().getSimpleName(), width, height,
              context.getResources().getDisplayMetrics().densityDpi,
              DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, ((MediaRecorder) recorder).getSurface(), null,
              null);
      ((MediaRecorder) recorder).start();
      recording = true;
   }
}
