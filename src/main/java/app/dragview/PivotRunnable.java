/*
 * Deferred task that moves an icon view's pivot to fixed coordinates and, if the view is already
 * in RING status, calls its setRingStatus again.
 */
package app.dragview;

import com.zentelin.launcherios.view.StatusView;

public final class PivotRunnable
  implements Runnable
{
  public final ItemIconView target;
  public final float pivotX;
  public final float pivotY;
  
  public PivotRunnable(ItemIconView view, float x, float y)
  {
    this.target = view;
    pivotX = x;
    pivotY = y;
  }
  
 @Override
public final void run()
  {
    this.target.setPivotX(this.pivotX);
    this.target.setPivotY(this.pivotY);
    if (this.target.status == StatusView.RING) {
      this.target.setRingStatus();
    }
  }
}
