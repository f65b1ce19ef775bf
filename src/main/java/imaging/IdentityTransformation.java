/*
 * Leaves resources unchanged: a returns the given resource whatever the requested size, and b
 * writes nothing to the digest; one shared INSTANCE serves all callers.
 */
package imaging;

import com.bumptech.glide.f;
import com.bumptech.glide.load.engine.h0_2;

import java.security.MessageDigest;

import y.n_2;

public final class IdentityTransformation implements n_2 {

	public static final IdentityTransformation INSTANCE = new IdentityTransformation();

	public final h0_2 a(f context, h0_2 resource, int requestWidth, int requestHeight) {
		return resource;
	}

	public final void b(MessageDigest messageDigest) {
	}
}
