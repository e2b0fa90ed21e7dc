/*
 * Emits SchoolSearchAction.MapCameraMoved downstream for each upstream Unit, and suspends until
 * the downstream collector has taken it.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.processor.SchoolSearchAction
import kotlinx.coroutines.flow.FlowCollector

class CameraMovedFlowCollector(
    private val downstream: FlowCollector<SchoolSearchAction>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        downstream.emit(SchoolSearchAction.MapCameraMoved)
    }
}
