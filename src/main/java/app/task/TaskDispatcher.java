/*
 * Packs a numeric kind, a target and a payload into one Runnable, so that many small view, file
 * and screen-capture jobs can be posted through a single class. run() switches on the kind, casts
 * target and payload to the types that kind expects, and does the job. Any kind without a case
 * casts the payload to an AnimationDrawable and starts it. Several kinds end by sending message 1
 * to a Handler held by the target or passed as the payload. Kind 19 reposts itself every 10 ms on
 * the mask view's handler and keeps running until its shrinking branch removes it.
 */
package app.task;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.UserHandle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.data.model.ItemFolder;
import com.zentelin.launcherios.data.model.ItemWidget;
import com.zentelin.launcherios.customView.HeaderScrollListener;
import com.zentelin.launcherios.customView.SwipeController;
import com.zentelin.launcherios.dialog.RenameDialog;
import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.view.HomeScreenCallback;
import com.zentelin.launcherios.view.ItemRemoveAction;
import app.dynamic.settings.NotificationSettingView;
import app.widget.LauncherWidgetHostView;
import app.launcher.grid.GridLayout;
import app.launcher.grid.EditWidgetView;
import app.dragview.LauncherItemView;
import app.dragview.ItemIconView;
import app.dragview.WidgetItemView;
import app.dragview.SystemWidgetView;
import app.picker.view.ShortcutItemView;
import app.launcher.update.FloatingMenu;
import controlcenter.tiles.MaskView;
import controlcenter.tiles.SilentTile;
import search.SearchBar;
import search.SearchTextWatcher;
import screenrecord.ProjectionStopCallback;
import screenrecord.RecorderImageListener;
import screenrecord.ScreenRecorder;
import v7.WidgetRenderUtils;
import action.EmptyActionSlot;
import menu.MenuItemAction;
import app.background.BackgroundWidgetView;

