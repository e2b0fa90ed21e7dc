/*
 * A predicate object that matches any resource item whose id equals the given school id, suited to
 * removeIf.
 */
package com.tornedex.btfe.account.transformer

import com.tornedex.btfe.models.ResourceItem

internal class SchoolIdMatcher(private val schoolId: Int) : (ResourceItem) -> Boolean {
    override fun invoke(school: ResourceItem): Boolean {
        return school.id == schoolId
    }
}
