/*
 * Receives the result of the Pangle SDK's standalone initialization and writes a debug line for
 * success or for failure. The failure code and message are not logged.
 */
package dev.norletor.haki.controller.initializer

import com.bytedance.sdk.openadsdk.api.init.PAGSdk

internal class PangleInitCallback(private val initializer: SdkInitializer) : PAGSdk.PAGInitCallback {
    override fun fail(code: Int, message: String?) {
        initializer.log.d("Admob mediation : init pangle sdk standalone failed")
    }

    override fun success() {
        initializer.log.d("Admob mediation adapter : init pangle sdk standalone success")
    }
}
