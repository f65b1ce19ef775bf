/*
 * Runnable that finishes one action on a ViewGroup chosen by the action code; the view is cast to
 * the type that code expects, so a mismatched pair throws ClassCastException. Codes 0, 1, 4, 6 and
 * any unhandled value detach the view from its host's root layout, and 4 and 6 also restore the
 * home screen's editing state; 2 and 3 open a time picker for an editor, and 5 scrolls a photo
 * list to its end.
 */
package com.zentelin.launcherios.widget.editwidget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.dragview.LauncherItemView;
import app.drag.HomeGridLayout;
import app.launcher.grid.EditWidgetView;
import cards.AppCard;
import app.launcher.weather.BaseCard;
import app.launcher.weather.PhotoCard;
import app.widget.editor.CountdownEditor;
import app.widget.editor.CountdownPickerListener;
import app.widget.editor.DayCounterEditView;
import app.widget.editor.ReminderPickerListener;
import app.widget.editor.WidgetEditView;
import app.widgetpicker.AddWidgetPanel;

import com.zentelin.launcherios.launcher.LauncherActivity;
import com.zentelin.launcherios.launcher.LauncherViewModel;
import com.zentelin.launcherios.utils.SystemUtils;
import com.zentelin.launcherios.view.HomeScreenView;
import com.zentelin.launcherios.view.StatusView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Iterator;


import kotlin.jvm.internal.Intrinsics;

public final class ViewRemovalTask implements Runnable {

   public final ViewGroup view;
   public final int action;

   public ViewRemovalTask(ViewGroup view, int action) {
      this.action = action;
      this.view = view;
   }

