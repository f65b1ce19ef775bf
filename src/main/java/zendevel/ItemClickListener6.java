/*
 * Click handler for the custom device row; it passes the clicked view to
 * ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener6 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener6(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
