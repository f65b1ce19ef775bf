/*
 * Adapts one target object to task success and failure listeners and to a dialog callback. Dialog
 * confirm reloads weather, opens the premium screen, sends the user to system location settings or
 * launches an external view intent. Task failure and success both report to a PermissionCallback,
 * and a successful Location is passed on as latitude and longitude strings.
 */
package app.dynamic.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.zentelin.launcherios.dialog.DialogCallback;
import com.zentelin.launcherios.ui.MainActivity;
import com.zentelin.launcherios.ui.premium.PremiumFragment;
import com.zentelin.launcherios.utils.PermissionCallback;
import viewmodel.ViewModelFactoryBuilder;
import app.widgetpicker.SearchResultListener;


/**
 * `type` picks the branch in every callback, and `target` must be the matching object for it, or a
 * cast fails. (The kinds R8 merged in from libraries, Glide's bitmap-bytes transcoder, the billing
 * result snapshot, a reference count and kotlinx-coroutines' Task await, are in
 * CallbackAdapterLibraryCopies, out of the build.)
 */
public final class CallbackAdapter implements OnSuccessListener, OnFailureListener, DialogCallback {

    public int type;
    public Object target;

    private void initFields(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public CallbackAdapter(Object locationChecker, int callbackType) {
        initFields(locationChecker, callbackType);
    }

    /**
     * Leaves type 0 and target null, so both fields must be set before any callback arrives.
     */
    public CallbackAdapter() {}

    @Override
    public void onConfirm() {
        switch (type) {
            case 0:
                ((WeatherSettingView) target).loadWeather();
                return;
            case 1:
                // "Go premium": the settings app opens on its premium screen.
                Context pageContext = ((DynamicIslandPage) target).getContext();
                pageContext.startActivity(new Intent(pageContext, MainActivity.class)
                        .putExtra("fragment_destination", PremiumFragment.class.getName()));
                return;
            case 2:
                // The activity is finished right after the location-settings screen is started.
                ViewModelFactoryBuilder viewModelFactoryBuilder = (ViewModelFactoryBuilder) target;
                ((Activity) viewModelFactoryBuilder.context).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                ((Activity) viewModelFactoryBuilder.context).finish();
                return;
            default:
                final Context context = ((SearchResultListener) this.target).owner.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.widget"));
                // NEW_TASK lets startActivity work even when the owner's context is not an
                // Activity. If no app handles the intent, the exception is only logged.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onCancel() {
        // Only type 0 reacts to cancel, by finishing the settings activity.
        switch(type) {
            case 0:
                ((WeatherSettingView) target).activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.type) {
            // Every type treats the target as a PermissionCallback and reports failure through
            // onComplete.
            default:
                ((PermissionCallback) this.target).onComplete();
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.type) {
            default:
                final PermissionCallback permissionCallback = (PermissionCallback) this.target;
                final Location location = (Location) o;

                if (location == null) {
                    permissionCallback.onComplete();
                } else {
                    final String[] locationStrings = {location.getLatitude() + "", location.getLongitude() + ""};

                    // Coordinates are passed on unless both read as zero. For example, "0.0" and
                    // "12.5" are passed, while "0.0" and "0.0" become null, which
                    // WeatherLocationCallback handles as a failure.
                    if (!("0.0".equals(locationStrings[0]) || locationStrings[0].equals("0")) ||
                            !("0.0".equals(locationStrings[1]) || locationStrings[1].equals("0"))) {
                        permissionCallback.onPermissionsRequested(locationStrings);
                    } else {
                        permissionCallback.onPermissionsRequested(null);
                    }
                }
        }
    }
}
