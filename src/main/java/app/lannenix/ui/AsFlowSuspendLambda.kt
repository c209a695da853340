/*
 * Emits the given value into the collector, suspending until emit returns.
 */
package app.lannenix.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun asFlowSuspendLambda(
    collector: FlowCollector<Any?>,
    value: Any?
) = collector.emit(value)
