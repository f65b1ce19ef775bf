/*
 * Builds a preview card for one widget kind picked by a type code: 1 countdown, 2 day counter, 3
 * contacts, and any other value the color clock. The constructor sets the inherited title, icon
 * and labels. It creates itemWidget with its fonts, colors and, for countdown and day counter, a
 * target time, then puts one preview view into each of the three cards from getCard. The drawn
 * kinds finish by calling onWidgetReady, which renders bitmaps from itemWidget into the image
 * views. Contacts uses its own views instead, starts an asynchronous load and hides the settings
 * button.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.b;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetColorClock;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetContact;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetCountdown;
import com.zentelin.launcherios.itemapp.widget.ItemWidgetDayCounter;
import com.zentelin.launcherios.utils.LauncherUtils;

import ios.launcher.launcherios.iphone.R;

import java.util.Calendar;

import app.contact.ContactAvatarView;
import app.contact.ContactNameView;
import app.contact.ContactPhotoView;

import v7.WidgetRenderUtils;

import app.widget.setup.WidgetPreviewCard;

public final class WidgetCard extends WidgetPreviewCard {
    /**
     * For the drawn kinds these are crop-scaled ImageViews in cards 0, 1 and 2, in that order. For
     * contacts they are contact views, with first in card 2 and third in card 0.
     */
    public final View firstPreview; 
    public final View secondPreview;   

    public final View thirdPreview;

    /**
     * Assigned before the switch because onWidgetReady reads it, and each drawn branch calls
     * onWidgetReady at its end.
     */
    public final int type;

    public WidgetCard(final Context context, int mType) {
        super(context);
        type = mType;
        // Codes other than 1, 2 and 3 fall into the default branch listed first, so type 0 builds
        // the color clock.
        switch (mType) {
            default:
                setTitle(R.drawable.sel_add_widget_color_clock,getResources().getString(R.string.color_clock));
                iconView.setImageResource(R.drawable.im_title_color_clock);
                setLabels(new int[]{R.string.title_clock}, new int[]{R.string.content_clock});
                itemWidget = new ItemWidgetColorClock(2, 2,  context.getString(R.string.color_clock));
                ((ItemWidgetColorClock) itemWidget).setFont("IOS_2.ttf");
                ((ItemWidgetColorClock) itemWidget).setFont1("IOS_1.otf");
                ((ItemWidgetColorClock) itemWidget).setColor1(Color.parseColor("#574bcd"));
                ((ItemWidgetColorClock) itemWidget).setColor2(Color.parseColor("#2999ad"));
                ((ItemWidgetColorClock) itemWidget).setColor3(Color.parseColor("#41e975"));
                ((ItemWidgetColorClock) itemWidget).setColorText(Color.WHITE);
                // An argument of -1 is MATCH_PARENT for both width and height, so each preview
                // fills its card. Every branch must assign all three final preview fields, and
                // they must exist before onWidgetReady writes into them.
                firstPreview = new ImageView(context);
                ((ImageView) firstPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(0).addView(firstPreview, -1, -1);

                secondPreview = new ImageView(context);
                ((ImageView) secondPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(1).addView(secondPreview, -1, -1);

                thirdPreview = new ImageView(context);
                ((ImageView) thirdPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(2).addView(thirdPreview, -1, -1);
                onWidgetReady();
                 break;
            case 1:
                setTitle(R.drawable.sel_add_widget_org_red,getResources().getString(R.string.countdown));
                iconView.setImageResource(R.mipmap.ic_launcher);
                setLabels(new int[]{R.string.countdown_title}, new int[]{R.string.countdown_content});
                itemWidget = new ItemWidgetCountdown(2, 2,  context.getString(R.string.countdown));
                ((ItemWidgetCountdown) itemWidget).setFont("IOS_2.ttf");
                ((ItemWidgetCountdown) itemWidget).setFont1("IOS_1.otf");
                ((ItemWidgetCountdown) itemWidget).setColor1(Color.parseColor("#eef3d2"));
                ((ItemWidgetCountdown) itemWidget).setColor2(Color.WHITE);
                ((ItemWidgetCountdown) itemWidget).setColor3(Color.parseColor("#fc8884"));
                ((ItemWidgetCountdown) itemWidget).setColorText(Color.WHITE);
                ((ItemWidgetCountdown) itemWidget).setContent(context.getString(R.string.countdown));
                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, so 9 is the tenth month. The target is day 30 of
                // that month at 00:00 in the next year, while seconds and milliseconds keep the
                // current instant's values. Because the year is the next one, the target always
                // lies ahead of now.
                calendar.set(calendar.get(Calendar.YEAR)+1, 9, 30, 00, 00);
                ((ItemWidgetCountdown) itemWidget).setTime(calendar.getTimeInMillis());

                firstPreview = new ImageView(context);
                ((ImageView) firstPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(0).addView(firstPreview, -1, -1);

                secondPreview = new ImageView(context);
                ((ImageView) secondPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(1).addView(secondPreview, -1, -1);

                thirdPreview = new ImageView(context);
                ((ImageView) thirdPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(2).addView(thirdPreview, -1, -1);
                onWidgetReady();
                break;
            case 2:
                setTitle(R.drawable.sel_add_widget_day_counter,getResources().getString(R.string.day_counter));
                iconView.setImageResource(R.mipmap.ic_launcher);
                setLabels(new int[]{R.string.day_counter}, new int[]{R.string.day_counter_content});
                itemWidget = new ItemWidgetDayCounter(2, 2,  context.getString(R.string.day_counter));
                ((ItemWidgetDayCounter) itemWidget).setFont("IOS_2.ttf");
                ((ItemWidgetDayCounter) itemWidget).setColor1(Color.parseColor("#067d68"));
                ((ItemWidgetDayCounter) itemWidget).setColor2(Color.WHITE);
                ((ItemWidgetDayCounter) itemWidget).setColor3(Color.parseColor("#50d5b7"));
                ((ItemWidgetDayCounter) itemWidget).setColorText(Color.WHITE);
                ((ItemWidgetDayCounter) itemWidget).setContent(context.getString(R.string.day_counter));
                Calendar calendar2 = Calendar.getInstance();
                // Same day and hour one year back, so the day counter starts from a moment already
                // past, the mirror of the countdown's future target.
                calendar2.set(calendar2.get(Calendar.YEAR)-1, 9, 30, 00, 00);
                ((ItemWidgetDayCounter) itemWidget).setTime(calendar2.getTimeInMillis());
                firstPreview = new ImageView(context);
                ((ImageView) firstPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(0).addView(firstPreview, -1, -1);

                secondPreview = new ImageView(context);
                ((ImageView) secondPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(1).addView(secondPreview, -1, -1);

                thirdPreview = new ImageView(context);
                ((ImageView) thirdPreview).setScaleType(ImageView.ScaleType.CENTER_CROP);
                getCard(2).addView(thirdPreview, -1, -1);
                onWidgetReady();
                break;
            case 3:
                setTitle(R.drawable.sel_add_widget_blue,getResources().getString(R.string.contacts));
                iconView.setImageResource(R.drawable.contact_icon);
                setLabels(new int[]{R.string.contacts}, new int[]{R.string.content_contact});
                itemWidget  = new ItemWidgetContact(2, 2,  context.getString(R.string.contacts));
                // Contacts uses custom views, not ImageViews, and places them in reverse:
                // thirdPreview in card 0, firstPreview in card 2. onWidgetReady is not called for
                // this kind.
                thirdPreview = new ContactPhotoView(context);
                getCard(0).addView(thirdPreview, -1, -1);

                secondPreview = new ContactNameView(context);
                getCard(1).addView(secondPreview, -1, -1);
                firstPreview = new ContactAvatarView(context);
                getCard(2).addView(firstPreview, -1, -1);
                // This kind starts an asynchronous load here rather than rendering bitmaps
                // synchronously.
                com.bumptech.glide.ClockWidgetRenderer.loadAsync(getContext(), new b( this, 25));
                // Without the launcher theme, all three cards get a near-opaque black; alpha f9 is
                // 249 of 255.
                if(!LauncherUtils.isLauncherThemeEnabled(context)){
                    getCard(0).setCardBackgroundColor(Color.parseColor("#f9000000"));
                    getCard(1).setCardBackgroundColor(Color.parseColor("#f9000000"));
                    getCard(2).setCardBackgroundColor(Color.parseColor("#f9000000"));
                }
                // Only the contacts kind hides the settings button.
                settingsButton.setVisibility(GONE);
                break;
		}
    }

    /**
     * Draws previews from itemWidget's current style. For each drawn kind, cards 0 and 2 get one
     * shared bitmap rendered with argument 16, and card 1 gets a separate rendering with argument
     * 8.
     */
    @Override
    public final void onWidgetReady() {
        switch (type) {
            case 0:
             // The same Bitmap object goes into the first and third views, so one render serves
             // two cards.
             Bitmap clockBitmap = com.bumptech.glide.ClockWidgetRenderer.renderClockBitmap(getContext(), 16, ((ItemWidgetColorClock) itemWidget).getStyle(), (ItemWidgetColorClock) itemWidget);
             ((ImageView) firstPreview).setImageBitmap(clockBitmap) ;
             ((ImageView) thirdPreview).setImageBitmap(clockBitmap) ;
             ((ImageView) secondPreview).setImageBitmap(com.bumptech.glide.ClockWidgetRenderer.renderClockBitmap(getContext(), 8, ((ItemWidgetColorClock) itemWidget).getStyle(), (ItemWidgetColorClock) itemWidget)) ;

                break;
            case 1:
                // Same sharing pattern as the clock, using the countdown widget's style.
                Bitmap countdownBitmap = com.bumptech.glide.d_2.r(getContext(), 16, ((ItemWidgetCountdown) itemWidget).getStyle(), (ItemWidgetCountdown) itemWidget);
                ((ImageView) firstPreview).setImageBitmap(countdownBitmap) ;
                ((ImageView) thirdPreview).setImageBitmap(countdownBitmap) ;
                ((ImageView) secondPreview).setImageBitmap(com.bumptech.glide.d_2.r(getContext(), 8, ((ItemWidgetCountdown) itemWidget).getStyle(), (ItemWidgetCountdown) itemWidget)) ;

                break;
            case 2:
                // Same pattern again, with WidgetRenderUtils rendering the day counter.
                Bitmap counterBitmap = WidgetRenderUtils.renderDayCounter(getContext(), 16, ((ItemWidgetDayCounter) itemWidget).getStyle(), (ItemWidgetDayCounter) itemWidget);
                ((ImageView) firstPreview).setImageBitmap(counterBitmap) ;
                ((ImageView) thirdPreview).setImageBitmap(counterBitmap) ;
                ((ImageView) secondPreview).setImageBitmap(WidgetRenderUtils.renderDayCounter(getContext(), 8, ((ItemWidgetDayCounter) itemWidget).getStyle(), (ItemWidgetDayCounter) itemWidget)) ;

                break;
            // Contacts lands here, which leaves its contact views untouched; the ImageView casts
            // above would fail on them.
            default:
              //do nothing
                break;
        }

    
    }
}
