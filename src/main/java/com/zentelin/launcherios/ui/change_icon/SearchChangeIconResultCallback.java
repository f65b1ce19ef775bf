/*
 * Routes results for SearchChangeIconFragment by callbackType. Image-pick and Uri results go to
 * launchCrop. A successful crop passes its output file path to a task started with the fragment's
 * lifecycle scope. A permission result opens the GET_CONTENT image picker through
 * pickImageLauncher once every storage permission is held.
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

public final class SearchChangeIconResultCallback implements ActivityResultCallback {
    /**
     * Chosen at construction: 0 and 1 expect an ActivityResult, 2 a Uri and anything else a Map.
     * obj is cast accordingly.
     */
    public final int callbackType;
    public final SearchChangeIconFragment fragment;

    public SearchChangeIconResultCallback(SearchChangeIconFragment searchChangeIconFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = searchChangeIconFragment;
    }
    @Override
    public final void onActivityResult(Object obj) {
        int type = this.callbackType;
        SearchChangeIconFragment changeIconFragment = this.fragment;
        switch (type) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int defaultOnPick = SearchChangeIconFragment.defaultValue;
                // Only RESULT_OK (-1) with both an Intent and its data Uri goes on to cropping.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Uri uri;
                    if (data != null && (uri = data.getData()) != null) {
                        changeIconFragment.launchCrop(uri);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityResult cropResult = (ActivityResult) obj;
                int defaultOnCrop = SearchChangeIconFragment.defaultValue;
                // Success is RESULT_OK (-1) or result code 69; any other code drops the result.
                if (cropResult.getResultCode() == -1 || cropResult.getResultCode() == 69) {
                    Intent cropData = cropResult.getData();
                    if (cropData != null) {
                        Uri output = (Uri) cropData.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                        // A missing output Uri, or a Uri with no path, yields null and skips the
                        // follow-up task.
                        String path = output != null ? output.getPath() : null;
                        if (path != null) {
                            CloseableUtils.launch$default(LifecycleOwnerKt.getLifecycleScope(changeIconFragment), null, null, new SearchChangeIconFragment$launcherUCropIntent$1$1$1$1(changeIconFragment, path, null), 3);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Uri pickedUri = (Uri) obj;
                int defaultOnUri = SearchChangeIconFragment.defaultValue;
                // Null is what a cancelled content pick delivers, and it is ignored.
                if (pickedUri != null) {
                    changeIconFragment.launchCrop(pickedUri);
                    return;
                }
                return;
            default:
                Map permissions = (Map) obj;
                int defaultOnPermissions = SearchChangeIconFragment.defaultValue;
                // every permission must be granted before opening the picker
                for (String permission : changeIconFragment.storagePermissions) {
                    // Grant state is read again through ContextCompat rather than from the map.
                    // With no attached activity, or with any permission not at 0
                    // (PERMISSION_GRANTED), the picker stays closed.
                    FragmentActivity fragmentActivity = changeIconFragment.getActivity();
                    if (fragmentActivity == null || ContextCompat.checkSelfPermission(fragmentActivity, permission) != 0) {
                        return;
                    }
                }
                // Asks the generic content chooser for any image MIME type.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                changeIconFragment.pickImageLauncher.launch(intent);
                return;
        }
    }
}
