/*
 * RxJava predicate that returns each Boolean as is, so a filter using it lets only true items
 * through.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import io.reactivex.rxjava3.functions.Predicate

object TruePredicate : Predicate<Boolean> {
    override fun test(t: Boolean) = t
}
