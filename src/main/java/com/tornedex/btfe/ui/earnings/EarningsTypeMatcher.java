package com.tornedex.btfe.ui.earnings;

import kotlin.jvm.functions.Function2;

public final class EarningsTypeMatcher implements Function2<Object, Object, Boolean> {

    @Override
    public Boolean invoke( final Object previous, final Object current ) {
        // Order matters. The match holds only when previous is an earning row and current is a
        // section header or credit row.
        if ( previous instanceof EarningsRow.EarningRow && current instanceof EarningsRow.SectionHeaderRow ) {
            return true;
        }
        return previous instanceof EarningsRow.EarningRow && current instanceof EarningsRow.CreditRow;
    }
}
