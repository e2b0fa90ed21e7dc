/*
 * Holds four fixed composable lambdas for the product search field: a padded tooltip, a
 * placeholder hint, a clear icon and a barcode-scan icon. Each is a property of one object, so a
 * single instance is built once and can be reused. Every lambda reads its strings and colors
 * through stringResource and colorResource when it is composed.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.g1
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.R as CommonR
import com.tornedex.btfe.home.R
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * Extracted from [ProductSearchTextField.kt]
 */
internal object ProductSearchTextFieldSingletons {

    /**
     * This lambda runs with a g1 receiver, so it can only be invoked inside that scope; the 32dp
     * start and 40dp end padding give the tooltip uneven side insets.
     */
    val `lambda-1`: @Composable g1.() -> Unit = {
        BarcodeScanTooltip(modifier = Modifier.padding(start = 32.dp, end = 40.dp))
    }

    /**
     * The hint color comes from the dedicated placeholder color resource, and the searchHint style
     * sets its typography.
     */
    val `lambda-2`: @Composable () -> Unit = {
        plainText(
            text = stringResource(R.string.product_search_hint),
            color = colorResource(R.color.product_search_placeholder),
            style = BtfeTypography2.searchHint,
        )
    }

    /**
     * The drawable and label come from the common module's resources, while the tint comes from
     * the home module's resources.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(CommonR.drawable.ic_close),
            contentDescription = stringResource(CommonR.string.clear_button),
            tint = colorResource(R.color.product_search_clear_button),
        )
    }

    /**
     * The tint reuses the category text color that also colors the category heading in the
     * products list.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(CommonR.drawable.ic_scan_barcode),
            contentDescription = stringResource(CommonR.string.scan_barcode),
            tint = colorResource(R.color.product_category_text),
        )
    }
}
