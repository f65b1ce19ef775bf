package dev.norletor.haki.ads.fullscreen

/** This callback (if any) together with the given ones, as one composite callback. */
fun FullscreenCallback?.add(vararg callbacks: FullscreenCallback): CompositeFullscreenCallback =
    FullscreenVisitors.add(this, arrayOf(*callbacks))
