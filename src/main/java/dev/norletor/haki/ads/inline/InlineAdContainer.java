package dev.norletor.haki.ads.inline;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wrap-content container that stays hidden until a view is added to it.
 */
public final class InlineAdContainer extends InlineAdView {

    /**
     * Calling reset here means a new container starts hidden with wrap-content size.
     */
    public InlineAdContainer(Context context) {
        super(context);
        reset();
    }

    /**
     * Only this one-argument overload makes the container VISIBLE; the other addView overloads
     * leave visibility alone.
     */
    @Override
    public final void addView(View view) {
        super.addView(view);
        setVisibility(View.VISIBLE);
    }

    /**
     * Removes the children and hides the shimmer, then hides the container (GONE) and restores
     * wrap-content params.
     */
    @Override
    public final void reset() {
        super.reset();
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        setVisibility(View.GONE);
    }
}
