/*
 * Turns the network response for a submitted report into screen state. A success passes its report
 * body into ProcessingComplete, and each failure kind is converted with toBinding into ShowError.
 */
package com.tornedex.btfe.missingearnings.processor

import com.tornedex.btfe.missingearnings.processor.ReportMissingEarningsProcessor.ReportMissingEarningsState
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.network.response.NetworkResponse
import io.reactivex.rxjava3.functions.Function

internal object SubmitMissedEarningsMapper :
    Function<NetworkResponse<ReceiptEarningsReport>, ReportMissingEarningsState> {
    override fun apply(response: NetworkResponse<ReceiptEarningsReport>): ReportMissingEarningsState {
        // This when is an expression with no else branch, so it must cover every NetworkResponse
        // subtype. Adding a new subtype makes this fail to compile until it is mapped here.
        return when (response) {
            is NetworkResponse.Success -> ReportMissingEarningsState.ProcessingComplete(response.body)
            is NetworkResponse.Unauthorized -> ReportMissingEarningsState.ShowError(response.toBinding())
            is NetworkResponse.ServiceError -> ReportMissingEarningsState.ShowError(response.toBinding())
            is NetworkResponse.NetworkError -> ReportMissingEarningsState.ShowError(response.toBinding())
        }
    }
}
