/*
 * Contract for error responses that can turn themselves into a SubmissionError model.
 */
package com.tornedex.btfe.network.response

import com.tornedex.btfe.models.SubmissionError

interface BindableError {

    fun toBinding(): SubmissionError
}
