/*
 * A single callback object implementing many listener interfaces, each forwarding to the stored
 * target. Methods that switch on kind treat a target of kind 11 as a VideoThumbnailView and other
 * kinds as an AssistiveIconView. onIndexSelected separates kind 15 from the rest, and
 * onIntSelected separates kinds 8 and 9. The remaining methods cast target straight to one type,
 * so an instance must only be registered for interfaces that match its target, or the cast throws
 * ClassCastException. The only state is the fixed kind and the public, reassignable target.
 */
package com.google.android.material.internal;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.picker.AppListDialog;
import app.ui.picker.ImagePickerDialog;
import zendevel.ZendeVelView;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.assistive.AssistiveIconView;
import app.picker.adapter.ColorViewHolder;
import app.picker.adapter.IconAdapter;
import app.widget.editor.CountdownTextListener;
import colorpicker.ColorListener;
import model.ColorConfig;
import app.color.ColorItem;
import com.zentelin.launcherios.customView.SelectionCallback;
import com.zentelin.launcherios.dialog.IntCallback;
import com.zentelin.launcherios.dialog.LoadingDialog;
import com.zentelin.launcherios.dialog.OptionPickerDialog;
import com.zentelin.launcherios.injection.BaseApplication;
import com.zentelin.launcherios.injection.SingletonComponent;
import com.zentelin.launcherios.service.ServiceImagePresenter;
import com.zentelin.launcherios.ui.LauncherBaseActivity;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.Marker;
import com.zentelin.launcherios.utils.PermissionCallback;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherDialogTask;
import com.zentelin.launcherios.widget.W_weather.utils.WeatherFetchTask;
import com.zentelin.launcherios.widget.icon.IconLoader;
import di.ComponentFactory;
import di.DatabaseModule;
import app.folder.FolderTouchCallback;
import app.widget.ItemTouchResult;
import app.widget.editor.WidgetEditView;
import launcherui.SeekBarRow;
import launcherui.SeekListener;
import messaging.MessageCallback;
import screenrecord.EndResultListener;
import screenrecord.VideoThumbnailView;
import selection.IndexListener;
import viewmodel.ViewModelFactoryBuilder;
import app.dynamic.settings.DialogClickListener;
import app.dynamic.settings.WeatherSettingView;
import widgetdrag.ItemWidgetDragResult;

import java.util.List;

