/*
 * An empty abstract class: no fields, no methods, no constructor logic.
 */
package com.tornedex.btfe.ui.givecredit;

public abstract class GiveCreditResult {

}
