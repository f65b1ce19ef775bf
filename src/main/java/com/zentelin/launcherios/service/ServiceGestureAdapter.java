/*
 * Routes swipe, scroll, tap and long-press callbacks to a target chosen by the mode given at
 * construction: 0 a ControlCenterManager, 1 a SearchBar, 2 a WidgetEditView, any other value a
 * WidgetPreviewCard. For the control center, the manager's orientation decides which swipe opens
 * it and which closes it, while orientationLocked turns vertical drags into moves of the indicator
 * window that onSwipeSettled saves as a percentage. Other modes slide their panels with the
 * finger, snap back on cancel and dismiss or hide on a committed swipe. Each callback casts the
 * target unchecked, so a mismatched mode throws ClassCastException.
 */
package com.zentelin.launcherios.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zentelin.launcherios.utils.LauncherUtils;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.SwipeCallback;

import app.controlcenter.ControlCenterView;
import app.widget.editor.WidgetEditView;
import app.widget.setup.WidgetPreviewCard;
import kotlinx.coroutines.a0_2;
import search.SearchBar;

public final class ServiceGestureAdapter implements SwipeCallback {

    /**
     * Picks the branch in every callback and fixes the target's expected class.
     */
    public final int mode;
    public final Object target;

    public ServiceGestureAdapter(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Returns the gesture's view to rest. Mode 0 does nothing while orientationLocked is set;
     * otherwise it hides the controls and overlay, fades the background to transparent over 400 ms
     * and runs ActionRunnable kind 1 when the fade ends.
     */
    @Override
    public final void onCancel() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;

                if (conManager.orientationLocked) {
                    return;
                }
                ControlCenterView controlCenterView = conManager.controlCenterView;
                if (controlCenterView != null) {
                    controlCenterView.hideControls();
                }
                if (controlCenterView != null) {
                    controlCenterView.hideOverlay(true);
                }
                View viewBg = conManager.controlCenterView != null ? conManager.controlCenterView.getViewBg() : null;
                // Throws NullPointerException if the control-center view or its background is
                // missing here.
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewBg);
                viewBg.animate().alpha(0f).setDuration(400L).withEndAction(new ActionRunnable(
                        conManager, 1)).start();
                return;

            case 1:
                SearchBar searchBar = (SearchBar) target;
                searchBar.hide();
                return;

            case 2:
                WidgetEditView widgetEditView = (WidgetEditView) target;

                // Slides the editor root back to offset 0 over 400 ms, undoing a partial drag from
                // onVerticalScroll.
                widgetEditView.root.animate().translationY(0f).setDuration(400L).
                        setInterpolator(new DecelerateInterpolator(1.3f)).start();
                return;

            default:
                WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;


                // The preview panel returns over 300 ms, and the span resets to false only while
                // the centre card is visible.
                widgetPreviewCard.panel.animate()
                        .translationY(0f)
                        .setDuration(300L)
                        .setInterpolator(new DecelerateInterpolator(1.3f))
                        .start();


