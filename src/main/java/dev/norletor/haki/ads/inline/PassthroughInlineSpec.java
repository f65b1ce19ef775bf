package dev.norletor.haki.ads.inline;

/**
 * Spec that forwards everything to the wrapped {@link InlineAdSpec}.
 */
public final class PassthroughInlineSpec extends DelegatingInlineSpec {

    /**
     * Adds no behaviour. A null inner gives a null layout and a default request.
     */
    public PassthroughInlineSpec(InlineAdSpec inner) {
        super(inner);
    }
}
