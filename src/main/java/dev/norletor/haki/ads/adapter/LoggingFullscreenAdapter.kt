package dev.norletor.haki.ads.adapter

import dev.norletor.haki.ads.fullscreen.FullscreenAdController

/**
 * Base class for fullscreen ad adapters.
 */
abstract class LoggingFullscreenAdapter protected constructor(unitId: String) : BaseAdAdapter(unitId), FullscreenAdController
