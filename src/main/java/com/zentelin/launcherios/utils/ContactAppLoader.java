/*
 * Fills a list supplied by the caller on whatever thread runs it, then sends message 1 to the
 * given Handler, so the list should be read only after that message. Mode 0 queries the contacts
 * provider into contact.Contact entries sorted by name. Other modes add an ItemApplication for
 * each launcher activity of each user profile. The list is only appended to, never cleared, so
 * entries from an earlier run stay.
 */
package com.zentelin.launcherios.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.os.Handler;
import android.os.UserHandle;
import android.provider.ContactsContract;

import com.zentelin.launcherios.data.model.ItemApplication;

import java.util.ArrayList;
import java.util.Collections;

public final class ContactAppLoader implements Runnable {
    public final int mode;
    public final Context context;
    public final ArrayList items;
    public final Handler handler;

    public ContactAppLoader(Context context, Handler handler, int i2, ArrayList arrayList) {
        this.mode = i2;
        this.context = context;
        this.items = arrayList;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int ix = this.mode;
        final Handler handler = this.handler;
        ArrayList bufferedList = this.items;
        Context context = this.context;
        // Mode 0 loads contacts; any other mode loads the launchable apps of every profile.
        switch (ix) {
            case 0:
                try {
                    // Without contacts permission this throws SecurityException, which is caught
                    // below and leaves the list as it was.
                    Cursor query = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (query != null && query.getCount() > 0) {
                        while (query.moveToNext()) {
                            String name = query.getString(query.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String id = query.getString(query.getColumnIndex(ContactsContract.Contacts._ID));
                            String thumbnail = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                            // Rows with a null or empty display name are skipped.
                            if (name != null && !name.isEmpty()) {
                                bufferedList.add(new contact.Contact(id, name, thumbnail));
                            }
                        }
                    }
                    if (query != null) {
                        query.close();
                    }
                } catch (SecurityException e) {
                }
                // In mode 0 the message is sent only when the list is non-empty, so a denied
                // permission or no contacts yields no message at all, unlike the app branch.
                if(bufferedList.size() > 0){
                    // by name, through the merged comparator's selector kind
                    kotlin.jvm.functions.Function1[] byName = {c -> ((contact.Contact) c).getName()};
                    Collections.sort(bufferedList, new AppComparator(byName, 1));
                    handler.sendEmptyMessage(1);
                }
                break;
            default:
                LauncherApps launcher = (LauncherApps) context.getSystemService(android.content.Context.LAUNCHER_APPS_SERVICE);
                for (final UserHandle user : launcher.getProfiles()) {
                    // A null package lists every launchable activity for the profile, so an app
                    // installed in two profiles is added twice, told apart by the handle set
                    // below.
                    for (final LauncherActivityInfo app_info : launcher.getActivityList(null, user)) {
                        String app_package_name = app_info.getComponentName().getPackageName();
                        // Density 0 asks for the icon at the default density; the boolean is true
                        // when FLAG_SYSTEM is set on the application.
                        ItemApplication item = new ItemApplication(context,app_info.getLabel().toString(),app_package_name, app_info.getName(), app_info.getIcon(0),(app_info.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0, app_info.getApplicationInfo().category);
                        item.setUserHandle(user);
                        bufferedList.add(item);
                    }
                }
                // Sent even when no activities were found.
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
