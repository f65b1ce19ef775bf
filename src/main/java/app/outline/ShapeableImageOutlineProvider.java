/*
 * Supplies a ShapeableImageView's outline by delegating to a g built lazily from the view's k
 * field and cached in its j field. The view's float rectangle d is rounded into a reused Rect
 * before being set as the bounds.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import r2.g;

public final class ShapeableImageOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();

    public final ShapeableImageView imageView;

    public ShapeableImageOutlineProvider(ShapeableImageView shapeableImageView) {
        this.imageView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.imageView;
        // With no k, the method returns without touching the outline, so the view keeps whatever
        // outline it was given.
        if (shapeableImageView.k == null) {
            return;
        }
        if (shapeableImageView.j == null) {
            // Built once and then reused on later calls; if k changes afterwards, j still reflects
            // the earlier value unless it is cleared.
            shapeableImageView.j = new g(shapeableImageView.k);
        }
        RectF rectF = shapeableImageView.d;
        // Rounding turns a float rectangle into integer bounds; for example, (0.4, 1.6, 99.7,
        // 50.2) becomes (0, 2, 100, 50). The single bounds instance is overwritten on every call.
        rectF.round(bounds);
        shapeableImageView.j.setBounds(bounds);
        shapeableImageView.j.getOutline(outline);
    }
}
