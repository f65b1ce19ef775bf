package com.zentelin.launcherios.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects text changes: cancels the previous job and runs the callback
 * on the main dispatcher using the given coroutine scope.
 */
internal class TextChangeCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val textChangeScope: CoroutineScope,
    private val onChange: (String) -> Unit
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Cancelling the earlier job drops its callback if it has not run yet, so only the newest
        // value is delivered.
        jobRef.element?.cancel()
        // Stored in the shared ref so the next emission can cancel it.
        jobRef.element = textChangeScope.launch(Dispatchers.Main) { onChange(value) }
    }
}
