/*
 * A private handler that takes any value; every call throws NullPointerException.
 */
package dev.norletor.haki.ads.adapter

private class LazyShowTimeoutHandler : (Any) -> Unit {
    override fun invoke(it: Any) {
        throw NullPointerException()
    }
}
