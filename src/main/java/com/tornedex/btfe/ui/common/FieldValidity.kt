package com.tornedex.btfe.ui.common

/** Whether a form field's value passed its rules; NONE before it has been checked. */
enum class FieldValidity { VALID, INVALID, NONE }
