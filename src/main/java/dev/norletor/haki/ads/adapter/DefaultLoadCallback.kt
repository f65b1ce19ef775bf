package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.base.LoadResult

/** Default load callback */
private val DefaultLoadCallback = { _: LoadResult -> }
