/*
 * Handles four kinds of result for ChangeIconFragment, choosing among them by callbackType: a
 * picker ActivityResult, a crop ActivityResult, a plain Uri and a permission map. Picker and Uri
 * results both feed launchCrop. A successful crop hands its output file path to follow-up work
 * started with the fragment's lifecycle scope. The permission branch opens the image picker
 * through getContentLauncher.
 */
package com.zentelin.launcherios.ui.change_icon;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Map;

import util.CloseableUtils;

public final class ChangeIconResultCallback implements ActivityResultCallback {
    /**
     * 0 means a picker ActivityResult, 1 a crop ActivityResult, 2 a Uri, and any other value a
     * permission map. obj is cast to match, so a mismatched registration throws
     * ClassCastException.
     */
    public final int callbackType;
    public final ChangeIconFragment fragment;

    public ChangeIconResultCallback(ChangeIconFragment changeIconFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = changeIconFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ChangeIconFragment changeIconFragment = this.fragment;

        switch (this.callbackType) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int defaultOnPick = ChangeIconFragment.DEFAULT_ICON_CHANGE;
                // -1 is Activity.RESULT_OK. A cancelled pick, a missing Intent or a missing Uri
                // ends here with no effect.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            changeIconFragment.launchCrop(uri);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityResult cropResult = (ActivityResult) obj;
                int defaultOnCrop = ChangeIconFragment.DEFAULT_ICON_CHANGE;
                // Treats either RESULT_OK (-1) or result code 69 as success.
                if (cropResult.getResultCode() == -1 || cropResult.getResultCode() == 69) {
                    Intent cropData = cropResult.getData();
                    if (cropData != null) {
                        // Reads the cropped file's Uri from uCrop's output extra. If it is
                        // missing, or the Uri has no path, nothing further happens.
                        Uri output = (Uri) cropData.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        String path;
                        if (output != null) {
                            path = output.getPath();
                        } else {
                            path = null;
                        }
                        if (path != null) {
                            // Passes the file path, not the Uri, to the fragment's follow-up task,
                            // started with its lifecycle scope.
                            CloseableUtils.launch$default(LifecycleOwnerKt.getLifecycleScope(changeIconFragment), null, null, new ChangeIconFragment$launcherUCropIntent$1$1$1$1(changeIconFragment, path, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Uri pickedUri = (Uri) obj;
                int defaultOnUri = ChangeIconFragment.DEFAULT_ICON_CHANGE;
                // A null Uri, which a cancelled content pick delivers, is ignored.
                if (pickedUri != null) {
                    changeIconFragment.launchCrop(pickedUri);
                    return;
                }
                return;
            default:
                Map it = (Map) obj;
                int defaultOnPermissions = ChangeIconFragment.DEFAULT_ICON_CHANGE;

                // every permission must be granted before opening the picker
                for (String permission : changeIconFragment.permissions) {
                    // The result map is not consulted; each permission is rechecked live. A
                    // detached fragment (null activity) or any permission whose status is not 0
                    // (PERMISSION_GRANTED) stops here. An empty permission list lets the picker
                    // open.
                    FragmentActivity activity = changeIconFragment.getActivity();
                    if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                changeIconFragment.getContentLauncher.launch(intent);
        }
    }
}
