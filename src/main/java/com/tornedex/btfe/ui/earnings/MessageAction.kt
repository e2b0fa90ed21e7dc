package com.tornedex.btfe.ui.earnings

/** The button of an earnings message row: its caption and the event a tap sends. */
data class MessageAction(val caption: String, val event: EarningsEvent)
