/*
 * Configures the g base class in one of two ways, chosen by the constructor. Kind 0 wraps a new
 * com.bumptech.glide.g(3) in a StoreAdapter. Kind 1 builds an AdRequestFactory whose RequestInfo
 * label is derived from the given string, then wraps it in a FactoryAdapter. In both cases the
 * wrapper goes into the inherited field a, and the wrapped object is kept in adapter.
 */
package app.unity;

import com.unity3d.scar.adapter.common.b;
import com.unity3d.scar.adapter.common.g;

import app.ads2.AdRequestFactory;
import app.scarinfo.RequestInfo;
import app.scarrequest.FactoryAdapter;
import app.scarstore.StoreAdapter;

public final class UnityScarAdapter extends g {
	public final Object adapter;
	public final int kind;

	public UnityScarAdapter(b handler) {
		super(handler);
		this.kind = 0;
		com.bumptech.glide.g store = new com.bumptech.glide.g(3);
		this.adapter = store;
		StoreAdapter storeAdapter = new StoreAdapter();
		storeAdapter.store = store;
		this.a = storeAdapter;
	}

	public UnityScarAdapter(b handler, String str) {
		super(handler);
		this.kind = 1;
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.label = androidx.activity.a.k("UnityScar", str);
		AdRequestFactory adRequestFactory = new AdRequestFactory();
		adRequestFactory.requestInfo = requestInfo;
		this.adapter = adRequestFactory;
		FactoryAdapter factoryAdapter = new FactoryAdapter();
		factoryAdapter.factory = adRequestFactory;
		this.a = factoryAdapter;
	}
}
