/*
 * Adds nothing to BaseAdAdapter, so its type and unit id depend only on adKind.
 */
package app.ads;

public final class DefaultAdAdapter extends BaseAdAdapter {
	public DefaultAdAdapter(int i) {
		super(i);
	}
}
