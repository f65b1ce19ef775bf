/*
 * Click handler for the icon row; it passes the clicked view unchanged to
 * ZendeVelView.onItemClicked.
 */
package zendevel;

import android.view.View;

public final class ItemClickListener1 implements View.OnClickListener {
    public final ZendeVelView owner;

    public ItemClickListener1(ZendeVelView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onItemClicked(view);
    }
}
