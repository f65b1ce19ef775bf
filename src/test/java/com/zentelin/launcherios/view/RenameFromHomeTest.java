/*
 * A Robolectric test of renaming an app from its long-press menu. The Rename row opens a
 * RenameAppDialog, the new name is typed in and saved, and then both the icon's visible label and
 * the app item's stored label change are checked. The activity is set up in startHome and ended in
 * leaveHome, as in the other home tests.
 */
package com.zentelin.launcherios.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zentelin.launcherios.data.model.ItemApplication;
import com.zentelin.launcherios.dialog_ios.RenameAppDialog;
import com.zentelin.launcherios.launcher.HomeHost;
import com.zentelin.launcherios.launcher.LauncherActivity;

import app.dragview.LauncherItemView;
import ios.launcher.launcherios.iphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: an app renamed from its long-press menu. */
@RunWith(testsupport.AppRunner.class)
@org.robolectric.annotation.Config(application = com.zentelin.launcherios.injection.MyApp.class)
public class RenameFromHomeTest {
    private static final String MAIL = "com.example.mail";

    private ActivityController<LauncherActivity> controller;
    private HomeScreenView home;

    @Before
    public void startHome() {
        HomeHost.install(MAIL, "Mail");
        HomeHost.install("com.example.notes", "Notes");
        controller = HomeHost.startHome();
        home = controller.get().launcherView;
    }

    @After
    public void leaveHome() {
        controller.pause().stop().destroy();
    }

    @Test
    public void renameFromTheMenuRelabelsTheIcon() {
        LauncherItemView mail = HomeHost.find(home, MAIL);

        HomeHost.longPress(home, mail);
        assertTrue(HomeHost.tapMenuRow(home, R.string.rename));
        // Robolectric's ShadowDialog gives the most recently shown dialog, which the cast requires
        // to be the rename dialog.
        RenameAppDialog dialog = (RenameAppDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Post");
        dialog.findViewById(R.id.btn_save).performClick();
        // The idle lets the save run before the label is read.
        HomeHost.idle(1000);

        // The icon's label view and the model's getLabelChange are both checked, so a change shown
        // on screen but not kept in the item fails.
        assertEquals("Post", mail.label.getText().toString());
        assertEquals("Post", ((ItemApplication) mail.apps).getLabelChange());
    }
}
