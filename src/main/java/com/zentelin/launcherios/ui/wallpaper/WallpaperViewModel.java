package com.zentelin.launcherios.ui.wallpaper;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;
import com.zentelin.launcherios.database.item.BackgroundPreviewModel;
import com.zentelin.launcherios.startup.AppSettings;
import com.zentelin.launcherios.ui.base.BaseSharedViewModel;

import java.io.File;

import kotlin.collections.o_2;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.j0;

public final class WallpaperViewModel extends BaseSharedViewModel {
    public final MutableLiveData downloadedImage = new MutableLiveData<>();
    public final MutableLiveData applyResult = new MutableLiveData<>();
    public final MutableLiveData loading = new MutableLiveData<>(Boolean.FALSE);
    /**
     * -1 means no wallpaper is selected.
     */
    public int selectedIndex = -1;

    public final Object downloadImage(final Context context, final int i, String str, Continuation cVar) {
        // With no url given, index i is read from the JSON array stored in settings. A parse
        // failure or an index out of range returns false.
        if (str == null) {
            try {
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                Object fromJson = new Gson().fromJson(AppSettings.wallpaper$delegate.getValue(AppSettings.propertyRefs[11]), String[].class);
                a6.b.i(fromJson, "fromJson(...)");
                str = (String) o_2.g0((Object[]) fromJson).get(i);
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }

        String str2 = str;
        // Files are numbered from 1, so index 0 maps to wallpaper/wallpaper_1.png under the app
        // files directory.
        String str3 = "wallpaper_" + (i + 1) + ".png";
        String str4 = "wallpaper/" + str3;
        // A file already present counts as success and returns TRUE without fetching.
        if (new File(context.getFilesDir(), str4).exists()) {
            return Boolean.TRUE;
        }

            return u.a.A(new WallpaperViewModel$downloadImage$2(str2, this, context, str4, null), j0.b, cVar);

    }


    public final void getWallpaperRemote() {
        u.a.p(ViewModelKt.getViewModelScope(this), j0.b, null, new WallpaperViewModel$getWallpaperRemote$1(this, null), 2);
    }

    public final void updateItemBackground(Integer num, BackgroundPreviewModel previewWallpapers) {
        u.a.p(ViewModelKt.getViewModelScope(this), null, null, new WallpaperViewModel$updateItemBackground$1(num, previewWallpapers, this, null), 3);
    }
}
