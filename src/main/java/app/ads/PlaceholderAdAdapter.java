/*
 * Adds nothing to BaseAdAdapter, so its type and unit id follow adKind alone.
 */
package app.ads;

public final class PlaceholderAdAdapter extends BaseAdAdapter {
	public PlaceholderAdAdapter(int i) {
		super(i);
	}
}
