/*
 * Receives a DelegatingInlineSpec and leaves it unchanged, installing no lifecycle callback.
 */
package dev.norletor.haki.ads.inline

internal object WrapAdapterNoOp : (DelegatingInlineSpec) -> Unit {
    override fun invoke(s: DelegatingInlineSpec) {}
}