                if (widgetPreviewCard.cardCenter.card.getVisibility() != View.GONE)
                    widgetPreviewCard.applySpan(false);


        }

    }

    /**
     * Mode 0 opens on a right swipe only when orientation is 3 and closes when it is 4; mode 1
     * hides the search bar, mode 2 ignores it, and other modes move the preview one page back.
     */
    @Override
    public final void onSwipeRight() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;
                if (conManager.orientationLocked) {
                    return;
                }
                if (conManager.orientation == 3) {
                    conManager.showControlCenter();
                    // Vibrates only when the launcher preference allows, then shows the controls
                    // if the view exists.
                    ServiceControl serviceControl1 = conManager.service;
                    if (LauncherUtils.isVibrationEnabled(serviceControl1)) {
                        SystemUtils.vibrate(serviceControl1);
                    }
                    ControlCenterView controlCenterView1 = conManager.controlCenterView;
                    if (controlCenterView1 != null) {
                        controlCenterView1.showControls();
                    }
                } else if (conManager.orientation == 4) {
                    onCancel();
                }

                return;

            case 1:
                SearchBar searchBar1 = (SearchBar) target;
                searchBar1.hide();
                return;


            case 2:
                break;

            default:

                WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;


                // Page changes are ignored while the centre card is hidden.
                if (widgetPreviewCard.cardCenter.card.getVisibility() == View.GONE) {
                    break;
                }


                int pageIndex = widgetPreviewCard.pageIndex;

                // Computed before the decrement: from page 2 the index becomes 1 and applySpan
                // gets true, while at page 0 the index stays 0 and applySpan gets false.
                boolean canSwipeRight = pageIndex > 0;

                if (widgetPreviewCard.pageIndex > 0) {
                    widgetPreviewCard.pageIndex--;
                }

                widgetPreviewCard.applySpan(canSwipeRight);
                return;
        }

    }

    /**
     * Opens on an upward swipe when orientation is 2 and closes when it is 1. For the search bar,
     * a swipe with the field focused only drops focus and the keyboard, and a later swipe hides
     * the bar; modes 2 and above snap back through onCancel.
     */
    @Override
    public final void onSwipeUp() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;
                if (conManager.orientationLocked) {
                    return;
                }
                if (conManager.orientation == 2) {
                    conManager.showControlCenter();
                    ServiceControl service = conManager.service;
                    if (LauncherUtils.isVibrationEnabled(service)) {
                        SystemUtils.vibrate(service);
                    }
                    ControlCenterView controlCenterView = conManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.showControls();
                    }
                } else if (conManager.orientation == 1) {
                    onCancel();
                }


                return;

            case 1:
                SearchBar searchBar1 = (SearchBar) target;
                if (searchBar1.searchEditText.isFocused()) {
                    searchBar1.searchEditText.clearFocus();
                    SystemUtils.hideKeyboard(searchBar1.getContext(), searchBar1.searchEditText);
                    return;
                }
                searchBar1.hide();
                return;

            case 2:
                onCancel();
                return;

            default:
                onCancel();
        }
    }

    /**
     * Opens on a downward swipe when orientation is 1 and closes when it is 2. The search bar
     * takes focus, shows the keyboard and animates back to 0; the editor and preview card are
     * dismissed.
     */
    @Override
    public final void onSwipeDown() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;
                if (conManager.orientationLocked) {
                    return;
                }
                if (conManager.orientation == 1) {
                    conManager.showControlCenter();
                    ServiceControl service = conManager.service;
                    if (LauncherUtils.isVibrationEnabled(service)) {
                        SystemUtils.vibrate(service);
                    }
                    ControlCenterView controlCenterView = conManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.showControls();
                    }
                } else if (conManager.orientation == 2) {
                    onCancel();
                }
                return;

            case 1:
                SearchBar searchBar1 = (SearchBar) target;
                searchBar1.searchEditText.requestFocus();
                SystemUtils.showKeyboard(searchBar1.getContext(), searchBar1.searchEditText);
                searchBar1.animate().translationY(0f).setDuration(400L).setInterpolator(a0_2.w(0d, 0.205, 0.245, 0.98d)).start();
                return;

            case 2:
                WidgetEditView widgetEditView = (WidgetEditView) target;
                widgetEditView.dismiss();
                return;

            default:
                WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;
                widgetPreviewCard.dismiss(false);
        }
    }

    /**
     * Opens on a left swipe when orientation is 4 and closes when it is 3; other modes mirror
     * onSwipeRight by moving the preview one page forward.
     */
    @Override
    public final void onSwipeLeft() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;
                if (conManager.orientationLocked) {
                    return;
                }
                if (conManager.orientation == 4) {
                    conManager.showControlCenter();
                    ServiceControl service = conManager.service;
                    if (LauncherUtils.isVibrationEnabled(service)) {
                        SystemUtils.vibrate(service);
                    }
                    ControlCenterView controlCenterView = conManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.showControls();
                    }
                } else if (conManager.orientation == 3) {
                    onCancel();
                }
                return;


            case 1:
                SearchBar sb = (SearchBar) target;
                sb.hide();
                return;

            case 2:
                break;

            default:


                WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;


                int pageIndex = widgetPreviewCard.pageIndex;

                // The last page index is the dot count minus 1, checked before the increment. With
                // 3 dots, page 1 moves to 2 with applySpan(true) and page 2 stays with
                // applySpan(false); with no dot list the limit is -1 and the index never moves.
                boolean canSwipeRight = pageIndex < (widgetPreviewCard.pageDots.dots == null ? 0 : widgetPreviewCard.pageDots.dots.size()) - 1;


                if (widgetPreviewCard.pageIndex < (widgetPreviewCard.pageDots.dots != null ? widgetPreviewCard.pageDots.dots.size() : 0) - 1) {
                    widgetPreviewCard.pageIndex++;
                }


                widgetPreviewCard.applySpan(canSwipeRight);


                return;
        }

    }

    /**
     * Mode 0 runs the action stored under long_press, defaulting to 0; mode 1 hides the search bar
     * and other modes ignore long presses.
     */
    @Override
    public final void onLongPress() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager controlCenterManager = (ControlCenterManager) target;
                ServiceControl serviceControl = controlCenterManager.service;


                SharedPreferences prefs = serviceControl.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
                controlCenterManager.handleAction(prefs.getInt("long_press", 0));
                return;

            case 1:
                SearchBar sb = (SearchBar) target;
                sb.hide();
                return;

            default:
        }
    }

    /**
     * Mode 0 feeds horizontal drags into the slide only for orientations 3 and 4, opening the
     * control center first and passing the absolute distance; modes 1 and 2 ignore it, and other
     * modes pass the signed distance to all three preview cards while the centre one is visible.
     */
    @Override
    public final void onHorizontalScroll(float distance) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;

                if (conManager.orientationLocked) {
                    return;
                }
                if (conManager.orientation == 3 || conManager.orientation == 4) {
                    conManager.showControlCenter();
                    ControlCenterView controlCenterView = conManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.onSlide(Math.abs(distance));
                    }
                }
                return;

            case 1:
                return;
            case 2:
                return;

            default:

                WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;

                if (widgetPreviewCard.cardCenter.card.getVisibility() == View.GONE) {
                    return;
                }
                widgetPreviewCard.cardLeft.setProgress(distance);

                widgetPreviewCard.cardCenter.setProgress(distance);

                widgetPreviewCard.cardRight.setProgress(distance);
                return;
        }

    }

    /**
     * For orientations 1 and 2 an unlocked drag slides the control center as onHorizontalScroll
     * does; for any other orientation the drag matters only while orientationLocked is set, when
     * it moves the indicator window instead.
     */
    @Override
    public final void onVerticalScroll(float distance) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager conManager = (ControlCenterManager) target;
                if (conManager.orientation != 2 && conManager.orientation != 1) {
                    if (!conManager.orientationLocked) {
                        Log.d("TAGDNDNDNDND", "f");
                        return;
                    }
                    Log.d("TAGDNDNDNDND", "g");

                    Point screenSize = new Point();
                    conManager.windowManager.getDefaultDisplay().getRealSize(screenSize);

                    // The indicator's top may range from 0 to the screen height minus viewWidth,
                    // and dynamicLocation is a percentage of that range.
                    int maxY = screenSize.y - conManager.viewWidth;

                    // Starts from the saved percentage, not the current layout y, plus the drag
                    // distance. Example: a 2000 px screen and viewWidth 100 give maxY 1900;
                    // location 50 gives 950, and a 30 px drag gives 980, which the clamp keeps
                    // within 0 to 1900.
                    int newY = (int) (conManager.dynamicLocation * maxY / 100 + distance);


                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > maxY) {
                        newY = maxY;
                    }

                    conManager.indicatorParams.y = newY;


                    // Any exception from updateViewLayout is swallowed, so the indicator stays
                    // where it was.
                    try {
                        conManager.windowManager.updateViewLayout(conManager.indicatorView, conManager.indicatorParams);
                    } catch (Exception e) {
                        return;
                    }
                    return;
                } else {
                    Log.d("TAGDNDNDNDND", "d");
                    if (conManager.orientationLocked) {
                        Log.d("TAGDNDNDNDND", "e");
                        return;
                    }
                    conManager.showControlCenter();
                    ControlCenterView controlCenterView = conManager.controlCenterView;
                    if (controlCenterView != null) {
                        controlCenterView.onSlide(Math.abs(distance));
                    }
                    return;
                }
            case 1:
                // The search bar follows only downward drags, at a third of the distance: 90 px of
                // drag moves it 30 px.
                if (distance >= 0) {
                    SearchBar sb = (SearchBar) target;
                    sb.setTranslationY(distance / 3f);
                }
                return;

            case 2:
                // Negative distances are ignored so the editor is never dragged above its resting
                // position.
                if (distance < 0) {

                    return;
                }
                WidgetEditView widgetEditView = (WidgetEditView) target;

                widgetEditView.root.setTranslationY(distance);

                return;

            default:

                // Other modes move the preview panel one-to-one with downward drags only.
                if (distance >= 0) {
                    WidgetPreviewCard widgetPreviewCard = (WidgetPreviewCard) target;
                    widgetPreviewCard.panel.setTranslationY(distance);
                }


        }

    }

    /**
     * After a locked drag with orientation 3 or 4, converts the indicator's y back to a whole
     * percentage and saves it under location_dynamic, the value onVerticalScroll starts from.
     */
    @Override
    public final void onSwipeSettled() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager controlCenterManager = (ControlCenterManager) target;

                if (controlCenterManager.orientationLocked) {
                    Log.d("TAGDNDNDNDND", "c");

                    if (controlCenterManager.orientation == 3 || controlCenterManager.orientation == 4) {
                        Point screenSize = new Point();
                        controlCenterManager.windowManager.getDefaultDisplay().getRealSize(screenSize);
                        int heightRef = screenSize.y - controlCenterManager.viewWidth;

                        // Integer division truncates: y 980 with heightRef 1900 gives 98000 / 1900
                        // = 51, not 52.
                        int newLocation = controlCenterManager.indicatorParams.y * 100 / heightRef;


                        controlCenterManager.dynamicLocation = newLocation;


                        controlCenterManager.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("location_dynamic", newLocation).apply();
                    }
                }
                return;

            default:

        }


    }

    /**
     * Mode 0 runs the action stored under single_tap, defaulting to 29; modes 1 and 2 hide the
     * search bar or dismiss the editor, and the preview card ignores taps.
     */
    @Override
    public final void onClick() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ControlCenterManager controlCenterManager = (ControlCenterManager) target;
                controlCenterManager.handleAction(controlCenterManager.service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("single_tap", 29));
                return;

            case 1:
                SearchBar sb = (SearchBar) target;
                sb.hide();
                return;

            case 2:
                WidgetEditView widgetEditView = (WidgetEditView) target;
                widgetEditView.dismiss();
                return;

            default:
        }
    }
}