import ios.launcher.launcherios.iphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(). A value with no case goes to the default branch, which needs an
     * AnimationDrawable payload.
     */
    public final int type;
    public final Object payload;
    public final Object target;

    /**
     * The arguments come as target, payload, kind. The other constructor takes kind first, then
     * payload, then target, so the order must match the constructor a call site uses.
     */
    public TaskDispatcher(Object o, Object o2, int type) {
        this.type = type;
        this.target = o;
        this.payload = o2;
    }

    public TaskDispatcher(int type, Object o, Object o2) {
        this.type = type;
        this.payload = o;
        this.target = o2;
    }

    @Override
    public final String toString() {
        // Type 8 (a Guava future callback) printed its callback; that kind stands in TaskDispatcherLibraryKinds.
        switch (type) {
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        // Loop index used by the folder preview and the directory cleanup. Each run() call
        // executes a single case, so the index starts at zero every time.
        int i = 0;
        switch (type) {
            case 9:
                HeaderScrollListener headerScrollListener = (HeaderScrollListener) target;
                // Only the RecyclerView payload is used. Dereferencing the listener's owner makes
                // a null owner throw here, before any view is restored.
                headerScrollListener.owner.getClass();
                SwipeController.restoreView((RecyclerView) payload);
                return;
            case 10:
                RenameDialog renameDialog = (RenameDialog) target;
                View view = (View) payload;
                renameDialog.getClass();
                // Only a click on the view with id 123 submits. Any other click just closes the
                // dialog below.
                if (view.getId() == 123) {
                    // Line breaks are stripped first. A text that is empty after stripping, such
                    // as a lone "\n", is not passed to the callback.
                    String text = renameDialog.input.getText().toString().replace("\n", "");
                    if (!text.isEmpty()) {
                        renameDialog.callback.onStringSelected(text);
                    }
                }
                // Runs on every path, so the dialog closes whether or not a name was accepted.
                renameDialog.cancel();
                return;
            case 11:
                ScreenRecorder screenRecorder = (ScreenRecorder) target;
                MediaProjection mediaProjection = (MediaProjection) payload;
                screenRecorder.getClass();
                // Timestamped base name, used later by kind 12 when it saves the screenshot, so
                // each capture gets a new name.
                screenRecorder.outputPath = "screen_" + System.currentTimeMillis();
                Context context = screenRecorder.context;
                int[] savedSizes = LauncherUtils.getSavedSizes(context);
                // The recording flag decides whether the saved pair is used as is or swapped. For
                // example, saved {1080, 2340} gives a 2340x1080 capture when not recording and
                // 1080x2340 when recording.
                if (screenRecorder.recording) {
                    screenRecorder.width = savedSizes[0];
                    screenRecorder.height = savedSizes[1];
                } else {
                    screenRecorder.width = savedSizes[1];
                    screenRecorder.height = savedSizes[0];
                }
                Resources resources = context.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // The reader holds at most two images at once, and its surface becomes the output
                // of the virtual display.
                ImageReader imageReader = ImageReader.newInstance(screenRecorder.width, screenRecorder.height, 1, 2);
                screenRecorder.service = imageReader;
                // The outputUri field holds a Handler. It carries the projection and image
                // callbacks here, and kind 12 sends its result message to it.
                Handler handler = (Handler) screenRecorder.outputUri;
                // Registered before the display is made, as Android 14 requires.
                mediaProjection.registerCallback(new ProjectionStopCallback(screenRecorder), handler);
                // Uses the projection stored on the recorder, sized to the width and height chosen
                // above, at the screen's density.
                screenRecorder.virtualDisplay = screenRecorder.mediaProjection.createVirtualDisplay("SC_iControl", screenRecorder.width, screenRecorder.height, displayMetrics.densityDpi, 9, imageReader.getSurface(), null, handler);
                ((ImageReader) screenRecorder.service).setOnImageAvailableListener((RecorderImageListener) screenRecorder.recorder, handler);
                return;
            case 12:
                ScreenRecorder screenRecorder2 = (ScreenRecorder) target;
                Bitmap bitmap = (Bitmap) payload;
                screenRecorder2.getClass();
                try {
                    // Transparent edges are cut away first. When trimming returns null, the
                    // untrimmed bitmap is saved instead.
                    Bitmap trimmed = LauncherUtils.trimTransparentBorders(bitmap);
                    Context context2 = screenRecorder2.context;
                    // The image is saved as JPEG under the name set by kind 11. The resulting Uri
                    // travels as message 1 to the recorder's handler.
                    Uri uri = trimmed != null ? kotlin.reflect.full.a.saveScreenshot(context2.getApplicationContext(), trimmed, Bitmap.CompressFormat.JPEG, screenRecorder2.outputPath) : kotlin.reflect.full.a.saveScreenshot(context2.getApplicationContext(), bitmap, Bitmap.CompressFormat.JPEG, screenRecorder2.outputPath);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = uri;
                    ((Handler) screenRecorder2.outputUri).sendMessage(message);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 13:
                NotificationSettingView notificationSettingView = (NotificationSettingView) target;
                Handler handler2 = (Handler) payload;
                // Packages saved earlier, if there are any, are added to the selection before the
                // app list is built.
                ArrayList notificationSave = LauncherUtils.getNotificationSave(notificationSettingView.getContext());
                if (notificationSave != null) {
                    notificationSettingView.selectedPackages.addAll(notificationSave);
                }
                ArrayList arrayList = notificationSettingView.apps;
                Context context3 = notificationSettingView.getContext();
                ArrayList arrayList2 = new ArrayList();
                // Each launcher activity in each user profile becomes an ItemApplication. An app
                // with two launcher activities, or one installed in two profiles, therefore
                // appears more than once.
                LauncherApps launcherApps = (LauncherApps) context3.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                for (UserHandle userHandle : launcherApps.getProfiles()) {
                    for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                        arrayList2.add(new ItemApplication(launcherActivityInfo.getIcon(0), launcherActivityInfo.getLabel().toString(), launcherActivityInfo.getComponentName().getPackageName(), launcherActivityInfo.getName(), userHandle));
                    }
                }
                // The collected apps are appended to the view's existing list in one call, and
                // then message 1 tells the handler the list is filled.
                arrayList.addAll(arrayList2);
                handler2.sendEmptyMessage(1);
                return;
            // Runs the payload Runnable on the current thread. The target is not used.
            case 14:
                ((Runnable) payload).run();
                return;
            case 15:
                // Draws up to nine app icons as a 3x3 folder preview.
                final ImageView imageView = (ImageView) payload;
                final ItemFolder itemFolder = (ItemFolder) target;
                // The icon side is 3/20 of the screen width. For example, 1080 px gives 162, so a
                // cell is 21.7% of that (about 35.2), the padding 12.8% (about 20.7) and the gap
                // 1/20 (8.1).
                int iconSize = (imageView.getContext().getResources().getDisplayMetrics().widthPixels * 3) / 20;
                float size = iconSize;
                final float cellSize = (21.7f * size) / 100.0f;
                final float padding = (12.8f * size) / 100.0f;
                final float gap = iconSize / 20.0f;
                final Bitmap folderBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(folderBitmap);
                // Stops at nine items or at the folder's size, whichever comes first. A smaller
                // folder leaves the later cells blank.
                while (i < 9 && i < itemFolder.getItems().size()) {
                    ItemApplication itemApplication = itemFolder.getItems().get(i);
                    // Item i goes to column i % 3 and row i / 3. For example, i = 4 lands in
                    // column 1, row 1, with left = 35.2 + 8.1 + 20.7 ≈ 64 px on a 1080-px screen.
                    float left = (i % 3) * (cellSize + gap) + padding;
                    float top = (i / 3) * (cellSize + gap) + padding;
                    RectF rectF = new RectF(left, top, cellSize + left, cellSize + top);
                    // Items with no drawable name, or with an icon-change value of 1 or 2, draw
                    // their own icon. The others load the named drawable from this package's
                    // resources as a rounded icon.
                    if (itemApplication.getImageDrawable().isEmpty() || itemApplication.getAppIconChange() == 1 || itemApplication.getAppIconChange() == 2) {
                        System.out.println("Item image: " + itemApplication.getPkg());
                        canvas.drawBitmap(itemApplication.getIcon(imageView.getContext()), (Rect) null, rectF, (Paint) null);
                    } else {
                        try {
                            Context iconContext = imageView.getContext();
                            Context resourceContext = imageView.getContext();
                            String imageDrawable = itemApplication.getImageDrawable();
                            canvas.drawBitmap(LauncherUtils.createRoundedIcon(iconContext, resourceContext.getResources().getIdentifier(imageDrawable, "drawable", resourceContext.getPackageName()), iconSize), (Rect) null, rectF, (Paint) null);
                        } catch (Exception e) {
                            System.out.println("Error image: " + e);
                            System.out.println(itemApplication.getPkg());
                        }
                    }
                    i++;
                }
                // The bitmap is set only after every cell is drawn, so the view receives the
                // finished preview in one update.
                imageView.setImageBitmap(folderBitmap);
                return;
            case 16:
                // Deletes every file in the directory whose path doesn't contain the given name.
                File file = new File((String) payload);
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    // Nothing is deleted when listFiles returns null (the path is not a listable
                    // directory) or the directory is empty.
                    if (listFiles == null || listFiles.length <= 0) {
                        return;
                    }
                    String keepName = (String) target;
                    int length = listFiles.length;
                    while (i < length) {
                        File file2 = listFiles[i];
                        // The test checks a substring of the full path. If the kept name also
                        // appears in the directory path, every file is spared.
                        if (!file2.getPath().contains(keepName)) {
                            // The delete result is ignored, and File.delete does not remove a
                            // subdirectory that is not empty.
                            file2.delete();
                        }
                        i++;
                    }
                    return;
                }
                return;
            case 17:
                ItemRemoveAction itemRemoveAction = (ItemRemoveAction) payload;
                ArrayList arrayList3 = (ArrayList) target;
                // The action is only dereferenced. The target list holds path strings, and each
                // path that exists is deleted.
                itemRemoveAction.getClass();
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    File file3 = new File((String) it.next());
                    if (file3.exists()) {
                        file3.delete();
                    }
                }
                return;
            case 18:
                ShortcutItemView shortcutItemView = (ShortcutItemView) target;
                EmptyActionSlot emptyActionSlot = (EmptyActionSlot) payload;
                // Looks up the app matching the slot's package and class, stores it on the view,
                // and then sends message 1 to the view's handler.
                shortcutItemView.app = WidgetRenderUtils.findAppByComponent(shortcutItemView.getContext(), emptyActionSlot.getPackageName(), emptyActionSlot.getClassName());
                shortcutItemView.handler.sendEmptyMessage(1);
                return;
            case 19:
                MaskView maskView = (MaskView) payload;
                SilentTile silentTile = (SilentTile) target;
                // Reposting first keeps the step running every 10 ms. It stops only when the
                // shrinking branch reaches a radius of zero or less and removes this callback.
                maskView.handler.postDelayed(this, 10L);
                if (maskView.animating) {
                    silentTile.getClass();
                    // While animating, the radius grows by 32 per frame until it reaches half the
                    // bitmap's diagonal. For a 100-px-wide bitmap that limit is about 70.7, so
                    // growth from 0 stops at 96 after three steps.
                    maskView.setRadius(maskView.getRadius() + 32);
                    Log.d("TGAHYUUUDUDD", "a");
                    if (maskView.getRadius() >= (Math.sqrt(2.0d) * maskView.silentOffBitmap.getWidth()) / 2.0d) {
                        Log.d("TGAHYUUUDUDD", "b");
                        // When growth ends, the base bitmap switches to the silent-on or
                        // silent-off icon according to the silent flag. Later runs take the
                        // shrinking branch.
                        maskView.animating = false;
                        if (maskView.silent) {
                            maskView.silentOffBitmap = BitmapFactory.decodeResource(maskView.getResources(), R.drawable.ic_silent_on);
                        } else {
                            maskView.silentOffBitmap = BitmapFactory.decodeResource(maskView.getResources(), R.drawable.ic_silent);
                        }
                    }
                } else {
                    Log.d("TGAHYUUUDUDD", "c");
                    silentTile.getClass();
                    // Shrinks by 32 per frame. For example, from 96 it goes 64, 32, 0, and at zero
                    // or below the callback is removed.
                    maskView.setRadius(maskView.getRadius() - 32);
                    if (maskView.getRadius() <= 0) {
                        maskView.handler.removeCallbacks(this);
                    }
                }
                Bitmap bitmap2 = maskView.silentOffBitmap;
                // A fresh copy of the base bitmap is made every frame, so the circle drawn below
                // never builds up on the source image.
                maskView.bitmap = Bitmap.createBitmap(bitmap2.getWidth(), maskView.silentOffBitmap.getHeight(), maskView.silentOffBitmap.getConfig());
                Canvas canvas2 = new Canvas(maskView.bitmap);
                Bitmap bitmap3 = maskView.silentOffBitmap;
                canvas2.drawBitmap(bitmap3, 0.0f, 0.0f, (Paint) null);
                if (maskView.getRadius() > 0) {
                    Log.d("TGAHYUUUDUDD", "d");
                    Bitmap bitmap4 = maskView.silentOffBitmap;
                    // The circle's centre sits radius px left of the right edge and radius px down
                    // from the top. Its drawn radius is fixed at 3/4 of the bitmap width, so only
                    // the centre moves as the radius value changes.
                    float width = bitmap4.getWidth() - maskView.getRadius();
                    float radius = maskView.getRadius();
                    Bitmap bitmap5 = maskView.silentOffBitmap;
                    float width2 = (bitmap5.getWidth() * 9.0f) / 12.0f;
                    Paint paint = maskView.paint;
                    canvas2.drawCircle(width, radius, width2, paint);
                }
                maskView.invalidate();
                return;
            case 20:
                FloatingMenu floatingMenu = (FloatingMenu) target;
                MenuItemAction menuItemAction = (MenuItemAction) payload;
                floatingMenu.getClass();
                // A menu item with a shortcut starts that shortcut for the anchor app's package
                // and user. Without a user handle nothing starts, but the layout is still reset.
                if (menuItemAction.shortcut != null) {
                    ItemApplication apps = (ItemApplication) floatingMenu.anchorView.getApps();
                    Context context4 = floatingMenu.getContext();
                    String pkg = apps.getPkg();
                    UserHandle userHandle2 = apps.getUserHandle();
                    if (userHandle2 != null) {
                        ((LauncherApps) context4.getSystemService(Context.LAUNCHER_APPS_SERVICE)).startShortcut(pkg, menuItemAction.shortcut.getId(), null, null, userHandle2);
                    }
                } else {
                    ((HomeScreenCallback) floatingMenu.actionDialog).onMenuAction(floatingMenu.anchorView, menuItemAction);
                    // Choosing rename returns here, so it skips the resetLayout() call that every
                    // other path reaches.
                    if (menuItemAction.titleRes == R.string.rename) {
                        return;
                    }
                }
                ((HomeScreenCallback) floatingMenu.actionDialog).resetLayout();
                return;
            case 21:
                GridLayout gridLayout = (GridLayout) target;
                LauncherItemView launcherItemView = (LauncherItemView) payload;
                // The view is removed first. Grid state is cleared and items are rearranged only
                // while arrLauncher is not empty.
                gridLayout.removeView(launcherItemView);
                if (gridLayout.arrLauncher.size() != 0) {
                    // Icons and widgets clear different grid state. A widget also frees the cells
                    // at its stored location and size. Any other view type skips clearing but is
                    // still rearranged.
                    if (launcherItemView instanceof ItemIconView) {
                        gridLayout.clearAtOrBelow(launcherItemView.getApps().getSizeView());
                    } else if (launcherItemView.getApps() instanceof ItemWidget) {
                        ItemWidget itemWidget = (ItemWidget) launcherItemView.getApps();
                        gridLayout.clearOccupied(itemWidget.getLocX(), itemWidget.getLocY(), itemWidget.getSizeView());
                        gridLayout.clearBelow(launcherItemView.getApps().getSizeView());
                    }
                    gridLayout.rearrangeItems(launcherItemView.getApps());
                    return;
                }
                return;
            case 22:
                EditWidgetView editWidgetView = (EditWidgetView) target;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) payload;
                editWidgetView.dropArea.setLayoutParams(layoutParams);
                return;
            case 23:
                EditWidgetView editWidgetView2 = (EditWidgetView) target;
                WidgetItemView widgetItemView = (WidgetItemView) payload;
                // The widget is removed before the remaining widgets are arranged, and the change
                // is announced only after the new arrangement is in place.
                editWidgetView2.dropArea.removeView(widgetItemView);
                editWidgetView2.arrangeWidgets(true);
                editWidgetView2.notifyWidgetsChanged();
                return;
            case 24:
                SystemWidgetView systemWidgetView = (SystemWidgetView) target;
                LauncherWidgetHostView launcherWidgetHostView = (LauncherWidgetHostView) payload;
                Context context5 = systemWidgetView.getContext();
                int[] widgetSizes = LauncherUtils.getWidgetSizes(systemWidgetView.getApps().getSizeView(), context5);
                Bundle bundle = new Bundle();
                // The full cell size is reported as the maximum and a quarter of it as the
                // minimum. For example, sizes {600, 300} give a minimum of 150x75 and a maximum of
                // 600x300.
                bundle.putInt("appWidgetMinWidth", widgetSizes[0] / 4);
                bundle.putInt("appWidgetMaxWidth", widgetSizes[0]);
                bundle.putInt("appWidgetMinHeight", widgetSizes[1] / 4);
                bundle.putInt("appWidgetMaxHeight", widgetSizes[1]);
                launcherWidgetHostView.updateAppWidgetOptions(bundle);
                return;
            case 25:
                SearchTextWatcher searchTextWatcher = (SearchTextWatcher) target;
                SearchBar searchBar = searchTextWatcher.view;
                CharSequence charSequence = (CharSequence) payload;
                String query = charSequence.toString();
                searchBar.getClass();
                // Both branches pass the same query to all four result views. Only the order
                // differs: settings go first for an empty query and contacts first otherwise.
                if (query.isEmpty()) {
                    searchBar.settingResult.onQueryChanged(query);
                    searchBar.contactResult.onQueryUpdated(query);
                    searchBar.appResult.onQueryChanged(query);
                    searchBar.suggestView.onQueryUpdated(query);
                } else {
                    searchBar.contactResult.onQueryUpdated(query);
                    searchBar.appResult.onQueryChanged(query);
                    searchBar.settingResult.onQueryChanged(query);
                    searchBar.suggestView.onQueryUpdated(query);
                }
                // An empty query shows the microphone icon and any other query shows the delete
                // icon. iconRes tracks the current icon, so the image is only replaced when it
                // changes.
                if (((CharSequence) payload).toString().isEmpty()) {
                    SearchBar searchBar2 = searchTextWatcher.view;
                    if (searchBar2.iconRes != R.drawable.ic_microphone) {
                        searchBar2.iconRes = R.drawable.ic_microphone;
                        searchBar2.suggestionsView.setImageResource(R.drawable.ic_microphone);
                        return;
                    }
                    return;
                }
                SearchBar searchBar3 = searchTextWatcher.view;
                if (searchBar3.iconRes != R.drawable.ic_del) {
                    searchBar3.iconRes = R.drawable.ic_del;
                    searchBar3.suggestionsView.setImageResource(R.drawable.ic_del);
                    return;
                }
                return;
            case 26:
                File file4 = new File((String) payload);
                if (file4.exists()) {
                    file4.delete();
                    return;
                }
                return;
            case 27:
                // Same deletion as kind 17, except the path list arrives as the payload and the
                // target is not used.
                Iterator it2 = ((ArrayList) payload).iterator();
                while (it2.hasNext()) {
                    File file5 = new File((String) it2.next());
                    if (file5.exists()) {
                        file5.delete();
                    }
                }
                return;
            case 28:
                BackgroundWidgetView backgroundWidgetView = (BackgroundWidgetView) target;
                Handler handler3 = (Handler) payload;
                // Frames last 70 ms for the cloud and thunderstorm conditions and 45 ms for any
                // other condition.
                int frameDuration = (backgroundWidgetView.condition.equals("cloud") || backgroundWidgetView.condition.equals("thunderstorm")) ? 70 : 45;
                // Frames come from a subfolder named after the condition inside the animation
                // directory.
                String dirPath = LauncherUtils.getAnimDir(backgroundWidgetView.getContext()) + "/" + backgroundWidgetView.condition;
                File file6 = new File(dirPath);
                // Each return path in this case sends message 1, so the handler hears back even
                // when there is nothing to load.
                if (!file6.exists()) {
                    handler3.sendEmptyMessage(1);
                    return;
                }
                String[] names = file6.list();
                if (names == null || names.length == 0) {
                    handler3.sendEmptyMessage(1);
                    return;
                }
                try {
                    for (String fileName : names) {
                        // Only names containing ".png" are decoded, and files that fail to decode
                        // are skipped. Frame order follows File.list(), which does not guarantee
                        // any order.
                        if (fileName.contains(".png")) {
                            Bitmap frame = BitmapFactory.decodeFile(dirPath + "/" + fileName);
                            if (frame != null) {
                                // The drawable is created on the first decoded frame. A folder
                                // with no decodable frame leaves animation unchanged from before.
                                if (backgroundWidgetView.animation == null) {
                                    AnimationDrawable animationDrawable = new AnimationDrawable();
                                    backgroundWidgetView.animation = animationDrawable;
                                    animationDrawable.setOneShot(false);
                                }
                                backgroundWidgetView.animation.addFrame(new BitmapDrawable(backgroundWidgetView.getResources(), frame), frameDuration);
                            }
                        }
                    }
                } catch (OutOfMemoryError e) {
                    backgroundWidgetView.animation = null;
                }
                handler3.sendEmptyMessage(1);
                return;
            // Any kind without its own case expects an AnimationDrawable payload and starts it. A
            // payload of another type fails the cast.
            default:
                ((AnimationDrawable) payload).start();
                return;
        }
    }
}
