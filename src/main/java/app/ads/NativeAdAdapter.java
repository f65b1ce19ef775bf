/*
 * Native ad handle whose type is always NATIVE; its unit id still comes from adKind in
 * BaseAdAdapter.
 */
package app.ads;

import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.ads.inline.InlineAdHandle;

public final class NativeAdAdapter extends BaseAdAdapter implements InlineAdHandle {
	public NativeAdAdapter(int i) {
		super(i);
	}

	@Override
	public final AdType type() {
		return AdType.NATIVE;
	}
}
