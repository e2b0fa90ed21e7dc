/*
 * Maps each Unit from an upstream flow to a MapCameraMoved action; every collect call starts a new
 * collection of the upstream.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.processor.SchoolSearchAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CameraMovedFlow(
    private val upstream: Flow<Unit>,
) : Flow<SchoolSearchAction> {
    override suspend fun collect(collector: FlowCollector<SchoolSearchAction>) {
        upstream.collect(CameraMovedFlowCollector(collector))
    }
}
