/*
 * Routes messages posted back to the main thread to one of several view types, chosen by the kind
 * given at construction. Each case casts target to its type and updates that view's fields or
 * image. A kind with no case returns false, which lets the Handler fall back to its own
 * handleMessage.
 */
package app.callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import app.dynamic.settings.NotificationSettingView;
import app.dynamic.settings.WeatherLocationCallback;
import app.drag.PhonePreviewView;
import app.picker.view.ShortcutItemView;

import com.zentelin.launcherios.customView.LazyBlurImageView;

/**
 * Handler callback of several views that finish work off the main thread; kind picks the target's
 * type.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object target;
    /**
     * Must match target's type: 2 a LazyBlurImageView, 4 a WeatherLocationCallback, 5 a
     * NotificationSettingView, 7 a ShortcutItemView, 8 a PhonePreviewView; a mismatch throws
     * ClassCastException.
     */
    public final int kind;

    public HandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 2: {
                // The blur is ready (1) or could not be made (2), when the image stays as it was.
                LazyBlurImageView view = (LazyBlurImageView) target;
                // Cleared whatever the outcome, before any image is swapped.
                view.bitmapReady = false;
                if (msg.what == 1 && view.blurBitmap != null) {
                    view.setImageBitmap(view.blurBitmap);
                }
                return true;
            }
            case 4: {
                // The weather for the new location is fetched and saved (1), or not (5).
                WeatherLocationCallback callback = (WeatherLocationCallback) target;
                if (msg.what == 1) {
                    callback.settingView.notifySettingsChanged();
                } else {
                    // Any what other than 1 lands here, not only 5.
                    callback.onComplete();
                }
                return true;
            }
            case 5: {
                // The installed apps are loaded: show them and whether all are chosen.
                NotificationSettingView view = (NotificationSettingView) target;
                view.adapter.notifyDataSetChanged();
                // The all switch turns on only when there is at least one app and the selected
                // count reaches the app count: 3 apps with 3 selected gives on, while 0 apps gives
                // off even with 0 selected.
                view.switchAll.setStatus(!view.apps.isEmpty() && view.selectedPackages.size() >= view.apps.size());
                view.loadingDialog.cancel();
                return true;
            }
            case 7: {
                // The slot's app was found by its component.
                ShortcutItemView view = (ShortcutItemView) target;
                if (view.app != null) {
                    view.setApp(view.app);
                }
                return true;
            }
            case 8:
                // msg.obj is cast to Bitmap only when what is 1; any other what leaves the preview
                // untouched.
                if (msg.what == 1) {
                    ((PhonePreviewView) target).setImageBitmap((Bitmap) msg.obj);
                }
                return true;
            default:
                return false;
        }
    }
}
