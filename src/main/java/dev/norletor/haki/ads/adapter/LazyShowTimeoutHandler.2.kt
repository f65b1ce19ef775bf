package dev.norletor.haki.ads.adapter

class LazyShowTimeoutHandler : (Any) -> Unit {
    override fun invoke(it: Any) {
        throw NullPointerException()
    }
}
