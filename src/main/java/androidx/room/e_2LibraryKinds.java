/*
 * Runs one stored call chosen by c. run() casts d, e and f to the types that kind expects, then
 * either passes them to a static helper of a library class or, for kinds 14 to 16, does the view
 * work inline. Kind 14 adds a veil overlay for a single view. Kind 15 sets up a balloon popup,
 * shows it at an offset derived from its placement, and posts an e_2 of kind 16 that orients and
 * places the arrow once the popup is up. The fields must be set before run(), and kinds 15 and 16
 * also write balloon state.
 */
package androidx.room;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import binding.BalloonViews;

import calls.CancellationToken2;

import checks.NullChecks;

import com.applovin.exoplayer2.b.b0_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.y_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.skydoves.androidveil.VeilLayout;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.BalloonAlign;
import com.skydoves.balloon.k_2;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import io.appmetrica.analytics.impl.A0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import orientation.OrientationCompanion;

import retrofit2.w0_2;

import utils.CloseableUtils;

/** Runs one of several deferred actions, selected by {@code c}, on the captured values. */
/**
 * e_2's library kinds 0-21, moved out of it lines unchanged: Room's query interceptor, WorkManager,
 * AppLovin's ExoPlayer, Crashlytics, Firebase Performance and Remote Config, AndroidVeil, Balloon,
 * Unity Ads and AppMetrica lambdas. No app code creates these kinds; this file stays out of the
 * build (README).
 */
final class e_2LibraryKinds implements Runnable {
    /**
     * Selects the branch. Kinds 0 to 21 are handled, and any other value makes run() return
     * without doing anything.
     */
    int c;
    /**
     * First value of every kind, usually the object the helper acts on. Kinds 8, 13 and 19 use a
     * Callable, a BiConsumer and an initialization listener instead.
     */
    Object d;
    /**
     * Second value. In kinds 17 to 19 and 21 it is a String that the helper takes as its last
     * parameter.
     */
    Object e;
    /**
     * Third value. For kinds 17 to 19 and 21 it is the error or details object, passed before the
     * string.
     */
    Object f;

