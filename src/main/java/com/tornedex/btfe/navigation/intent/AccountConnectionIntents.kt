/*
 * Builds an Intent that opens the account connection activity by its explicit package and class
 * name. The chosen Partner, wrapped in AccountConnectionArguments, is attached under a fixed extra
 * key that the receiving screen must read with the same key.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.tornedex.btfe.models.Partner

object AccountConnectionIntents {

    fun createIntent(partner: Partner) = Intent().apply {
        setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.account.ui.activity.AccountConnectionActivity"
        )
        putExtra(
                "account_connection_navigation_key_args",
                AccountConnectionArguments(partner)
        )
    }

    data class AccountConnectionArguments(
            val partner: Partner
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(partner, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AccountConnectionArguments> {
            /**
             * Reads back the single Partner that writeToParcel wrote; the !! throws if the parcel
             * held null.
             */
            override fun createFromParcel(parcel: Parcel): AccountConnectionArguments {
                return AccountConnectionArguments(
                        parcel.readParcelable<Partner>(AccountConnectionArguments::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AccountConnectionArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
