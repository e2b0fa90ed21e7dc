package com.livefront.debugger.details

import com.livefront.debugger.details.internal.DetailsComponentImpl

/**
 * Create an instance of [DetailsComponent], which gives clients access to details about the process
 * in which the application is working.
 *
 * @param provider A lambda that's responsible for knowing how to show the details of the application
 * process, completely dependent on the client that's using this debugger library.
 */
fun createDetails(
    holder: DetailsComponent.Holder,
    provider: () -> Map<String, Map<String, String>>
): DetailsComponent = DetailsComponentImpl()
