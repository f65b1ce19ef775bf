/*
 * A visitor that receives a MultiInlineListener and leaves it unchanged.
 */
package dev.norletor.haki.ads.inline

internal object InlineVisitorAdd : (MultiInlineListener) -> Unit {
    override fun invoke(l: MultiInlineListener) {}
}
