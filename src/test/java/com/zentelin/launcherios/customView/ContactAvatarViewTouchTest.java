/*
 * Two ContactAvatarViews, each with its own id, get the same ACTION_DOWN event. Each avatar's
 * phoneClickListener is a b built from a target view and a number. After the touch, the avatar's
 * id must appear in the idPhone field of that target: a ContactNameView for the first avatar and a
 * ContactPhotoView for the second.
 */
package com.zentelin.launcherios.customView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.contact.ContactNameView;
import app.contact.ContactPhotoView;

import com.google.android.material.internal.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Touching a contact's avatar tells the contacts widget body which contact was touched. */
@RunWith(RobolectricTestRunner.class)
public class ContactAvatarViewTouchTest {

    @Test
    public void touchWritesTheContactIdIntoTheWidgetBody() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);

        ContactNameView names = new ContactNameView(activity);
        ContactAvatarView first = new ContactAvatarView(activity);
        first.setIdPhone("12");
        first.phoneClickListener = new b(names, 26);
        first.onTouchEvent(down);
        assertEquals("12", names.idPhone);

        ContactPhotoView photo = new ContactPhotoView(activity);
        ContactAvatarView second = new ContactAvatarView(activity);
        second.setIdPhone("34");
        second.phoneClickListener = new b(photo, 27);
        // The same MotionEvent object is reused; it is never recycled in between.
        second.onTouchEvent(down);
        assertEquals("34", photo.idPhone);
    }
}
