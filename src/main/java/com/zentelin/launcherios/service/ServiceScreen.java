/*
 * Foreground service that owns the screen-capture MediaProjection and two ScreenRecorders, of
 * kinds 1 and 0. Callers first pass the user's capture consent to startWithResult. That method
 * keeps it in a static field and starts the service. onStartCommand reads a command and an audio
 * flag, and both persist across starts. Command 3 stops the video recording and shows the saved
 * result. Command 15 stops the service. Command 1 or 2 builds a fresh projection from the stored
 * consent and starts the matching recorder. Without a usable consent it opens ActivityScreenshot
 * to ask again.
 */
package com.zentelin.launcherios.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.zentelin.launcherios.ActivityScreenshot;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.RecordingUtils;

import ios.launcher.launcherios.iphone.R;

import app.task.TaskDispatcher;
import app.ui.motion.DeferredActionRunnable;
import screenrecord.ScreenRecorder;
import screenrecord.VideoThumbnailView;

public class ServiceScreen extends Service {
    /**
     * The listener shared by both recorders. resultView receives its own separate
     * ServiceImagePresenter.
     */
    public final ServiceImagePresenter recordListener = new ServiceImagePresenter(this);
    public ScreenRecorder videoRecorder;
    public ScreenRecorder gifRecorder;
    public MediaProjection mediaProjection;
    public boolean recording;
    public int previewWidth;
    public int previewHeight;
    public VideoThumbnailView resultView;
    public WindowManager windowManager;
    public MediaProjectionManager projectionManager;
    public WindowManager.LayoutParams overlayParams;
    /**
     * Static, so it survives between starts. It must be set before onStartCommand runs for a new
     * projection to be created.
     */
    public static Intent projectionIntent;
    /**
     * The last command received. A start without a "data_pkg" extra repeats it.
     */
    public int command;
    /**
     * A null result means no consent. ServiceControl then gets 15, and this service gets command
     * 15 so that it stops itself. A non-null result starts the service without extras, so the
     * previous command and audio flag apply.
     */
    public static void startWithResult(Context context, Intent result) {
        ServiceScreen.projectionIntent = result;
        if (result != null) {
            Intent intent = new Intent(context, ServiceScreen.class);
            context.startService(intent);
            return;
        }
        Intent intent = new Intent(context, ServiceControl.class);
        intent.putExtra("data_id_notification", 15);
        context.startService(intent);
        Intent intent1 = new Intent(context, ServiceScreen.class);
        intent1.putExtra("data_pkg", 15);
        context.startService(intent1);
    }

