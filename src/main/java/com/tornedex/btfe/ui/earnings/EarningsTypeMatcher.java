package com.tornedex.btfe.ui.earnings;

import kotlin.jvm.functions.Function2;

public final class EarningsTypeMatcher implements Function2<Object, Object, Boolean> {

    @Override
    public Boolean invoke( final Object a, final Object b ) {
        // Order matters. The match holds only when a is an earning row and b is a section header
        // or credit row.
        if ( a instanceof EarningsRow.EarningRow && b instanceof EarningsRow.SectionHeaderRow ) {
            return true;
        }
        return a instanceof EarningsRow.EarningRow && b instanceof EarningsRow.CreditRow;
    }
}
