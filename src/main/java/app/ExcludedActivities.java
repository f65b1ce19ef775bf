/*
 * Decides whether an activity belongs to a set of excluded classes. A class matches either by an
 * instance check or by an equal class name. Any error thrown while iterating is caught, and the
 * activity then counts as not excluded.
 */
package app;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExcludedActivities {

	/**
	 * Entries that are not Class objects are skipped during matching.
	 */
	public final LinkedHashSet classes = new LinkedHashSet();

	public final boolean isExcluded(final Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");

		try {
			final Iterator iterator = classes.iterator();

			while (iterator.hasNext()) {
				final Object next = iterator.next();

				if (!(next instanceof Class))
					continue;

				if (((Class) next).isInstance(activity))
					return true;
				// also match by name, for classes loaded by another class loader
				else if (Intrinsics.areEqual(((Class) next).getName(), activity.getClass().getName()))
					return true;
			}
		} catch (final Throwable t) {
			ResultKt.createFailure(t);
		}

		return false;
	}
}