public final class b implements FolderTouchCallback, IntCallback,
        ActivityResultCallback, IndexListener, SeekListener, ItemWidgetDragResult,
        ColorListener, ItemTouchResult, PermissionCallback,
        SelectionCallback, Marker, ComponentSupplier, IconLoader.Callback {
    /**
     * Kind 4 matches none of the case labels shown, so methods that switch on kind take their
     * default branch for it.
     */
    public b(Activity activity) {
        this.kind = 4;
        this.target = activity;
    }

    /**
     * The type is stored as kind unchanged and picks the branch in every switch below.
     */
    public b(Object o1, int type) {
        this.kind = type;
        target = o1;
    }

    /**
     * Kind 3 leaves target null (its runtime component, a Datatransport copy, stands in
     * TransportRuntimeKind, out of the build).
     */
    public b() {
        this.kind = 3;
    }

    @Override
    public final Object get() {
        // Kind 10: the application's component supplier (BaseApplication).
        return createSingletonComponent();
    }

    /**
     * Each call builds a fresh SingletonComponent; nothing here caches it, so get() returns a new
     * object on every call.
     */
    public final Object createSingletonComponent() {
        ComponentFactory builder = new ComponentFactory();
        ApplicationContextModule applicationContextModule = new ApplicationContextModule((BaseApplication) target);
        builder.contextModule = applicationContextModule;
        // A new factory always starts without a database module here, so this check always
        // supplies a default DatabaseModule.
        if (builder.databaseModule == null) {
            builder.databaseModule = new DatabaseModule();
        }
        return new SingletonComponent((DatabaseModule) builder.databaseModule, applicationContextModule);
    }

    @Override
    public final void onRelease() {
        // Kind 11 is a thumbnail release, which opens the recording; every other kind hands the
        // long press to the AssistiveIconView.
        switch (this.kind) {
            case 11:
                VideoThumbnailView videoThumbnailView = ((VideoThumbnailView) this.target);
                // Removing the pending hide before posting it again leaves exactly one queued
                // hide, which runs on the next loop turn instead of after its original delay.
                videoThumbnailView.handler.removeCallbacks(videoThumbnailView.hideRunnable);
                VideoThumbnailView videoThumbnailView2 = ((VideoThumbnailView) this.target);
                videoThumbnailView2.handler.post(videoThumbnailView2.hideRunnable);
                VideoThumbnailView videoThumbnailView3 = ((VideoThumbnailView) this.target);
                EndResultListener endResultListener = videoThumbnailView3.endListener;
                Uri uri = videoThumbnailView3.uri;
                ((ServiceImagePresenter) endResultListener).openImageExternally(uri);
                return;

            default:
                AssistiveIconView assistiveIconView = ((AssistiveIconView) this.target);
                int i = AssistiveIconView.state;
                assistiveIconView.onLongPress();

        }

    }

    @Override
    public final void moveByOffset(float offset) {
        // This method ignores kind and always needs a VideoThumbnailView target. Cancelling the
        // hide keeps the card visible while it is dragged.
        VideoThumbnailView videoThumbnailView = ((VideoThumbnailView) this.target);
        videoThumbnailView.handler.removeCallbacks(videoThumbnailView.hideRunnable);
        // Only leftward drags move the card: an offset of -40 sets translationX to -40, while an
        // offset of 15 leaves the last translation as it was.
        if (offset < 0.0f) {
            ((VideoThumbnailView) this.target).card.setTranslationX(offset);
        }
    }

    @Override
    public final void goNextPage() {
        switch (this.kind) {
            case 11:
                VideoThumbnailView videoThumbnailView = ((VideoThumbnailView) this.target);
                // Posts the hide without removing an earlier delayed one first, unlike onRelease
                // and onClick.
                videoThumbnailView.handler.post(videoThumbnailView.hideRunnable);
                break;
            default:
                ((AssistiveIconView) this.target).getClass();
        }
    }

    @Override
    public final void goPrevPage() {
        switch (this.kind) {
            case 11:
                // Both swipe directions end the same way for a thumbnail, by hiding it.
                goNextPage();
                return;
            default:
                ((AssistiveIconView) this.target).getClass();
        }
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 11:

                // Same steps as the kind-11 release: reset the hide so it runs at once, then open
                // the recorded uri.
                VideoThumbnailView videoThumbnailView = ((VideoThumbnailView) this.target);
                videoThumbnailView.handler.removeCallbacks(videoThumbnailView.hideRunnable);
                VideoThumbnailView videoThumbnailView2 = ((VideoThumbnailView) this.target);
                videoThumbnailView2.handler.post(videoThumbnailView2.hideRunnable);
                VideoThumbnailView videoThumbnailView3 = ((VideoThumbnailView) this.target);
                EndResultListener endResultListener = videoThumbnailView3.endListener;
                Uri uri = videoThumbnailView3.uri;
                ((ServiceImagePresenter) endResultListener).openImageExternally(uri);
                return;

            default:
                ((AssistiveIconView) this.target).handler.removeCallbacks(((AssistiveIconView) this.target).collapseRunnable);
                ((AssistiveIconView) this.target).onSingleTap();
        }
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 11:
                // A cancelled gesture on the thumbnail hides it.
                goNextPage();
                return;

            default:
                AssistiveIconView assistiveIconView = ((AssistiveIconView) this.target);
                int i = AssistiveIconView.state;
                assistiveIconView.getClass();
                return;

        }
    }

    /**
     * Set once at construction; it only matters for methods that switch on it.
     */
    public final int kind;
    /**
     * Public and non-final, so code outside this class can point the callback at a different
     * object after construction.
     */
    public Object target;


    @Override
    public final void onSeekChanged(View view, long opacity) {
        ((SeekBarRow) this.target).listener.onSeekChanged((SeekBarRow) this.target, opacity);
    }

    @Override
    public final void onSeekEnd(View view, long opacity) {
        ((SeekBarRow) this.target).listener.onSeekEnd((SeekBarRow) this.target, opacity);
    }

    @Override
    public final void onSeekStart() {
        ((SeekBarRow) this.target).listener.onSeekStart();
    }


    @Override
    public final void onColorSelected(int color) {
        ColorViewHolder modifyViewHolder = (ColorViewHolder) this.target;
        // 0 (fully transparent) is ignored. Any other color is wrapped in a ColorConfig inside a
        // ColorItem with a null second part and sent to the edit view.
        if (color != 0) {

            CountdownTextListener editActionHandler = modifyViewHolder.adapter.listener;
            ColorItem colorEvent = new ColorItem(new ColorConfig(color), null);
            CountdownTextListener dispatcher = editActionHandler;
            int mode = dispatcher.type;
            WidgetEditView receiver = dispatcher.owner;
            // Both branches make the same call, so onColorPicked(0, item) runs whatever the
            // dispatcher's type is.
            switch (mode) {
                case 0:
                    receiver.onColorPicked(0, colorEvent);
                    break;
                default:
                    receiver.onColorPicked(0, colorEvent);
                    break;
            }

        } else {
            modifyViewHolder.getClass();
        }
    }


    @Override
    public final void onActivityResult(Object obj) {
        LauncherBaseActivity activity = (LauncherBaseActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // The loader is refreshed whatever result the launched activity returned.
        activity.loader.refreshStates();
    }

    @Override
    public final void onIndexSelected(int index) {
        // Kind 15 is the icon picker dialog; every other kind is treated as an app list dialog.
        if (this.kind == 15) {
            // The icon picker's look grid (the adapter stored the look): the service reloads the
            // button, code 21 as after a custom icon, and the dialog closes.
            ImagePickerDialog imagePickerDialog = (ImagePickerDialog) this.target;
            ZendeVelView owner = imagePickerDialog.host.owner;
            owner.activity.startService(owner.createNotificationIntent(21));
            imagePickerDialog.cancel();
            return;
        }
        AppListDialog appListDialog = ((AppListDialog) this.target);
        // The listener gets the index before the dialog closes, so it still runs while the dialog
        // is showing.
        appListDialog.listener.onItemSelected(index);
        appListDialog.cancel();

    }


    @Override
    public final void onComplete() {
        // The dialog is only cancelled if it exists and is showing, so a null or already closed
        // dialog is skipped.
        LoadingDialog loadingDialog = (LoadingDialog) ((ViewModelFactoryBuilder) this.target).dialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            ((LoadingDialog) ((ViewModelFactoryBuilder) this.target).dialog).cancel();
        }

        ViewModelFactoryBuilder viewModelFactoryBuilder = ((ViewModelFactoryBuilder) this.target);
        viewModelFactoryBuilder.getClass();
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one. The weather dialog task then runs 200 ms later, after the loading dialog
        // is gone.
        new Handler().postDelayed(new WeatherDialogTask(viewModelFactoryBuilder, 1), 200);
    }

    @Override
    public final void onPermissionsRequested(String[] position) {
        // A non-null position must hold latitude at index 0 and longitude at index 1; a shorter
        // array throws. Null means no location, and only the loading dialog is closed.
        if (position != null) {

            // The city name is looked up on the calling thread before the fetch thread starts, and
            // is then handed to that thread.
            String cityName = LauncherUtils.getCityName((Activity) ((ViewModelFactoryBuilder) this.target).context, position[0], position[1]);

            Activity activity = (Activity) ((ViewModelFactoryBuilder) this.target).context;
            String lat = position[0];
            String lon = position[1];
            // The coordinates are kept as strings in "sharedpreferences" through two separate
            // asynchronous edits, one per key.
            activity.getSharedPreferences("sharedpreferences", 0).edit().putString("location_lat", lat).apply();
            activity.getSharedPreferences("sharedpreferences", 0).edit().putString("location_lon", lon).apply();

            ViewModelFactoryBuilder viewModelFactoryBuilder = ((ViewModelFactoryBuilder) this.target);
            String latitude = position[0];
            String longitude = position[1];
            Activity ownerActivity = (Activity) viewModelFactoryBuilder.context;
            // Built on the calling thread, so weather results sent back from the worker thread are
            // handled by MessageCallback (10) on this thread's looper.
            Handler handler = new Handler(new MessageCallback(viewModelFactoryBuilder, 10));
            // fetch the weather for the location off the main thread
            new Thread(new WeatherFetchTask(ownerActivity, handler, latitude, longitude, cityName)).start();
        } else {
            LoadingDialog loadingDialog = (LoadingDialog) ((ViewModelFactoryBuilder) this.target).dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                ((LoadingDialog) ((ViewModelFactoryBuilder) this.target).dialog).cancel();
            }
        }
    }

    @Override
    public final void onIntSelected(int v) {
        // Kinds 8 and 9 save the choice under a preference key, tell the dialog's listener, then
        // close it. Other kinds only update the weather settings label.
        switch (this.kind) {

            case 8:
                OptionPickerDialog windDialog = ((OptionPickerDialog) this.target);
                // The preference is saved before the listener is notified, so a listener that
                // reads "wind_speed" sees the new value.
                windDialog.getContext()
                        .getSharedPreferences("sharedpreferences", 0)
                        .edit().putInt("wind_speed", v)
                        .apply();

                windDialog.listener.onIntSelected(v);
                windDialog.cancel();
                return;

            case 9:
                OptionPickerDialog optionPickerDialog = (OptionPickerDialog) this.target;
                // Same save, notify and close order as kind 8, but under "time_show_dynamic".
                optionPickerDialog.getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt("time_show_dynamic", v).apply();
                optionPickerDialog.listener.onIntSelected(v);
                optionPickerDialog.cancel();
                return;

            default:
                WeatherSettingView weatherSettingView = ((DialogClickListener) this.target).settingView;
                // Maps 0 to "km/h", 1 to "m/s" and any other value to "mph"; for example, v = 2
                // shows "mph". Nothing is saved on this path.
                weatherSettingView.windSpeedView.setText(v != 0 ? v != 1 ? "mph" : "m/s" : "km/h");
                weatherSettingView.notifySettingsChanged();
        }
    }


    @Override
    public final void clearDragged() {
    }

    @Override
    public final void onIconsLoaded(List<String> icons) {
        // Kind 7: the icon picker's adapter (the target) shows the loaded icons.
        IconAdapter iconAdapter = (IconAdapter) this.target;
        // Icons are appended to what the adapter already holds, with no clearing or duplicate
        // check, and then the whole list is redrawn.
        iconAdapter.icons.addAll(icons);
        iconAdapter.notifyDataSetChanged();
    }

}
