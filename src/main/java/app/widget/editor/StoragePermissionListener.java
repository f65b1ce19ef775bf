/*
 * Receives the result of the single Dexter storage-permission request made by
 * WidgetEditView.checkPermissionAndSelect, keeping the tab id and size that request was made with.
 * A grant starts the same image pick that the API 29 and later path starts directly. A denial only
 * shows a short toast.
 */
package app.widget.editor;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.launcher.LauncherViewCallback;
import com.zentelin.launcherios.view.ViewMarker;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ios.launcher.launcherios.iphone.R;

public final class StoragePermissionListener implements PermissionListener {
    public final int size;
    public final int tabId;
    public final WidgetEditView owner;

    public StoragePermissionListener(WidgetEditView widgetEditView, int tabId, int size) {
        this.size = size;
        this.tabId = tabId;
        this.owner = widgetEditView;
    }

    @Override 
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        
        Toast.makeText(this.owner.getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }

    @Override 
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // The host page's orgResult must be non-null, since checkNotNull throws otherwise, and
        // must be a LauncherViewCallback for the cast.
        ViewMarker orgResult = this.owner.host.page.orgResult;
        Intrinsics.checkNotNull(orgResult);
        LauncherActivity launcherActivity = ((LauncherViewCallback) orgResult).activity;
        // cropMode is set before pickImage, in the same order as the direct path.
        launcherActivity.cropMode = size;
        launcherActivity.pickImage(tabId);
    }

    @Override 
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continues straight to the system prompt without showing a rationale.
        permissionToken.continuePermissionRequest();
    }
}