   @Override
   public final void run() {
      // RING is the state that both home-screen branches compare against before re-showing edit
      // controls or marking the pending item.
      StatusView statusView = StatusView.RING;
      int action = this.action;
      ViewGroup target = view;
      // the action tells which kind of view this task was created for
      switch (action){
         case 0: {
            TimeZoneSearchView timeZoneSearch = (TimeZoneSearchView) target;
            // Removing only when indexOfChild finds the view keeps a repeated run from touching a
            // layout the view already left.
            if (timeZoneSearch.parent.getRlAll().indexOfChild(timeZoneSearch) != -1) {
               timeZoneSearch.parent.getRlAll().removeView(timeZoneSearch);
            }
            break;
         }
         case 1: {
            ContactSearchView contactSearch = (ContactSearchView) target;
            if (contactSearch.parent.getRlAll().indexOfChild(contactSearch) != -1) {
               contactSearch.parent.getRlAll().removeView(contactSearch);
            }
            break;
         }
         case 2: {
            // The picked time goes to a CountdownPickerListener wrapping this editor, and the
            // 24-hour choice follows the device setting for its context.
            CountdownEditor countdownEditor = (CountdownEditor)target;
            TimePickerDialog timePickerDialog =
                    TimePickerDialog.newInstance(
                            new CountdownPickerListener(countdownEditor),
                            android.text.format.DateFormat.is24HourFormat(countdownEditor.getContext())
                    );
            timePickerDialog.setAccentColor(Color.parseColor("#FF5722"));
            timePickerDialog.setOkColor(Color.parseColor("#FF5722"));
            timePickerDialog.setCancelColor(Color.parseColor("#FF5722"));
            // The context must be a LauncherActivity, whose fragment manager hosts the dialog
            // under the tag Timepickerdialog.
            timePickerDialog.show(((LauncherActivity) countdownEditor.getContext()).getSupportFragmentManager(), "Timepickerdialog");
            break;
         }
         case 3: {
            // Same picker flow as code 2, but results go to a ReminderPickerListener for the day
            // counter view.
            DayCounterEditView dayCounterEditView = (DayCounterEditView)target;
            TimePickerDialog timePickerDialog =
                    TimePickerDialog.newInstance(
                            new ReminderPickerListener(dayCounterEditView),
                            android.text.format.DateFormat.is24HourFormat(dayCounterEditView.getContext())
                    );
            timePickerDialog.setAccentColor(Color.parseColor("#FF5722"));
            timePickerDialog.setOkColor(Color.parseColor("#FF5722"));
            timePickerDialog.setCancelColor(Color.parseColor("#FF5722"));
            timePickerDialog.show(
                    ((LauncherActivity) dayCounterEditView.getContext()).getSupportFragmentManager(),
                    "Timepickerdialog"
            );
            break;
         }
         case 4: {
            WidgetEditView widgetEditView = (WidgetEditView) target;
            if (widgetEditView.parentView.getRlAll().indexOfChild(widgetEditView) != -1) {
               widgetEditView.parentView.getRlAll().removeView(widgetEditView);
            }

            // State is restored on the page reached through host, while the preview-background
            // check below reads parentView instead.
            HomeScreenView home = widgetEditView.host.page;
            // A non-zero page re-shows the add and done buttons only when the home status is RING;
            // page 0 instead calls notifyWidgetsChanged on the widget page.
            if (home.getPageShow() != 0) {
               if (home.statusView == statusView) {
                  SystemUtils.animateVisibility(home.addButton, true);
                  SystemUtils.animateVisibility(home.doneButton, true);
                  LauncherItemView launcherItemView = home.pendingItem;
                  if (launcherItemView != null) {
                     launcherItemView.setRingStatus();
                  }
               }
            } else {
               EditWidgetView editWidgetView = home.widgetPageView;
               if (editWidgetView == null) {
                  // The helper always throws, so throw null never runs; it only ends the branch
                  // for flow analysis.
                  Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                  throw null;
               }
               editWidgetView.notifyWidgetsChanged();
               // Example: with a pending item and a widget page status of RING the item gets
               // setRingStatus; any other status leaves it untouched before it is cleared.
               if (home.pendingItem != null && editWidgetView.getStatus() == statusView) {
                  LauncherItemView pendingItem = home.pendingItem;
                  Intrinsics.checkNotNull(pendingItem);
                  pendingItem.setRingStatus();
               }
            }
            // Cleared on both page branches, so a later run cannot mark the same item again.
            home.pendingItem = null;
            // The preview background hides only off page 0; on page 0 it keeps its visibility.
            if (widgetEditView.parentView.getPageShow() != 0) {
               widgetEditView.previewBackground.setVisibility(View.GONE);
            }
            break;
         }
         case 5: {
            PhotoCard photoCard = (PhotoCard)target;
            // Targets the last index: 3 photos scroll to position 2, while an empty list passes
            // -1.
            photoCard.photoList.smoothScrollToPosition(photoCard.photos.size() - 1);
            break;
         }
         case 6: {
            AppCard appCard = (AppCard) target;
            if (appCard.home.getRlAll().indexOfChild(appCard) != -1) {
               appCard.home.getRlAll().removeView(appCard);
            }

            HomeScreenView homeController = appCard.callback.page;
            // Mirrors code 4 for the app card, with an extra save of the bottom grid when the
            // status is DEFAULT.
            if (homeController.getPageShow() != 0) {
               if (homeController.statusView == statusView) {
                  SystemUtils.animateVisibility(homeController.addButton, true);
                  SystemUtils.animateVisibility(homeController.doneButton, true);
                  LauncherItemView launcherItemView = homeController.pendingItem;
                  if (launcherItemView != null) {
                     launcherItemView.setRingStatus();
                  }
               }

               // Status is read again here, after the RING block, to decide whether to persist the
               // page layout.
               StatusView statusView2 = homeController.statusView;
               StatusView statusViewDefault = StatusView.DEFAULT;
               if (statusView2 == statusViewDefault) {
                  LauncherViewModel viewModel = homeController.getViewModel();
                  ArrayList arrayList = homeController.arrPage;
                  if (arrayList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("arrPage");
                     throw null;
                  }
                  HomeGridLayout homeGridLayout = homeController.viewAppsBot;
                  if (homeGridLayout == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewAppsBot");
                     throw null;
                  }
                  ArrayList<LauncherItemView> arrLauncher = homeGridLayout.getArrLauncher();
                  Intrinsics.checkNotNullExpressionValue(arrLauncher, "getArrLauncher(...)");
                  // Iterating a copy means changes to the grid's list during the loop cannot
                  // disturb this pass.
                  Iterable list = new ArrayList<>(arrLauncher);
                  // Presized to the grid count; each launcher view contributes its getApps()
                  // result in grid order, so three views give three entries.
                  ArrayList arrayList2 = new ArrayList(arrLauncher.size());
                  Iterator it2 = list.iterator();
                  while (it2.hasNext()) {
                     arrayList2.add(((LauncherItemView) it2.next()).getApps());
                  }
                  viewModel.savePageLauncher(arrayList, arrayList2);
               }
            } else {
               EditWidgetView editWidgetView = homeController.widgetPageView;
               if (editWidgetView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("widgetPageView");
                  throw null;
               }
               editWidgetView.notifyWidgetsChanged();
               if (homeController.pendingItem != null && editWidgetView.getStatus() == statusView) {
                  LauncherItemView pendingItem = homeController.pendingItem;
                  Intrinsics.checkNotNull(pendingItem);
                  pendingItem.setRingStatus();
               }
            }
            homeController.pendingItem = null;
            if (appCard.home.getPageShow() != 0) {
               appCard.viewBlur.setVisibility(View.GONE);
            }
            BaseCard baseCard = appCard.editView;
            // The card's own edit overlay is removed only when set and still a child of the card.
            if (baseCard != null && appCard.indexOfChild(baseCard) != -1) {
               appCard.removeView(appCard.editView);
            }
            break;
         }
         default: {
            // Every other code, including negatives, treats the view as an AddWidgetPanel.
            AddWidgetPanel addWidgetPanel = (AddWidgetPanel)target;
            if (addWidgetPanel.host.getRlAll().indexOfChild(addWidgetPanel) != -1) {
               addWidgetPanel.host.getRlAll().removeView(addWidgetPanel);
            }
            // After detaching, the host's status is set to the value held in the panel's
            // statusView field.
            addWidgetPanel.host.setStatusView(addWidgetPanel.statusView);
            break;
         }
      }
   }
}
