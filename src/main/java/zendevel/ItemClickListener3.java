/*
 * Click handler for the double tap row; it passes the clicked view to ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener3(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
