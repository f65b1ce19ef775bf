/*
 * Click listener that passes every click, whichever view it came from, to its owner's
 * onDeleteClick.
 */
package app.dragview;

import android.view.View;

public final class DeleteClickListener
  implements View.OnClickListener
{
  public final LauncherItemView owner;
  
  public DeleteClickListener(LauncherItemView itemView)
  {
    this.owner = itemView;
  }
  
  @Override
public final void onClick(View view) {
    this.owner.onDeleteClick();
  }
}
