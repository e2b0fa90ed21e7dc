/*
 * RxJava mapping function that turns every Unit item into the single LearnMoreTouched action
 * object.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.processor.SchoolSearchAction
import io.reactivex.rxjava3.functions.Function

object LearnMoreTouchedMapper : Function<Unit, SchoolSearchAction.LearnMoreTouched> {
    override fun apply(it: Unit): SchoolSearchAction.LearnMoreTouched = SchoolSearchAction.LearnMoreTouched
}
