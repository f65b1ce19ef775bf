/*
 * Click handler for the display setting row; it passes the clicked view to
 * ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener9 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener9(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
