/*
 * An abstract Toolbar that also implements CoordinatorLayout.AttachedBehavior, so a
 * CoordinatorLayout parent takes the behavior from the view itself; subclasses must supply it.
 */
package bottombar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BottomBarToolbar extends Toolbar
        implements CoordinatorLayout.AttachedBehavior{

    public static final int defaultMode = 0;

    protected BottomBarToolbar(Context context){
        super(context);
    }
}