    /**
     * Each branch casts the fields to its kind's types, so a value of the wrong type fails with
     * ClassCastException before any helper runs. Nothing is returned: every kind works only
     * through side effects.
     */
    @Override
    public final void run() {
        int kind = this.c;
        // Stays null except in kind 15, where it takes balloon.b's result only when that result is
        // true. While it is null, kind 15 shows nothing.
        Boolean shown = null;
        // Only kind 16 reads this, as the VISIBLE value for the arrow.
        int visibility = 0;
        Object extra = this.f;
        Object argument = this.e;
        Object target = this.d;
        // Every handled case returns right after its work, so no case falls through into the next.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both pass the database and an SQL string. Kind 0 pairs the string
                // with an argument array, kind 1 with a List.
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) target, (String) argument, (Object[]) extra);
                return;
            case 1:
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) target, (String) argument, (List) extra);
                return;
            case 2:
                // Kind 2 hands the Processor a value of type y_2 and then the WorkerWrapper.
                Processor.c((Processor) target, (y_2) argument, (WorkerWrapper) extra);
                return;
            case 3:
                // Kind 3 passes the SettableFuture first, then the WorkManagerImpl and the
                // WorkRequest.
                WorkerUpdater.b((SettableFuture) target, (WorkManagerImpl) argument, (WorkRequest) extra);
                return;
            case 4:
                // Kinds 4 and 7 take the same v_2 and h_2 values but pass them to different nested
                // a classes.
                com.applovin.exoplayer2.b.g.a.f((com.applovin.exoplayer2.b.g.a) target, (v_2) argument,
                        (com.applovin.exoplayer2.c.h_2) extra);
                return;
            case 5:
                // Kind 5 passes the exception stored in f as the last argument.
                com.applovin.exoplayer2.d.g.a.a((com.applovin.exoplayer2.d.g.a) target,
                        (com.applovin.exoplayer2.d.g) argument, (Exception) extra);
                return;
            case 6:
                q_2.a.c((q_2.a) target, (q_2) argument, (m_2) extra);
                return;
            case 7:
                n_2.a.c((n_2.a) target, (v_2) argument, (com.applovin.exoplayer2.c.h_2) extra);
                return;
            case 8:
                // Kind 8 passes a Callable, the Executor and the TaskCompletionSource, in that
                // order.
                Utils.e((Callable) target, (Executor) argument, (TaskCompletionSource) extra);
                return;
            case 9:
                // Kind 9 gives the SessionManager a Context and the PerfSession.
                SessionManager.a((SessionManager) target, (Context) argument, (PerfSession) extra);
                return;
            case 10:
                // Kinds 10 to 12 each send one metric (trace, network request or gauge) to the
                // same TransportManager, together with the application process state.
                TransportManager.f((TransportManager) target, (TraceMetric) argument, (ApplicationProcessState) extra);
                return;
            case 11:
                TransportManager.e((TransportManager) target, (NetworkRequestMetric) argument, (ApplicationProcessState) extra);
                return;
            case 12:
                TransportManager.a((TransportManager) target, (GaugeMetric) argument, (ApplicationProcessState) extra);
                return;
            case 13:
                // Kind 13 passes the BiConsumer, then the String and the ConfigContainer.
                ConfigGetParameterHandler.a((BiConsumer) target, (String) argument, (ConfigContainer) extra);
                return;
            case 14:
                {
                    // Kind 14: d is the view to veil, e is the veil layout and f is that view's
                    // parent.
                    View anchor = (View) target;
                    VeilLayout veilLayout = (VeilLayout) argument;
                    ViewGroup parent = (ViewGroup) extra;
                    int i = VeilLayout.q;
                    NullChecks.checkParameter(veilLayout, "this$0");
                    NullChecks.checkParameter(parent, "$parent");
                    // A ViewGroup anchor is passed to veilLayout.a. Only non-group views get an
                    // overlay view here.
                    if (anchor instanceof ViewGroup) {
                        veilLayout.a((ViewGroup) anchor);
                    } else {
                        // Both offsets start at zero. When no ancestor has margin layout params,
                        // the overlay is placed from the anchor's and the parent's positions
                        // alone.
                        float offsetY = 0.0f;
                        float offsetX = 0.0f;
                        // Sum the offsets of the enclosing layouts up to the veil layout
                        for (ViewParent parentLayout = parent.getParent(); !(parentLayout instanceof VeilLayout) && (parentLayout instanceof ViewGroup); parentLayout = ((ViewGroup) parentLayout).getParent()) {
                            // Only ancestors with margin layout params add their x and y. The walk
                            // stops at the first VeilLayout or at a parent that is not a
                            // ViewGroup.
                            if (((ViewGroup) parentLayout).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                offsetX = ((ViewGroup) parentLayout).getX() + offsetX;
                                offsetY = ((ViewGroup) parentLayout).getY() + offsetY;
                            }
                        }
                        // One new overlay view is made per run and added to veilLayout.l below, so
                        // running kind 14 twice for the same anchor adds two overlays.
                        View childAdd = new View(veilLayout.getContext());
                        // The overlay copies the anchor's current size, so an anchor not yet laid
                        // out yields a 0x0 overlay.
                        childAdd.setLayoutParams(new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight()));
                        // The overlay position is the anchor's position plus its parent's plus the
                        // summed ancestor offsets. For example, anchor x 10, parent x 20 and one
                        // margin-laid ancestor at x 5 give 35.
                        childAdd.setX(anchor.getX() + (parent.getX() + offsetX));
                        // Same sum on the y axis: anchor y 8, parent y 40 and no qualifying
                        // ancestor give 48.
                        childAdd.setY(anchor.getY() + (parent.getY() + offsetY));
                        childAdd.setBackgroundColor(veilLayout.c);
                        Drawable drawable = veilLayout.i;
                        // Without a custom drawable, each overlay gets its own new
                        // GradientDrawable with a fixed colour and corner radius veilLayout.h.
                        if (drawable == null) {
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            drawable = gradientDrawable;
                            gradientDrawable.setColor(-12303292);
                            gradientDrawable.setCornerRadius(veilLayout.h);
                        }
                        // A drawable from veilLayout.i is set on every overlay as the same
                        // instance, while the fallback above is new for each overlay.
                        childAdd.setBackground(drawable);
                        // Overlays go into veilLayout.l, not into the anchor's parent.
                        veilLayout.l.addView(childAdd);
                    }
                    return;
                }
            case 15:
                {
                    // Kind 15: d is the balloon, e is the view that showAsDropDown anchors to, and
                    // f is the placement that supplies the sizing anchor, the alignment and extra
                    // offsets.
                    com.skydoves.balloon.g balloon = (com.skydoves.balloon.g) target;
                    View mainAnchor = (View) argument;
                    k_2 placement = (k_2) extra;
                    kotlin.c_2 ignored = com.skydoves.balloon.g.l;
                    NullChecks.checkParameter(balloon, "this$0");
                    NullChecks.checkParameter(mainAnchor, "$mainAnchor");
                    NullChecks.checkParameter(placement, "$placement");
                    Boolean realShow = balloon.b(mainAnchor);
                    // Only a true result lets the balloon be shown
                    if (realShow) {
                        shown = realShow;
                    }
                    if (shown != null) {
                        shown.booleanValue();
                        com.skydoves.balloon.d_2 builder = balloon.d;
                        builder.getClass();
                        // balloon.h is set to true before the delay is posted and before the popup
                        // is shown.
                        balloon.h = true;
                        // A delay of -1 posts nothing. Any other value schedules the balloon's
                        // runnable after that many milliseconds.
                        long delay = builder.K;
                        // A delay of 0 still posts the runnable, which then runs as soon as the
                        // handler's queue reaches it.
                        if (delay != -1L) {
                            ((Handler) balloon.j.getValue()).postDelayed((com.skydoves.balloon.a) balloon.k.getValue(), delay);
                        }
                        builder.getClass();
                        BalloonViews views = balloon.e;
                        VectorTextView textView = (VectorTextView) views.text;
                        NullChecks.checkValue(textView, "balloonText");
                        View cardView = (RadiusLayout) views.card;
                        NullChecks.checkValue(cardView, "balloonCard");
                        // The text and the card are set up through balloon.k before the content
                        // frame is measured.
                        balloon.k(textView, cardView);
                        ((FrameLayout) views.contentFrame).measure(0, 0);
                        // The measure(0, 0) call above passes UNSPECIFIED specs, letting the frame
                        // take its own size before the popup's width and height are set from
                        // balloon.i() and balloon.g().
                        PopupWindow popupWindow = balloon.f;
                        // The window size uses the same balloon.i() and balloon.g() values that
                        // the offset formulas below use as the balloon's width and height.
                        popupWindow.setWidth(balloon.i());
                        popupWindow.setHeight(balloon.g());
                        ((VectorTextView) views.text).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        // Here the arrow image is only sized, tinted and given an outline. Its
                        // position and rotation wait for kind 16.
                        ImageView imageView = (ImageView) views.arrow;
                        // The arrow is a square builder.l pixels on a side. Case 16 uses the same
                        // value to offset the arrow from the card.
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(builder.l, builder.l));
                        // The arrow's alpha comes from builder.D, and its padding is cleared so
                        // the image fills the builder.l square.
                        imageView.setAlpha(builder.D);
                        imageView.setPadding(0, 0, 0, 0);
                        // Integer.MIN_VALUE marks an unset arrow colour, and the tint then falls
                        // back to builder.r.
                        if (builder.k != Integer.MIN_VALUE) {
                            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(builder.k));
                        } else {
                            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(builder.r));
                        }
                        // With BOUNDS, the arrow's outline, which its shadow follows, is its
                        // rectangular view bounds.
                        imageView.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                        // Posted rather than run inline, so the arrow is placed only after this
                        // method returns. By then showAsDropDown below has shown the popup, and
                        // case 16 reads the content view's on-screen location, which depends on
                        // the popup being shown.
                        cardView.post(new e_2(16, balloon, mainAnchor, imageView));
                        // balloon.j() is called again in kind 16, after the arrow orientation may
                        // have changed.
                        balloon.j();
                        // balloon.g is a second popup whose animation is set separately from
                        // popupWindow's.
                        PopupWindow contentPopup = balloon.g;
                        // style holds builder.M and feeds both popups. contentPopup gets it
                        // whenever builder.N is set, and popupWindow gets it whenever M itself is
                        // set.
                        int style = builder.M;
                        // When builder.N is Integer.MIN_VALUE, the content popup's animation is
                        // picked from builder.P. Otherwise builder.M is applied to it.
                        if (builder.N == Integer.MIN_VALUE) {
                            // Only switch-map entry 1 selects the fade style. Every other entry
                            // selects the normal one.
                            switch (com.skydoves.balloon.e_2.$SwitchMap$com$skydoves$balloon$ArrowOrientation[builder.P.ordinal()]) {
                                case 1:
                                    contentPopup.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Fade_Anim);
                                    break;
                                default:
                                    contentPopup.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Normal_Anim);
                                    break;
                            }
                        } else {
                            contentPopup.setAnimationStyle(style);
                        }
                        // If builder.M is Integer.MIN_VALUE, the animation is chosen from
                        // builder.O's ordinal. Ordinals above 4 leave the popup's animation style
                        // untouched.
                        if (style == Integer.MIN_VALUE) {
                            int animation = builder.O.ordinal();
                            if (animation == 0) {
                                popupWindow.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_None_Anim);
                            } else if (animation == 1) {
                                popupWindow.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Elastic_Anim);
                            } else if (animation == 2) {
                                popupWindow.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Fade_Anim);
                            } else if (animation == 3) {
                                // Ordinal 3 hides the content as INVISIBLE and posts b0_2 with
                                // builder.Q to run later, before the dispose animation style is
                                // set.
                                View content = popupWindow.getContentView();
                                NullChecks.checkValue(content, "getContentView(...)");
                                content.setVisibility(4);
                                content.post(new b0_2(content, builder.Q, 1));
                                popupWindow.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Normal_Dispose_Anim);
                            } else if (animation == 4) {
                                popupWindow.setAnimationStyle(ios.launcher.launcherios.iphone.R.style.Balloon_Overshoot_Anim);
                            }
                        } else {
                            popupWindow.setAnimationStyle(style);
                        }
                        ((FrameLayout) views.wrapperFrame).post(new com.skydoves.balloon.c_2(balloon, 0));
                        // The ordinal of placement.f chooses the offset formula. Values 0, 1 and 2
                        // are handled, and any other throws.
                        int position = placement.f.ordinal();
                        // builder.U multiplies only the x offsets in positions 0 and 2. With -1,
                        // an x of -50 becomes 50 and the balloon is mirrored to the other side.
                        int direction = builder.U;
                        BalloonAlign align = placement.c;
                        View anchor = placement.a_4;
                        // xOff and yOff are added inside every formula, so they shift the result
                        // in positions 0 and 2 as well, with xOff scaled by direction there.
                        int yOff = placement.e;
                        int xOff = placement.d;
                        Pair pair;
                        // Offsets are relative to showAsDropDown, which anchors the popup at
                        // mainAnchor's bottom-left corner. The sizes come from placement's anchor
                        // instead. The x terms are scaled by direction and the y terms never are.
                        // An unknown position or alignment ordinal throws
                        // NoWhenBranchMatchedException.
                        if (position != 0) {
                            if (position == 1) {
                                // Position 1 uses the placement offsets unchanged, without the
                                // direction factor.
                                pair = new Pair(Integer.valueOf(xOff), Integer.valueOf(yOff));
                            } else if (position != 2) {
                                throw new NoWhenBranchMatchedException();
                            } else {
                                // With the same sizes, ordinal 3 gives y = -20 here, so the
                                // balloon's top sits at the anchor's vertical middle. Ordinal 2
                                // gives y = -(60 + 20) = -80.
                                int halfAnchorWidth = CloseableUtils.roundToInt(anchor.getMeasuredWidth() * 0.5f);
                                int halfAnchorHeight = CloseableUtils.roundToInt(anchor.getMeasuredHeight() * 0.5f);
                                int halfBalloonWidth = CloseableUtils.roundToInt(balloon.i() * 0.5f);
                                int halfBalloonHeight = CloseableUtils.roundToInt(balloon.g() * 0.5f);
                                int ordinal = align.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal == 1) {
                                        // Position 2, ordinal 1, with a 100x40 anchor, a 200x60
                                        // balloon, zero offsets, direction 1 and placement's
                                        // anchor being mainAnchor: x = 50 puts the balloon's left
                                        // edge at the anchor's horizontal centre, and y = -30 - 20
                                        // = -50 centres the balloon vertically on the anchor.
                                        pair = new Pair(Integer.valueOf((halfAnchorWidth + xOff) * direction), Integer.valueOf((-halfBalloonHeight) - halfAnchorHeight + yOff));
                                    } else if (ordinal == 2) {
                                        pair = new Pair(Integer.valueOf((halfAnchorWidth - halfBalloonWidth + xOff) * direction), Integer.valueOf((-(balloon.g() + halfAnchorHeight)) + yOff));
                                    } else if (ordinal == 3) {
                                        pair = new Pair(Integer.valueOf((halfAnchorWidth - halfBalloonWidth + xOff) * direction), Integer.valueOf((-halfAnchorHeight) + yOff));
                                    } else {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                } else {
                                    // Ordinal 0 with the same sizes: x = 50 - 200 = -150 puts the
                                    // balloon's right edge at the anchor's centre, and y = -50 as
                                    // for ordinal 1.
                                    pair = new Pair(Integer.valueOf(direction * (halfAnchorWidth - balloon.i() + xOff)), Integer.valueOf((-halfBalloonHeight) - halfAnchorHeight + yOff));
                                }
                            }
                        } else {
                            // Example for ordinal 3 with a 100x40 anchor, a 200x60 balloon, zero
                            // offsets and direction 1: x = 50 - 100 = -50 centres the balloon
                            // horizontally, and y = 0 leaves it just below the anchor. Ordinal 2
                            // gives y = -(60 + 40) = -100 instead, placing the balloon fully above
                            // the anchor.
                            int halfAnchorWidth = CloseableUtils.roundToInt(anchor.getMeasuredWidth() * 0.5f);
                            int halfAnchorHeight = CloseableUtils.roundToInt(anchor.getMeasuredHeight() * 0.5f);
                            int halfBalloonWidth = CloseableUtils.roundToInt(balloon.i() * 0.5f);
                            int halfBalloonHeight = CloseableUtils.roundToInt(balloon.g() * 0.5f);
                            int ordinal = align.ordinal();
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    // Position 0, ordinal 1 with those sizes: x = 100 puts the
                                    // balloon against the anchor's right edge, and y = -(30 + 20)
                                    // = -50 centres it vertically.
                                    pair = new Pair(Integer.valueOf(direction * (anchor.getMeasuredWidth() + xOff)), Integer.valueOf((-(halfBalloonHeight + halfAnchorHeight)) + yOff));
                                } else if (ordinal == 2) {
                                    pair = new Pair(Integer.valueOf((halfAnchorWidth - halfBalloonWidth + xOff) * direction), Integer.valueOf((-(balloon.g() + anchor.getMeasuredHeight())) + yOff));
                                } else if (ordinal == 3) {
                                    pair = new Pair(Integer.valueOf((halfAnchorWidth - halfBalloonWidth + xOff) * direction), Integer.valueOf(yOff));
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                // Ordinal 0: x = -200 puts the balloon's right edge on the
                                // anchor's left edge, and y = -50 as above.
                                pair = new Pair(Integer.valueOf(direction * ((-balloon.i()) + xOff)), Integer.valueOf((-(halfBalloonHeight + halfAnchorHeight)) + yOff));
                            }
                        }
                        // The popup is shown last, after its size, animations and posted work are
                        // all set up.
                        popupWindow.showAsDropDown(mainAnchor, ((Number) pair.c).intValue(), ((Number) pair.d).intValue());
                    }
                    return;
                }
            case 16:
                {
                    // Kind 16: d is the balloon, e is the anchor and f is the arrow image that
                    // kind 15 posted.
                    com.skydoves.balloon.g balloon = (com.skydoves.balloon.g) target;
                    View anchor = (View) argument;
                    View targetView = (ImageView) extra;
                    kotlin.c_2 ignored = com.skydoves.balloon.g.l;
                    NullChecks.checkParameter(balloon, "this$0");
                    NullChecks.checkParameter(anchor, "$anchor");
                    NullChecks.checkParameter(targetView, "$this_with");
                    // A change to builder.p below stays in the builder, so it becomes the starting
                    // orientation the next time kind 16 runs for this balloon.
                    com.skydoves.balloon.d_2 builder = balloon.d;
                    // With ALIGN_FIXED the configured orientation is kept, wherever the popup
                    // ended up.
                    if (builder.o != ArrowOrientationRules.ALIGN_FIXED) {
                        Rect rect = new Rect();
                        // The anchor's visible rectangle is fetched on every run, so the flips
                        // reflect where the anchor is now.
                        anchor.getGlobalVisibleRect(rect);
                        // After the call, index 0 holds the content view's screen x and index 1
                        // its screen y.
                        int[] location = {0, 0};
                        balloon.f.getContentView().getLocationOnScreen(location);
                        ArrowOrientation current = builder.p;
                        ArrowOrientation top = ArrowOrientation.TOP;
                        // Flips the arrow vertically when the shown content's top edge on screen
                        // lies on the other side of the anchor's visible bounds than the current
                        // orientation assumes. The horizontal check below does the same with the
                        // left and right edges. Afterwards balloon.j() re-applies the updated
                        // orientation.
                        if (current == top && location[1] < rect.bottom) {
                            // Example: arrow TOP, content top at y 300 and anchor visible bottom
                            // at y 500. Since 300 < 500, the arrow turns to BOTTOM.
                            builder.p = ArrowOrientation.BOTTOM;
                        } else if (current == ArrowOrientation.BOTTOM && location[1] > rect.top) {
                            builder.p = top;
                        }
                        // builder.p is read again, so the horizontal check acts only when the
                        // orientation is START or END. TOP and BOTTOM pass through it unchanged.
                        ArrowOrientation horizontal = builder.p;
                        ArrowOrientation start = ArrowOrientation.START;
                        // Example: START, with the content's left at x 40 and the anchor's right
                        // at x 120, flips to END.
                        if (horizontal == start && location[0] < rect.right) {
                            builder.p = ArrowOrientation.END;
                        } else if (horizontal == ArrowOrientation.END && location[0] > rect.left) {
                            builder.p = start;
                        }
                        balloon.j();
                    }
                    BalloonViews views = balloon.e;
                    View arrow = (ImageView) views.arrow;
                    OrientationCompanion companion = ArrowOrientation.c;
                    ArrowOrientation orientation = builder.p;
                    companion.getClass();
                    NullChecks.checkParameter(orientation, "<this>");
                    // Swap the horizontal orientations when the flag is set
                    if (builder.T) {
                        int ordinal = orientation.ordinal();
                        // Ordinal 2 becomes END and ordinal 3 becomes START. Ordinals 0 and 1 stay
                        // as they are.
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                orientation = ArrowOrientation.START;
                            }
                        } else {
                            orientation = ArrowOrientation.END;
                        }
                    }
                    // Ordinals above 3 match no branch and leave the arrow where it was.
                    int ordinal = orientation.ordinal();
                    View cardView = views.card;
                    // Ordinal 0 puts the arrow below the card rotated 180 degrees, 1 above it at
                    // 0, 2 left of it at -90 and 3 right of it at 90. The -1 and +1 terms make the
                    // arrow overlap the card edge by one pixel.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    arrow.setRotation(90.0f);
                                    View cardForm = (RadiusLayout) cardView;
                                    // Ordinal 3 example: card x 20 and width 200 give arrow x 219.
                                    arrow.setX(cardForm.getX() + cardForm.getWidth() - 1);
                                    arrow.setY(balloon.f(anchor));
                                    cardForm.getWidth();
                                    arrow.getY();
                                    builder.getClass();
                                    // Each of the four branches ends by clearing the arrow's
                                    // foreground.
                                    arrow.setForeground(null);
                                }
                            } else {
                                arrow.setRotation(-90.0f);
                                // Ordinal 2 example: card x 20 and builder.l 24 give arrow x 20 -
                                // 24 + 1 = -3.
                                arrow.setX(((RadiusLayout) cardView).getX() - builder.l + 1);
                                arrow.setY(balloon.f(anchor));
                                arrow.getY();
                                builder.getClass();
                                arrow.setForeground(null);
                            }
                        } else {
                            arrow.setRotation(0.0f);
                            arrow.setX(balloon.e(anchor));
                            // Ordinal 1 example: card y 24 and builder.l 24 give arrow y 1.
                            arrow.setY(((RadiusLayout) cardView).getY() - builder.l + 1);
                            arrow.getX();
                            builder.getClass();
                            arrow.setForeground(null);
                        }
                    } else {
                        arrow.setRotation(180.0f);
                        arrow.setX(balloon.e(anchor));
                        View cardForm = (RadiusLayout) cardView;
                        // Ordinal 0 example: card y 0 and height 80 give arrow y 79.
                        arrow.setY(cardForm.getY() + cardForm.getHeight() - 1);
                        // Only the downward arrow, ordinal 0, has its elevation set to zero.
                        ViewCompat.setElevation(arrow, 0.0f);
                        arrow.getX();
                        cardForm.getHeight();
                        builder.getClass();
                        arrow.setForeground(null);
                    }
                    // visibility is still 0 (VISIBLE) here. A false builder.j hides the arrow with
                    // GONE (8) instead.
                    targetView.setVisibility(!builder.j ? 8 : visibility);
                    return;
                }
            case 17:
                // These kinds hold the string in e but pass it last, after the error stored in f.
                LoadOperationState.b((LoadOperationState) target, (UnityAds.UnityAdsLoadError) extra, (String) argument);
                return;
            case 18:
                ShowOperationState.d((ShowOperationState) target, (UnityAds.UnityAdsShowError) extra, (String) argument);
                return;
            case 19:
                // Kind 19 passes the listener itself as the first value, not an operation state.
                SdkProperties.a((IUnityAdsInitializationListener) target, (UnityAds.UnityAdsInitializationError) extra, (String) argument);
                return;
            case 20:
                // Kind 20 is the exception among kinds 17 to 21: the string and the callback are
                // passed in the order stored, e then f.
                WebView.a((WebView) target, (String) argument, (ValueCallback) extra);
                return;
            case 21:
                // Kind 21 follows kinds 17 to 19: the details from f go before the string from e.
                A0.a((A0) target, (PluginErrorDetails) extra, (String) argument);
                return;
            // Any other kind falls here and does nothing.
            default:
        }
    }
}
