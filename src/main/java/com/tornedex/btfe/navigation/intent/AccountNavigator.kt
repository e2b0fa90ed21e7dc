/*
 * Builds the intents, fragment and parcelable argument objects that open account screens: an
 * explicit intent for the account activity carrying AccountArguments, a back stack list ending
 * with that intent, and a privacy settings fragment created by class name with
 * PrivacySettingsArguments in its bundle. Each argument type writes its fields to a Parcel by
 * hand, and its CREATOR reads them back in the same order, so the write and read sides must change
 * together. AccountSubpage is a sealed set of destinations nested inside AccountArguments. Its
 * cases without data are singletons that still write and read one placeholder int.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

object AccountNavigator {

    /**
     * Creates the fragment from its fully qualified class name through this factory, using the
     * factory's own class loader; the !! throws if that loader is null. Because the name is a
     * plain string, a renamed or moved fragment class fails only at runtime, when instantiate
     * cannot find it. The fragment must read its arguments under the same
     * "privacy_settings_key_args" key.
     */
    fun FragmentFactory.createPrivacySettingsFragment(showToolbar: Boolean): Fragment {
        val classLoader = this::class.java.classLoader!!
        return instantiate(
            classLoader,
            "com.tornedex.btfe.account.ui.fragment.PrivacySettingsFragment",
        ).apply {
            arguments = Bundle().apply {
                this.putParcelable(
                    "privacy_settings_key_args",
                    AccountNavigator.PrivacySettingsArguments(showToolbar)
                )
            }
        }
    }

    /**
     * Returns the main UI intents followed by one account intent opened at the given subpage, with
     * the other AccountArguments fields left at their defaults. The order matters: when such a
     * list is started with startActivities, the last intent ends up on top, so the account screen
     * shows above the main UI and Back returns to it.
     */
    fun buildBackStack(subpage: AccountNavigator.AccountSubpage): List<Intent> {
        return MainUINavigator.createMainUIIntents() + listOf<Intent>(
            AccountNavigator.createAccountIntent(
                subpage = subpage
            )
        )
    }

    /**
     * Targets the account activity by package and class name strings, so a wrong name fails only
     * when the intent is started. All three options travel in one AccountArguments extra under
     * "account_key_args". For example, createAccountIntent(subpage = AccountSubpage.RedeemCode)
     * carries AccountArguments(false, RedeemCode, false).
     */
    fun createAccountIntent(
        shouldConnectedAccountsRowShowError: Boolean = false,
        subpage: AccountNavigator.AccountSubpage = AccountNavigator.AccountSubpage.None,
        noBackStack: Boolean = false
    ): Intent {
        return Intent().apply {
            setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.account.ui.activity.AccountActivity"
            )
            putExtra(
                "account_key_args",
                AccountNavigator.AccountArguments(
                    shouldConnectedAccountsRowShowError,
                    subpage,
                    noBackStack
                )
            )
        }
    }

    data class PrivacySettingsArguments(val showToolbar: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Stores the Boolean as an int, 1 for true and 0 for false; createFromParcel treats
            // any nonzero int as true.
            out.writeInt(if (this.showToolbar) 1 else 0)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks
         * up by reflection when it rebuilds this type.
         */
        companion object CREATOR :
            Parcelable.Creator<AccountNavigator.PrivacySettingsArguments> {
            override fun createFromParcel(parcel: Parcel): AccountNavigator.PrivacySettingsArguments {
                return AccountNavigator.PrivacySettingsArguments(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AccountNavigator.PrivacySettingsArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Parcel is read in sequence with no field names, so writeToParcel and createFromParcel must
     * handle these three fields in the same order.
     */
    data class AccountArguments(
        val shouldConnectedAccountsRowShowError: Boolean,
        val subpage: AccountNavigator.AccountSubpage,
        val noBackStack: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (this.shouldConnectedAccountsRowShowError) 1 else 0)
            // writeParcelable records the subpage's class name before its contents, which lets
            // readParcelable pick the matching subclass CREATOR. For example,
            // AccountArguments(false, None, true) writes int 0, the None class name, the
            // placeholder int 1 and then int 1.
            out.writeParcelable(this.subpage, flags)
            out.writeInt(if (this.noBackStack) 1 else 0)
        }

        companion object CREATOR :
            Parcelable.Creator<AccountNavigator.AccountArguments> {
            override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountArguments {
                return AccountNavigator.AccountArguments(
                    parcel.readInt() != 0,
                    parcel.readParcelable<AccountNavigator.AccountSubpage>(AccountNavigator.AccountArguments::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AccountNavigator.AccountArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class AccountSubpage : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        data class ConnectedAccounts(val clientId: String?) :
            AccountNavigator.AccountSubpage() {
            override fun writeToParcel(out: Parcel, flags: Int) {
                // writeString accepts null and readString gives it back as null, so a missing
                // client id survives the round trip.
                out.writeString(this.clientId)
            }

            companion object CREATOR :
                Parcelable.Creator<AccountNavigator.AccountSubpage.ConnectedAccounts> {
                override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.ConnectedAccounts {
                    return AccountSubpage.ConnectedAccounts(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.ConnectedAccounts?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class MessageCenter(val deepLinkMessageId: String?) :
            AccountNavigator.AccountSubpage() {
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Same nullable string layout as ConnectedAccounts; a null message id round-trips
                // as null.
                out.writeString(this.deepLinkMessageId)
            }

            companion object CREATOR :
                Parcelable.Creator<AccountNavigator.AccountSubpage.MessageCenter> {
                override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.MessageCenter {
                    return AccountSubpage.MessageCenter(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.MessageCenter?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes one placeholder int 1, and its CREATOR reads and discards one int, so reads stay
         * aligned with writes. Dropping only one side would shift every field read after the
         * subpage, such as noBackStack. createFromParcel returns the singleton, so equality and
         * when checks still match after unparceling.
         */
        data object CommPreferences :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.CommPreferences> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.CommPreferences> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.CommPreferences {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.CommPreferences
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.CommPreferences?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Same one-int placeholder layout as CommPreferences.
         */
        data object InviteFriends :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.InviteFriends> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.InviteFriends> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.InviteFriends {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.InviteFriends
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.InviteFriends?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Same one-int placeholder layout as CommPreferences.
         */
        data object LanguagePreferences :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.LanguagePreferences> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.LanguagePreferences> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.LanguagePreferences {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.LanguagePreferences
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.LanguagePreferences?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Same one-int placeholder layout as CommPreferences.
         */
        data object ManageSchools :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.ManageSchools> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.ManageSchools> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.ManageSchools {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.ManageSchools
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.ManageSchools?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Default subpage of createAccountIntent, so every intent built without a subpage carries
         * this case. It uses the same one-int layout as CommPreferences.
         */
        data object None :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.None> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.None> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.None {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.None
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.None?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        /**
         * Same one-int placeholder layout as CommPreferences.
         */
        data object RedeemCode :
            AccountNavigator.AccountSubpage(),
            Parcelable {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountNavigator.AccountSubpage.RedeemCode> =
                object : Parcelable.Creator<AccountNavigator.AccountSubpage.RedeemCode> {
                    override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.RedeemCode {
                        parcel.readInt()
                        return AccountNavigator.AccountSubpage.RedeemCode
                    }

                    override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.RedeemCode?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        data class CoordinatorExperience(val isCoordinator: Boolean, val subroute: String? = null) :
            AccountNavigator.AccountSubpage() {
            /**
             * Writes isCoordinator as 1 or 0 and then the nullable subroute. The named arguments
             * in createFromParcel read them back in that same order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(if (this.isCoordinator) 1 else 0)
                out.writeString(this.subroute)
            }

            companion object CREATOR :
                Parcelable.Creator<AccountNavigator.AccountSubpage.CoordinatorExperience> {
                override fun createFromParcel(parcel: Parcel): AccountNavigator.AccountSubpage.CoordinatorExperience {
                    return AccountSubpage.CoordinatorExperience(
                        isCoordinator = parcel.readInt() != 0,
                        subroute = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AccountNavigator.AccountSubpage.CoordinatorExperience?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
