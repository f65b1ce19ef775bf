/*
 * A private no-argument action whose every invocation throws NullPointerException.
 */
package dev.norletor.haki.ads.adapter

private class LazyShowAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
