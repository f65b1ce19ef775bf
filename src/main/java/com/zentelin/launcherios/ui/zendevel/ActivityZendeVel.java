/*
 * Hosts a ZendeVelView in a scroll container and turns a picked image into a custom assistive
 * icon. A result for request 3 crops the chosen image to a square of at most 256 by 256 pixels in
 * the icon assist directory. The crop result (request 69) then starts background work on that
 * file, saves its path and starts ServiceControl. The crop step stores imageName and imagePath in
 * fields, which the later result reads.
 */
package com.zentelin.launcherios.ui.zendevel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ScrollView;

import zendevel.ZendeVelView;

import com.yalantis.ucrop.UCrop;

import app.task.TaskDispatcher;

import com.zentelin.launcherios.service.ServiceControl;
import com.zentelin.launcherios.ui.LauncherBaseActivity;
import com.zentelin.launcherios.utils.LauncherUtils;

import java.io.File;

import kotlinx.coroutines.a0_2;

public class ActivityZendeVel extends LauncherBaseActivity {
    public String imagePath;
    public String imageName;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cases need RESULT_OK and a non-null Intent, so a cancelled pick or crop stops here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case 3:
                // Names the output after the current time in milliseconds plus .jpg, so each crop
                // writes a new file in the icon assist directory.
                imageName = System.currentTimeMillis() + ".jpg";
                imagePath = LauncherUtils.getIconAssistDir(this) + "/" + imageName;
                UCrop cropBuilder = UCrop.of(data.getData(), Uri.fromFile(new File(imagePath)));
                cropBuilder.withMaxResultSize(256, 256);
                cropBuilder.withAspectRatio(1.0F, 1.0F);
                startActivityForResult(cropBuilder.getIntent(this), 69);
                break;

            case 69:
                String root = LauncherUtils.getIconAssistDir(ActivityZendeVel.this);
                // 16 selects the task the dispatcher runs in the background
                new Thread(new TaskDispatcher(16, root, imageName)).start();
                // Relies on imagePath from the earlier request-3 step, which points at the file
                // the crop wrote.
                LauncherUtils.saveCustomAssistive(this, imagePath);

                Intent intent = new Intent(ActivityZendeVel.this, ServiceControl.class);
                intent.putExtra("data_id_notification", 21);
                this.startService(intent);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new ZendeVelView(this);
        loader.setDialogPerResult(this);

        ScrollView scrollView = new ScrollView(this);
        setContentView(scrollView);
        // Fill viewport stretches the child to at least the visible height even when its content
        // is shorter.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        a0_2.W(scrollView);

        scrollView.addView(loader,
                ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.MATCH_PARENT);
    }

}
