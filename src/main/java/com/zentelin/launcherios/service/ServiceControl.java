/*
 * Builds its shared objects in onServiceConnected in dependency order: handler, actions, torch,
 * then the manager. It then registers for screen, configuration and wallpaper broadcasts and for
 * system settings changes, and follows media sessions when notification access allows.
 * onStartCommand routes settings intents to the control center, AssistiveTouch or Dynamic Island,
 * each of which ignores calls made before those objects exist. Session lists flow through
 * updateSessions to sessionRunnable on the main thread, and metadata and playback state go into
 * the control center's music view. onDestroy undoes each registration and drops pending handler
 * work.
 */
package com.zentelin.launcherios.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import app.assistive.AssistiveTouch;
import app.controlcenter.ControlCenterView;
import app.dynamic.island.DynamicIsland;
import app.task.TaskRunnable;
import app.task.TorchControl;
import com.zentelin.launcherios.view.controlcenter.view.music.ViewMusic;
import ios.launcher.launcherios.iphone.R;

/**
 * Accessibility service that hosts the overlays: the control center (ControlCenterManager), the
 * AssistiveTouch button and the Dynamic Island. Settings screens reach it through startService
 * with an int in "data_id_notification" or "data_notification".
 */
public class ServiceControl extends AccessibilityService {
    /**
     * Null until onServiceConnected; isOverlayReady and every command path test it before use.
     */
    public ControlCenterManager controlCenterManager;
    public ControlCenterActions controlCenterActions;
    public TorchControl torchControl;
    /**
     * Created only on connection, so updateSessions called earlier stores the list without posting
     * anything.
     */
    public Handler handler;
    public MediaSessionManager mediaSessionManager;
    public MediaController mediaController;
    /**
     * Holds the latest session list, from either the initial query or the change listener.
     */
    public List mediaControllers;
    /**
     * A single instance, so onDestroy unregisters the same callback object from mediaController.
     */
    public final ServiceMediaCallback mediaCallback = new ServiceMediaCallback(this);
    public final ActiveSessionsListener sessionsListener = new ActiveSessionsListener(this);
    // kind 18: the one-second music progress loop
    public final TaskRunnable playbackRunnable = new TaskRunnable(this, 18);
    public final ControlRunnable orientationRunnable = new ControlRunnable(this, 0);
    public final ControlRunnable sessionRunnable = new ControlRunnable(this, 1);
    public final ControlBroadcastReceiver screenReceiver = new ControlBroadcastReceiver(this, 2);
    public VolumeObserver volumeObserver;
    // the edge strip; ControlRunnable measures it after a rotation
    public View overlayView;
    /**
     * Starts true so that isActive permits the progress loop before any screen broadcast has
     * arrived.
     */
    public boolean screenOn = true;
    // true while active media sessions are followed
    public boolean trackingProgress;
    public AssistiveTouch assistiveTouch;
    public DynamicIsland dynamicIsland;

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // The main looper ensures that posted runnables touch the overlay views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // The order matters: TorchControl takes the actions object, and the manager takes both.
        controlCenterActions = new ControlCenterActions(this);
        torchControl = new TorchControl(this, controlCenterActions);
        controlCenterManager = new ControlCenterManager(this, controlCenterActions, torchControl);
        // Captured once from the manager, so it refers to whatever indicator view exists at
        // connection time.
        overlayView = controlCenterManager.indicatorView;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(screenReceiver, filter);

        volumeObserver = new VolumeObserver(this);
        // With descendants included, any change under Settings.System reaches volumeObserver, not
        // only volume changes.
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        // Active sessions are readable only with notification access (MyServiceNotification).
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Without notification access, the SecurityException skips session tracking entirely,
        // while AssistiveTouch and the Dynamic Island below still start.
        try {
            ComponentName listener = new ComponentName(this, MyServiceNotification.class);
            mediaSessionManager.addOnActiveSessionsChangedListener(sessionsListener, listener);
            trackingProgress = true;
            // The current sessions are pushed at once because the listener fires only on later
            // changes.
            updateSessions(mediaSessionManager.getActiveSessions(listener));
        } catch (SecurityException ignored) {
        }

