package com.zentelin.launcherios.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import app.contact.ContactNameView;
import app.contact.ContactPhotoView;

import ios.launcher.launcherios.iphone.R;

/**
 * Contact avatar: a photo from a URI, initials on a background, or a placeholder icon.
 */
public final class ContactAvatarView extends RelativeLayout {
    public final ImageView avatarImage;
    public final TextView initialsText;
    public String idPhone;
    public SelectionCallback phoneClickListener;

    public ContactAvatarView(Context context) {
        super(context);
        this.avatarImage = new ImageView(getContext());
        this.initialsText = new TextView(getContext());
        this.initialsText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SpotMono_1.otf"));
        // -1 is opaque white.
        this.initialsText.setGravity(Gravity.CENTER);
        this.initialsText.setTextColor(-1);
        // Size is in pixels at 7% of screen width, e.g. 75.6 px at 1080.
        this.initialsText.setTextSize(0, (((float) getResources().getDisplayMetrics().widthPixels) * 7.0f) / 100.0f);
        addView(this.avatarImage, new RelativeLayout.LayoutParams(-1, -1));
        addView(this.initialsText, new RelativeLayout.LayoutParams(-1, -1));
    }

    /**
     * str is a photo URI and str2 a name. A non-empty photo wins, then initials from a non-empty
     * name, else the placeholder icon.
     */
    public final void bind(String str, String str2) {
        String str4;
        if (str != null && !str.isEmpty()) {
            this.avatarImage.setVisibility(View.VISIBLE);
            this.initialsText.setVisibility(View.GONE);
            try {
                RequestManager requestManager = Glide.with(getContext());
                Uri uri = Uri.parse(str);
                // The image is requested at 200 by 200 px.
                RequestBuilder<Drawable> sized = requestManager.load(uri).override(200, 200);
                RequestOptions options = new RequestOptions();
                sized.apply(options.transform(new MultiTransformation<>(new CenterInside(), new CircleCrop()))).into(this.avatarImage);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException while building the request falls back to the
                // placeholder icon.
                this.avatarImage.setVisibility(View.VISIBLE);
                this.initialsText.setVisibility(View.GONE);
                this.avatarImage.setImageResource(R.drawable.icon_no_contact);
            }
        } else if (str2 == null || str2.isEmpty()) {
            this.avatarImage.setVisibility(View.VISIBLE);
            this.initialsText.setVisibility(View.GONE);
            this.avatarImage.setImageResource(R.drawable.icon_no_contact);
        } else {
            this.avatarImage.setVisibility(View.GONE);
            this.initialsText.setVisibility(View.VISIBLE);
            this.initialsText.setBackgroundResource(R.drawable.bg_no_contacts);
            TextView textView = this.initialsText;
            // Up to two initials from the words of the name, "#" when there are none
            if (str2.isEmpty()) {
                str4 = "#";
            } else {
                // Repeated spaces leave empty parts; those are skipped. For example, "ann  lee bo"
                // gives "AL".
                String[] strArr = str2.split(" ");
                if (strArr.length == 0) {
                    str4 = "#";
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (String str5 : strArr) {
                        if (str5 != null && !str5.isEmpty()) {
                            sb.append(str5.charAt(0));
                        }
                        // Checked after every part, so at most two letters are taken.
                        if (sb.length() == 2) {
                            break;
                        }
                    }
                    if (sb.length() == 0) {
                        str4 = "#";
                    } else {
                        String sb2 = sb.toString();
                        // toUpperCase uses the default locale.
                        str4 = sb2.toUpperCase();
                    }
                }
            }
            textView.setText(str4);
        }
    }

    public String getIdPhone() {
        return this.idPhone;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        SelectionCallback selectionCallback = this.phoneClickListener;
        if (selectionCallback != null) {
            String str = this.idPhone;
            com.google.android.material.internal.b callback = (com.google.android.material.internal.b) selectionCallback;
            // Every touch event, not only a click, writes idPhone into the target view. With kind
            // equal to 26 the target is a ContactNameView, otherwise a ContactPhotoView.
            switch (callback.kind) {
                case 26:
                    ((ContactNameView) callback.target).idPhone = str;
                    break;
                default:
                    ((ContactPhotoView) callback.target).idPhone = str;
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setIdPhone(String str) {
        this.idPhone = str;
    }

    public void setPhoneClickResult(SelectionCallback selectionCallback) {
        this.phoneClickListener = selectionCallback;
    }

    /**
     * The size is in pixels, not sp.
     */
    public void setTextSize(float f2) {
        this.initialsText.setTextSize(0, f2);
    }
}