    /**
     * Read from the boolean extra "data_id_notification". It persists like command.
     */
    public boolean audioEnabled;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PendingIntent pi = PendingIntent.getActivity(this,
                0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId;
        synchronized (LauncherUtils.class) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = getString(R.string.app_name);
            // The channel id equals the app name string. Creating a channel that already exists
            // only updates it, so repeated onCreate calls do not add channels.
            NotificationChannel channel = new NotificationChannel(channelName, "iControl", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            } else {
                stopSelf();
            }
            channelId = getString(R.string.app_name);
        }
        Notification notify = new Notification.Builder(this, channelId).setContentTitle(getString(R.string.app_name)).setContentIntent(pi).build();
        // Screen capture needs a running foreground service. That is why this happens in onCreate,
        // before onStartCommand can request a projection.
        startForeground(12222, notify);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int pixel = LauncherUtils.getScreenWidth(this);
        int[] screenSize = LauncherUtils.getSavedSizes(this);
        // Integer division truncates each term. For example, a width of 1080 gives 205 + 86 = 291.
        // With saved sizes {1080, 2400} the height is 291*2400/1080 = 646, plus 86, which is 732.
        // screenSize[0] must be non-zero.
        previewWidth = pixel * 19 / 100 + pixel * 2 / 25;
        previewHeight = previewWidth * screenSize[1] / screenSize[0] + pixel * 2 / 25;
        // Parameters for a floating overlay window anchored at the bottom-start corner. Showing it
        // needs draw-over-other-apps permission.
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The overlay is not focusable, so keys and input focus stay with the app underneath.
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        overlayParams.format = PixelFormat.TRANSLUCENT;
        overlayParams.gravity = Gravity.START | Gravity.BOTTOM;
        resultView = new VideoThumbnailView(ServiceScreen.this);
        resultView.setShowEndResult(new ServiceImagePresenter(this));
        gifRecorder = new ScreenRecorder(this, recordListener, 1);
        videoRecorder = new ScreenRecorder(this, recordListener, 0);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The defaults are the current field values, so extras missing from a non-null intent
            // keep the earlier command and audio flag.
            command = intent.getIntExtra("data_pkg", command);
            audioEnabled = intent.getBooleanExtra("data_id_notification", audioEnabled);
        }
        if (command == 3) {
            // Stop the running video recording and hand the saved file to the listener.
            ScreenRecorder recorder = videoRecorder;
            // Stopping only happens while the video recorder reports recording, so a repeated 3
            // does nothing.
            if (recorder.recording) {
                Context context = recorder.context;
                RecordingUtils.notifyStopped(context);
                // The flag is cleared before teardown, so a second stop command skips this block
                // even if a later step throws.
                recorder.recording = false;
                MediaRecorder mediaRecorder = (MediaRecorder) recorder.recorder;
                boolean saved = true;
                if (mediaRecorder != null) {
                    try {
                        // MediaRecorder.stop throws RuntimeException when no data was recorded.
                        // The catch shows an error and runs DeferredActionRunnable 2 on its own
                        // thread, which removes the empty output.
                        mediaRecorder.stop();
                        ((MediaRecorder) recorder.recorder).reset();
                    } catch (RuntimeException exception) {
                        Toast.makeText(context, R.string.error_record, Toast.LENGTH_SHORT).show();
                        saved = false;
                        Uri outputUri = (Uri) recorder.outputUri;
                        String filePath = recorder.outputPath;
                        new Thread(new DeferredActionRunnable(2, recorder, outputUri, filePath)).start();
                    }
                    // The recorder reference is dropped whether or not stop succeeded.
                    recorder.recorder = null;
                }
                // Releasing the virtual display and stopping the projection end the capture. The
                // projection is nulled so it is not stopped twice.
                VirtualDisplay virtualDisplay = recorder.virtualDisplay;
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                MediaProjection projection = recorder.mediaProjection;
                if (projection != null) {
                    projection.stop();
                    recorder.mediaProjection = null;
                }
                // On Android 10 and later the result is shown from its content Uri, falling back
                // to the file path. Nothing is shown when stopping failed.
                if (saved && Build.VERSION.SDK_INT >= 29) {
                    Uri outputUri = (Uri) recorder.outputUri;
                    if (outputUri != null) {
                        ((ServiceImagePresenter) recorder.service).showImage(outputUri, true);
                    } else {
                        String filePath = recorder.outputPath;
                        if (filePath != null) {
                            ((ServiceImagePresenter) recorder.service).showImage(Uri.parse(filePath), true);
                        }
                    }
                } else if (saved) {
                    // Older versions scan the file into the media store first, so gallery apps can
                    // find it.
                    MediaScannerConnection.scanFile(context, new String[]{recorder.outputPath}, null, null);
                    ((ServiceImagePresenter) recorder.service).showImage(Uri.parse(recorder.outputPath), true);
                }
            }
        } else if (command == 15) {
            // 15 comes from startWithResult when no consent result was given.
            stopSelf();
        } else {
            try {
                if(projectionIntent != null) {
                    // Any earlier projection is stopped first, so the service holds at most one.
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                        mediaProjection = null;
                    }
                    // The stored consent is passed as a copy. If the system rejects it, the
                    // RuntimeException goes to the catch below, which asks for consent again.
                    mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, (Intent) projectionIntent.clone());
                    if(command == 1){
                        ScreenRecorder recorder = gifRecorder;
                        recorder.recording = audioEnabled;
                        recorder.mediaProjection = mediaProjection;
                        ((Handler) recorder.outputUri).postDelayed(new TaskDispatcher(recorder, mediaProjection, 11), 700L);
                    }else if(command == 2){
                        // Command 2 starts video capture, recording audio according to
                        // audioEnabled.
                        videoRecorder.startRecording(mediaProjection, audioEnabled);
                    }
                }else{
                    // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
                    Intent intent1 = new Intent(this, ActivityScreenshot.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            } catch (RuntimeException exception) {
                Intent intent1 = new Intent(this, ActivityScreenshot.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        }
        // By default Service returns START_STICKY here, so the system may restart the service with
        // a null intent. The command check above then runs again with the stored values.
        return super.onStartCommand(intent, flags, startId);
    }
}
