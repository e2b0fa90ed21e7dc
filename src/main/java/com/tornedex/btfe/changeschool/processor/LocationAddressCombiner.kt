/*
 * Pairs each location with the address geocoded from it, so searchByLocation's flatMap passes both
 * downstream as one Pair.
 */
package com.tornedex.btfe.changeschool.processor

import android.location.Address
import android.location.Location
import io.reactivex.functions.BiFunction

object LocationAddressCombiner :
    BiFunction<Location, Address, Pair<Location, Address>> {
    override fun apply(location: Location, address: Address): Pair<Location, Address> {
        return Pair(location, address)
    }
}