        assistiveTouch = new AssistiveTouch(this);
        // AssistiveTouch actions are forwarded to the control center manager through this method
        // reference.
        assistiveTouch.actionListener = controlCenterManager::handleAction;
        assistiveTouch.start();
        dynamicIsland = new DynamicIsland(this);
        dynamicIsland.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as the system passes on a sticky restart, is ignored.
        if (intent != null) {
            // The checks run in a fixed order. The action wins over any extra, and
            // ena_control_center wins over data_notification. Anything else goes to onCommand,
            // where a missing data_id_notification becomes -1 and falls to the default branch.
            if ("com.zentelin.launcherios.setting_change".equals(intent.getAction())) {
                onDynamicIslandCommand(-1, intent);
            } else if (intent.hasExtra("ena_control_center")) {
                setControlCenterEnabled(intent.getBooleanExtra("ena_control_center", false));
            } else if (intent.hasExtra("data_notification")) {
                onDynamicIslandCommand(intent.getIntExtra("data_notification", -1), intent);
            } else {
                onCommand(intent.getIntExtra("data_id_notification", -1), intent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The control-center switch of the settings app: the edge strip shows or goes.
     */
    public void setControlCenterEnabled(boolean enabled) {
        // Calls that arrive before connection return quietly, so the switch has no effect until
        // the service is connected.
        if (controlCenterManager == null) {
            return;
        }
        if (enabled) {
            controlCenterManager.showIndicator();
        } else {
            controlCenterManager.hideOverlays();
        }
    }

    /**
     * The "data_id_notification" codes: 13 night-shift schedule, 15 recording stopped; 19 and
     * 21-25 belong to AssistiveTouch.
     */
    public void onCommand(int code, Intent intent) {
        // Checked for null per case, because commands can arrive before onServiceConnected has
        // run.
        ControlCenterManager manager = controlCenterManager;
        switch (code) {
            case 13:
                if (manager != null) {
                    manager.updateNightShift();
                }
                return;
            case 15:
                if (manager != null) {
                    manager.setRecording(3);
                    ControlCenterView view = manager.controlCenterView;
                    // The view must exist, but recordTile may be null; the stop notice is then
                    // skipped.
                    if (view.recordTile != null) {
                        view.recordTile.onRecordStopped();
                    }
                }
                return;
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                onAssistiveCommand(code, intent);
                return;
            // Unknown codes, including the -1 used when the extra is missing, do nothing.
            default:
        }
    }

    /**
     * AssistiveTouch: 19 on/off, 21 icon, 22 size and alpha, 23/24/25 menu, device and favourite
     * lists, for the AssistiveTouch overlay.
     */
    public void onAssistiveCommand(int code, Intent intent) {
        if (assistiveTouch != null) {
            assistiveTouch.handle(code);
        }
    }

    /**
     * Dynamic Island: "data_notification" 1 on/off, 2 auto-hide, 3-9 position and size with
     * "data_value"; -1 for the action com.zentelin.launcherios.setting_change; for the island overlay,
     * which takes the local "action_notification" broadcasts through onIslandNotification.
     */
    public void onDynamicIslandCommand(int code, Intent intent) {
        if (dynamicIsland != null) {
            dynamicIsland.handle(intent);
        }
    }

    /**
     * MyServiceNotification's local "action_notification" broadcast (one notification in
     * "data_bundle", or all in "data_list_bundle"), for the Dynamic Island.
     */
    public void onIslandNotification(Intent intent) {
        if (dynamicIsland != null) {
            dynamicIsland.onNotification(intent);
        }
    }

    /**
     * Registered in onCreate, which runs before onServiceConnected. Broadcasts arriving in between
     * find dynamicIsland null and are dropped.
     */
    public final android.content.BroadcastReceiver islandReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onIslandNotification(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // LocalBroadcastManager delivers only in-process broadcasts, so the filter sees only this
        // app's action_notification intents.
        LocalBroadcastManager.getInstance(this).registerReceiver(islandReceiver, new IntentFilter("action_notification"));
    }

    /**
     * Keeps the list and lets ControlRunnable pick the session to follow.
     */
    public void updateSessions(List list) {
        // The list is stored even before the handler exists, so the first post after connection
        // sees the latest one.
        mediaControllers = list;
        if (handler != null) {
            // Posting runs the selection on the main looper, whichever thread delivered the list.
            handler.post(sessionRunnable);
        }
    }

    public boolean isOverlayReady() {
        return controlCenterManager != null;
    }

    public boolean isControlCenterShowing() {
        return controlCenterManager != null && controlCenterManager.controlCenterAdded;
    }

    /**
     * The progress loop runs only while the screen is on and the control center shows.
     */
    public boolean isActive() {
        // If either condition is false, the one-second loop has no reason to continue.
        return screenOn && isControlCenterShowing();
    }

    public void updateMetadata(MediaMetadata metadata) {
        // A null metadata, or a call before connection, leaves the current text in place.
        if (metadata == null || controlCenterManager == null) {
            return;
        }
        CharSequence title = metadata.getText(MediaMetadata.METADATA_KEY_TITLE);
        CharSequence artist = metadata.getText(MediaMetadata.METADATA_KEY_ARTIST);
        ControlCenterView view = controlCenterManager.controlCenterView;
        // A missing title or artist shows R.string.unknown instead of keeping the previous track's
        // text.
        if (title != null) {
            view.musicView.titleView.setText(title);
        } else {
            view.musicView.titleView.setText(R.string.unknown);
        }
        if (artist != null) {
            view.musicView.artistView.setText(artist);
        } else {
            view.musicView.artistView.setText(R.string.unknown);
        }
    }

    public void updatePlaybackState(PlaybackState state) {
        if (state == null || controlCenterManager == null) {
            return;
        }
        ViewMusic music = controlCenterManager.controlCenterView.musicView;
        music.musicState = state.getState();
        // Only STATE_PLAYING shows the pause icon; paused, buffering, stopped and every other
        // state show play.
        music.playButton.setImageResource(state.getState() == PlaybackState.STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Events are not consulted; the service's work runs from connection and start commands.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // The local receiver goes first, so no island broadcast arrives while the overlays are
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(islandReceiver);
        if (assistiveTouch != null) {
            assistiveTouch.hide();
        }
        if (dynamicIsland != null) {
            dynamicIsland.stop();
        }
        if (controlCenterManager != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. If screenReceiver throws, stateReceiver is not tried, but the overlays
            // are still hidden.
            try {
                unregisterReceiver(screenReceiver);
                unregisterReceiver(controlCenterManager.stateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            controlCenterManager.hideOverlays();
        }
        if (volumeObserver != null) {
            getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (mediaSessionManager != null) {
            mediaSessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
        }
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaCallback);
        }
        if (handler != null) {
            // A null token removes every pending post, including sessionRunnable, so nothing runs
            // against torn-down views.
            handler.removeCallbacksAndMessages(null);
        }
        trackingProgress = false;
        super.onDestroy();
    }
}
