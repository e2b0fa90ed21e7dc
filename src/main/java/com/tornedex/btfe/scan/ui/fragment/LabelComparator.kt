/*
 * Orders resolved activities by display label, compared as plain strings, so "Zeta" sorts before
 * "alpha".
 */
package com.tornedex.btfe.scan.ui.fragment

import android.content.Context
import android.content.pm.ResolveInfo

internal class LabelComparator(private val context: Context) : Comparator<ResolveInfo> {
    override fun compare(first: ResolveInfo, second: ResolveInfo): Int = compareValues(
        first.loadLabel(context.packageManager).toString(),
        second.loadLabel(context.packageManager).toString(),
    )
}
