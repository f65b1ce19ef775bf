/*
 * Debounces a text flow and passes each settled value to a TextChangeCollector, which launches
 * onTextChange in this scope and shares debounceJob.
 */
package com.zentelin.launcherios.utils

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
internal suspend fun CoroutineScope.collectTextChanges(
    textFlow: Flow<String>,
    textChangeDelay: Long,
    debounceJob: Ref.ObjectRef<Job?>,
    onTextChange: (String) -> Unit
) {
    // Suspends until textFlow completes or is cancelled.
    textFlow
        .debounce(textChangeDelay)
        .collect(TextChangeCollector(debounceJob, this, onTextChange))
}
