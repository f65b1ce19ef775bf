package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Suspend block that hands the collector to the operator's own collection.
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`<T>(flowOperator: ChannelFlowOperator<*, T>) {

    val flowOperator: ChannelFlowOperator<*, T> = flowOperator

    suspend operator fun invoke(collector: FlowCollector<T>) {
        // Passes the collector through unchanged, so all collection work runs in flowOperator.g.
        this.flowOperator.g(collector)
    }
}
