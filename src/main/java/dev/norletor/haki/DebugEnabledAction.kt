/*
 * Switches on Haki debugging when invoked: sets the shared debugEnabled flag, shows a short toast,
 * registers the HakiDebugger module with PluginDispatcher, then logs the flag's value.
 */
package dev.norletor.haki

import android.app.Application
import android.widget.Toast
import dev.norletor.haki.entry.HakiDebugger
import dev.norletor.haki.plugin.PluginDispatcher
import timber.log.Timber

internal class DebugEnabledAction(
    private val haki: Haki,
    private val application: Application,
) : () -> Unit {
    override fun invoke() {
        Haki.debugEnabled.set(true)
        Toast.makeText(application, "Haki Debug is enabled!", Toast.LENGTH_SHORT).show()
        PluginDispatcher.addModule(haki, HakiDebugger.instance)
        Timber.i("Haki Debugger started! -> isDebug: ${Haki.debugEnabled.get()}")
    }
}
