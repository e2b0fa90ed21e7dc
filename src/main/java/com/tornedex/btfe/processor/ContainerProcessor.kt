/*
 * Processor for container actions that emits ContainerEffect values through a PublishRelay, so
 * subscribers get only effects sent after they subscribe, and it ignores every action.
 */
package com.tornedex.btfe.processor

import f.r.h_2
import app.shared.core.presentation.ContainerAction
import app.shared.core.presentation.ContainerEffect
import com.jakewharton.rxrelay2.PublishRelay

class ContainerProcessor(lifecycle: h_2, subscriptions: i.a.f0.a) :
    BaseProcessor<ContainerEffect, ContainerAction>(lifecycle, subscriptions, relay = PublishRelay.create()) {

    override fun handleAction(action: ContainerAction) {
        //do nothing
    }

}
