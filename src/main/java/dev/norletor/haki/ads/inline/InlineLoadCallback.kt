package dev.norletor.haki.ads.inline

/** What an inline adapter's requestAd reports to: the load's listeners, fanned out in turn. */
typealias InlineLoadCallback = MultiInlineListener
