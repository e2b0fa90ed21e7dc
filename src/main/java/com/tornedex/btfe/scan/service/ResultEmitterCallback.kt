/*
 * Wraps a SingleEmitter as a Kotlin function, so a success listener can hand the received scan
 * results to a Single.
 */
package com.tornedex.btfe.scan.service

import com.microblink.core.ScanResults
import io.reactivex.rxjava3.core.SingleEmitter

class ResultEmitterCallback(private val emitter: SingleEmitter<ScanResults>) :
    Function1<ScanResults, Unit> {
  override fun invoke(results: ScanResults) {
    emitter.onSuccess(results)
  }
}
