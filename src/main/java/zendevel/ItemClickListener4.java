/*
 * Click handler for the long press row; it passes the clicked view to ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener4(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
