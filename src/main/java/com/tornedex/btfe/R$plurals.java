/*
 * Holds one plurals resource ID, which is resolved together with a quantity to pick the right
 * text.
 */
package com.tornedex.btfe;

public final class R$plurals
{
	public static int feedback_component_bottom_sheet_rating_bar_state_description = 0x7f100000;

	private R$plurals() {}
}
