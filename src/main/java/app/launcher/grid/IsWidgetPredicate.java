/*
 * Stream filter that keeps only ItemWidget items. A null passes the cast but fails instanceof, so
 * it is removed.
 */
package app.launcher.grid;

import com.zentelin.launcherios.data.model.BaseItem;
import com.zentelin.launcherios.data.model.ItemWidget;

import java.util.function.Predicate;

public final class IsWidgetPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((BaseItem) obj) instanceof ItemWidget;
    }
}
