/*
 * Shows the debug screen by inflating activity_haki_debug, giving its ViewPager2 a
 * SettingsPagerAdapter built on this activity, and attaching a SnackbarActionListener to the fab.
 */
package dev.norletor.haki.entry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.adsettings.SettingsPagerAdapter;
import ios.launcher.launcherios.iphone.R;

/**
 * The testers' debug screen that the debug dialog opens (DebugDialogClickListener): the remote ad configuration in
 * the pages of SettingsPagerAdapter, and a fab with a sample snackbar.
 */
public final class HakiDebugActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first; before it, findViewById finds neither the pager nor
        // the fab and returns null.
        setContentView(R.layout.activity_haki_debug);
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setAdapter(new SettingsPagerAdapter(this));
        findViewById(R.id.fab).setOnClickListener(new SnackbarActionListener());
    }
}
