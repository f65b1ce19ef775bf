package ui.checkbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.checkbox.MaterialCheckBox;

/** Re-applies the {@link MaterialCheckBox} tint to its animated button drawable. */
public final class CheckBoxTintCallback extends Animatable2Compat.AnimationCallback {

  public final MaterialCheckBox checkBox;

  public CheckBoxTintCallback(MaterialCheckBox checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public final void onAnimationStart(Drawable drawable) {
    super.onAnimationStart(drawable);
    // Tints the drawable with the color for the check box's current state.
    ColorStateList buttonTintList = checkBox.m;
    if (buttonTintList != null) {
      // During the animation the drawable gets one fixed color, taken from the tint list for the
      // box's state, or the list's default color if that state has none.
      DrawableCompat.setTint(
          drawable, buttonTintList.getColorForState(checkBox.q, buttonTintList.getDefaultColor()));
    }
  }

  @Override
  public final void onAnimationEnd(Drawable drawable) {
    super.onAnimationEnd(drawable);
    // Restores the full tint list once the animation is complete.
    ColorStateList buttonTintList = checkBox.m;
    if (buttonTintList != null) {
      // Putting back the whole list returns the drawable to state-based tinting.
      DrawableCompat.setTintList(drawable, buttonTintList);
    }
  }
}
