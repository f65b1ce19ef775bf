/*
 * Backs the wallpaper screens with LiveData for downloaded images, applied previews and a loading
 * flag, and runs its work in coroutines. downloadImage is a suspending call: it resolves a source
 * string, skips the work when the target file already exists, and otherwise hands off to
 * DownloadImageCoroutine on the IO dispatcher. getWallpaperRemote and updateItemBackground start
 * their work in the view model's scope and return at once.
 */
package com.zentelin.launcherios.ui.wallpaper;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;
import com.zentelin.launcherios.database.item.BackgroundPreviewModel;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.base.BaseSharedViewModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import model.WallpaperItem;

public final class WallpaperViewModel extends BaseSharedViewModel {
    public final MutableLiveData<List<WallpaperItem>> downloadedImage = new MutableLiveData<>();
    public final MutableLiveData<List<BackgroundPreviewModel>> applyResult = new MutableLiveData<>();
    /**
     * Starts as FALSE rather than unset, so observers get a value right away.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Starts at -1 until code outside this class assigns an index.
     */
    public int selectedIndex = -1;

    /**
     * When str is null, the source is read from index i of the wallpaper JSON array in
     * AppSettings, and any parse or index failure returns FALSE. The target file is
     * wallpaper/wallpaper_(i+1).png under the app files directory, so i = 0 gives
     * wallpaper/wallpaper_1.png. If that file already exists, the method returns TRUE without
     * downloading.
     */
    public final Object downloadImage(final Context context, final int i, String str, Continuation cVar) {
        if (str == null) {
            try {
                AppSettings appSettings = AppSettings.INSTANCE;
                Object fromJson = new Gson().fromJson(appSettings.getWallpaper(), String[].class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                str = (String) Arrays.asList((Object[]) fromJson).get(i);
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        String str2 = str;
        String str3 = "wallpaper_" + (i + 1) + ".png";
        String str4 = "wallpaper/" + str3;
        if (new File(context.getFilesDir(), str4).exists()) {
            return Boolean.TRUE;
        }

            // withContext runs the download on the IO dispatcher and may return the coroutine
            // suspension marker, which is why the method returns Object.
            return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new DownloadImageCoroutine(str2, this, context, str4).execute(continuation), cVar);

    }


    public final void getWallpaperRemote() {
        // Launched on the IO dispatcher in viewModelScope, so the work is cancelled when the view
        // model is cleared, and nothing is returned to the caller.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new WallpaperRemoteCoroutine(this).execute(continuation));
    }

    public final void updateItemBackground(Integer num, BackgroundPreviewModel previewWallpapers) {
        // EmptyCoroutineContext leaves the scope's own dispatcher in place, and execute runs
        // inside the launched block without a continuation.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            new UpdateItemBackgroundCoroutine(num, previewWallpapers, this).execute();
            return Unit.INSTANCE;
        });
    }
}
