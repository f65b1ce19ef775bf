/*
 * Click handler for the single tap row; it passes the clicked view to ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener2(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
