/*
 * Supplies the CopyClicked action for each copy button click.
 */
package com.tornedex.btfe.scan.ui.fragment

import com.tornedex.btfe.scan.processor.RetailerEmailForwardingProcessor.RetailerEmailForwardingAction

internal val CopyClickMapper = { RetailerEmailForwardingAction.CopyClicked }
