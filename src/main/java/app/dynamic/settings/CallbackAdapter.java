package app.dynamic.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;

import com.bumptech.glide.load.engine.h0_2;
import com.bumptech.glide.load.resource.bitmap.a0_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.zentelin.launcherios.dialog.DialogCallback;
import com.zentelin.launcherios.utils.PermissionCallback;
import loading.LoadOptions;
import app.task.BillingResult;
import transcoding.ResourceConverter;
import viewmodel.ViewModelFactoryBuilder;
import app.widgetpicker.SearchResultListener;

import java.io.ByteArrayOutputStream;

/**
 * `type` picks the branch in every callback, and `target` must be the matching object for it, or a
 * cast fails.
 */
public final class CallbackAdapter implements ResourceConverter, OnSuccessListener, OnFailureListener, DialogCallback {

    public int type;
    public Object target;

    private void initFields(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * For any value but 5 this is compression mode: `target` is JPEG and `type` is quality 100.
     * For 5 it is a zero counter with a null target.
     */
    private void initCompression(int type) {
        if (type != 5) {
            initFields(Bitmap.CompressFormat.JPEG, 100);
        } else {
            this.type = 0;
        }
    }

    public CallbackAdapter(int type) {
        initCompression(type);
    }

    public CallbackAdapter(Object locationChecker, int callbackType) {
        initFields(locationChecker, callbackType);
    }

    public CallbackAdapter() {}

    public BillingResult toSnapshot() {
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = this.type;
        // `target` must be a String or null here.
        billingResult.debugMessage = (String) this.target;
        return billingResult;
    }

    public synchronized void retain() {
        this.type++;
    }

    @Override
    public h0_2 compressBitmap(h0_2 bitmap, LoadOptions option) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) bitmap.get()).compress((Bitmap.CompressFormat) this.target, this.type, stream);
        bitmap.recycle();
        return new a0_2(stream.toByteArray());
    }

    /**
     * The runnable runs on every release that leaves the count at zero or below, so extra releases
     * run it again.
     */
    public synchronized void release() {
        if (--this.type <= 0) {
            Runnable runnable = (Runnable) this.target;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 0:
                ((WeatherSettingView) target).loadWeather();
                return;
            case 1:
                return;
            case 2:
                ViewModelFactoryBuilder viewModelFactoryBuilder = (ViewModelFactoryBuilder) target;
                ((Activity) viewModelFactoryBuilder.context).startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                ((Activity) viewModelFactoryBuilder.context).finish();
                return;
            default:
                final Context context = ((SearchResultListener) this.target).view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.widget"));
                // Starting an activity from a Context that is not an Activity requires NEW_TASK.
                // If no app can handle the intent, the exception is only logged.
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
            case 0:
                ((kotlinx.coroutines.channels.g) (kotlinx.coroutines.channels.p_2) this.target).p(e);
                break;
            case 1:
                ((kotlinx.coroutines.g) this.target).resumeWith(kotlin.e_2.a(e));
                break;
            // Any type other than 0 or 1 reports completion and drops the exception.
            default:
                ((PermissionCallback) this.target).onComplete();
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.type) {
            case 0:
                ((kotlinx.coroutines.g) this.target).resumeWith(o);
                return;
            default:
                final PermissionCallback permissionCallback = (PermissionCallback) this.target;
                final Location location = (Location) o;

                if (location == null) {
                    permissionCallback.onComplete();
                } else {
                    final String[] locationStrings = {location.getLatitude() + "", location.getLongitude() + ""};

                    // Only when both coordinates read as zero is null passed on, which
                    // WeatherLocationCallback treats as failure. Example: 0.0 and 12.5 still pass
                    // through.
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
