/*
 * Click handler for the color row; it passes the clicked view to ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener8 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener8(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
