package dev.norletor.haki.ads.fullscreen

/** This callback (if any) together with the given one, as one composite callback. */
fun FullscreenCallback?.add(callback: FullscreenCallback): CompositeFullscreenCallback =
    FullscreenVisitors.add(this, arrayOf(callback))

/** This callback (if any) together with the given ones, as one composite callback. */
infix fun FullscreenCallback?.add(callbacks: Array<out FullscreenCallback>): CompositeFullscreenCallback =
    FullscreenVisitors.add(this, arrayOf(*callbacks))
