package dev.norletor.haki.ads.adapter

class LazyShowAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
