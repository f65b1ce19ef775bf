/*
 * One callback class serves four activity-result registrations of an ImagePickerFragment, and kind
 * picks the branch: 0 takes a picked Uri, 1 and 2 take an ActivityResult, and any other value
 * takes a permission result map. Each branch casts the result to the type its kind expects, so the
 * contract registered with a callback must match its kind or the cast throws. A picked image goes
 * to cropImage, a cropped result goes to onImageSelected, and granted permissions lead to
 * launching an image picker.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperResultCallback<O> implements ActivityResultCallback<O> {
    public final int kind;
    public final ImagePickerFragment fragment;

    public WallpaperResultCallback(ImagePickerFragment imagePickerFragment, int i) {
        this.kind = i;
        this.fragment = imagePickerFragment;
    }

    @Override
    public final void onActivityResult(O obj) {
            switch (this.kind) {
                case 0:
                    ImagePickerFragment imagePickerFragment = this.fragment;
                    Uri uri = (Uri) obj;
                    int i = ImagePickerFragment.REQUEST_NONE;
                    Intrinsics.checkNotNullParameter(imagePickerFragment, "this$0");
                    // A null Uri means nothing was picked, and the callback then does nothing.
                    if (uri != null) {
                        imagePickerFragment.cropImage(uri);
                        return;
                    }
                    return;
                case 1:
                    ImagePickerFragment imagePickerFragment2 = this.fragment;
                    ActivityResult activityResult = (ActivityResult) obj;
                    int i2 = ImagePickerFragment.REQUEST_NONE;
                    Intrinsics.checkNotNullParameter(imagePickerFragment2, "this$0");
                    Intrinsics.checkNotNullParameter(activityResult, "result");
                    Intent data = activityResult.getData();
                    Uri data2 = data != null ? data.getData() : null;
                    // -1 is Activity.RESULT_OK; any other code, such as a cancel, ends the branch
                    // without cropping.
                    if (activityResult.getResultCode() == -1) {
                        if (data2 != null) {
                            imagePickerFragment2.cropImage(data2);
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    ImagePickerFragment imagePickerFragment3 = this.fragment;
                    ActivityResult activityResult2 = (ActivityResult) obj;
                    int i3 = ImagePickerFragment.REQUEST_NONE;
                    Intrinsics.checkNotNullParameter(imagePickerFragment3, "this$0");
                    // Accepts result code -1 (RESULT_OK) or 69. The output Uri is read from the
                    // intent extra under the key shown, and a missing Uri passes null to
                    // onImageSelected.
                    if (activityResult2.getResultCode() == -1 || activityResult2.getResultCode() == 69) {
                        Intent data3 = activityResult2.getData();
                        if (data3 != null) {
                            Uri uri2 = (Uri) data3.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                            // Passes the Uri's file path, not the Uri itself.
                            imagePickerFragment3.onImageSelected(uri2 == null ? null : uri2.getPath());
                        }
                        return;
                    }
                    return;
                default:
                    ImagePickerFragment imagePickerFragment4 = this.fragment;
                    Map map = (Map) obj;
                    int i4 = ImagePickerFragment.REQUEST_NONE;
                    Intrinsics.checkNotNullParameter(imagePickerFragment4, "this$0");
                    // The map contents are ignored. Each permission from the fragment is checked
                    // again, and the branch stops at the first one not granted or when the
                    // fragment has no activity.
                    for (String permission : imagePickerFragment4.getPermissions()) {
                        FragmentActivity activity = imagePickerFragment4.getActivity();
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != 0) {
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    imagePickerFragment4.getSettingsLauncher().launch(intent);
                    return;
            }

    }
}
