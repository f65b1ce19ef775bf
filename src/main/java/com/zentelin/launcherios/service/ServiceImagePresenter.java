package com.zentelin.launcherios.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import ios.launcher.launcherios.iphone.R;

import screenrecord.EndResultListener;
import screenrecord.VideoThumbnailView;

public final class ServiceImagePresenter implements EndResultListener {
    public final ServiceScreen screen;

    public ServiceImagePresenter(ServiceScreen screen) {
        this.screen = screen;
    }

    /**
     * Any exception from the first startActivity, such as no matching viewer, falls through to one
     * retry with a rewritten uri.
     */
    public final void openImageExternally(Uri uri) {
        Context context = this.screen;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            // FLAG_ACTIVITY_NEW_TASK is needed because the context is a service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setDataAndType(Uri.parse(uri.toString().replace("file://", "content://")), "image/*");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent2);
            } catch (Exception unused2) {
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * z controls whether the play icon is shown over the thumbnail; uri is stored on the view and
     * loaded into its image.
     */
    public final void showImage(Uri uri, boolean z) {
        ServiceScreen serviceScreen = this.screen;
        // audioEnabled picks the overlay orientation: true uses previewWidth by previewHeight, and
        // false swaps the two.
        if (serviceScreen.audioEnabled) {
            WindowManager.LayoutParams layoutParams = serviceScreen.overlayParams;
            layoutParams.width = serviceScreen.previewWidth;
            layoutParams.height = serviceScreen.previewHeight;
        } else {
            WindowManager.LayoutParams layoutParams2 = serviceScreen.overlayParams;
            layoutParams2.width = serviceScreen.previewHeight;
            layoutParams2.height = serviceScreen.previewWidth;
        }
        // The recording flag makes the overlay get added only once. An IllegalStateException from
        // addView, which the window manager throws when the view is already attached, is ignored.
        if (!serviceScreen.recording) {
            serviceScreen.recording = true;
            serviceScreen.resultView.setVisibility(View.VISIBLE);
            try {
                serviceScreen.windowManager.addView(serviceScreen.resultView, serviceScreen.overlayParams);
            } catch (IllegalStateException unused) {
            }
        }
        VideoThumbnailView videoThumbnailView = serviceScreen.resultView;
        boolean z2 = serviceScreen.audioEnabled;
        videoThumbnailView.removeAllViews();
        // The card is always iconSize wide, and its height is iconSize, or thumbHeight when
        // audioEnabled is set.
        int i = videoThumbnailView.iconSize;
        if (z2) {
            i = videoThumbnailView.thumbHeight;
        }
        int i2 = i;
        ImageView imageView = videoThumbnailView.playIcon;
        if (z) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The margin is 4/19 of iconSize: an iconSize of 190 gives 40 px on the left and bottom.
        int i3 = (videoThumbnailView.iconSize * 4) / 19;
        RelativeLayout.LayoutParams d = new RelativeLayout.LayoutParams(videoThumbnailView.iconSize, i2);
        d.addRule(RelativeLayout.CENTER_VERTICAL);
        d.setMargins(i3, 0, 0, i3);
        View view = videoThumbnailView.card;
        videoThumbnailView.addView(view, d);
        videoThumbnailView.uri = uri;
        ImageView imageView2 = videoThumbnailView.imageView;
        // Glide resizes the image to the card size, center-crops it and rounds the corners by
        // iconSize*38/180 (38 px for 180), with animation turned off.
        RequestBuilder requestBuilder = Glide.with(imageView2).as(Drawable.class);
        RequestBuilder loadBuilder = requestBuilder.load(uri);
        ((RequestBuilder) loadBuilder.apply(new RequestOptions().override(videoThumbnailView.iconSize, i2).transform(new CenterCrop(), new RoundedCorners((videoThumbnailView.iconSize * 38) / 180))).dontAnimate()).into(imageView2);

        // Resetting alpha and translation makes a card reused from an earlier show start hidden at
        // its rest position before the one-second fade-in.
        view.setAlpha(0.0f);
        view.setTranslationX(0.0f);
        view.animate().alpha(1.0f).setDuration(1000L).withEndAction((Runnable) null).start();
        // hideRunnable runs 4 s after this call.
        videoThumbnailView.handler.postDelayed(videoThumbnailView.hideRunnable, 4000L);
    }
}
