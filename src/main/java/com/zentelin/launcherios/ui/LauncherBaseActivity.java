/*
 * Base for launcher activities that own a PermissionPanel and re-read its states on every resume.
 * It also registers a launcher for starting activities for a result.
 */
package com.zentelin.launcherios.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.attr.BaseActivity;
import app.permission.PermissionPanel;

import com.zentelin.launcherios.dialog.DialogListener;

public abstract class LauncherBaseActivity extends BaseActivity implements DialogListener {
    public PermissionPanel loader;

    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.google.android.material.internal.b(this, 12));

    @Override
    public final void onResume() {
        super.onResume();
        // loader must be assigned before the first onResume, or this throws NullPointerException.
        this.loader.refreshStates();
    }
}
