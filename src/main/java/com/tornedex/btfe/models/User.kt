/*
 * Holds the signed-in user's profile as parsed from JSON, adds derived getters, and writes it
 * field by field into an Android Parcel. writeToParcel and UserCreator.createFromParcel walk the
 * same field order, and the nested models (earnings, schools, credit option) write and read their
 * own parts of that parcel. Each nullable non-string field is preceded by an int flag, 1 for
 * present and 0 for null, and the reader checks the flag before reading the value. Adding or
 * reordering a field means changing both methods the same way.
 */
package com.tornedex.btfe.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class User(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("joined") val joined: ZonedDateTime,
    @SerializedName("hasPassword") val hasPassword: Boolean,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("zip") val zip: String?,
    @SerializedName("unreadAlertCount") val unreadAlertCount: Int,
    @SerializedName("earnings") val earnings: MyEarnings,
    @SerializedName("savedSchools") private val _savedSchools: List<ResourceItem.School>?,
    @SerializedName("currentSchool") val currentSchool: ResourceItem.SchoolWithEarnings,
    @SerializedName("currentSchoolAttributionNote") val currentSchoolAttributionNote: String?,
    @SerializedName("currentSchoolAttributionSelection") val currentSchoolAttributionSelection: CreditOption?,
    @SerializedName("linkedAccountsCount") val linkedAccountsCount: Int?,
    @SerializedName("coordinatorSchoolId") val coordinatorSchoolId: Int?
): Parcelable {
    /**
     * Joins the two names with one space, so an empty last name leaves a trailing space.
     */
    val fullName: String
        get() = "${firstName} ${lastName}"

    /**
     * Callers get an empty list when the backing value is null, and they never see the nullable
     * field.
     */
    val savedSchools: List<ResourceItem.School>
        get() = _savedSchools ?: listOf()

    override fun toString(): String {
        return "User(id=$id, email=$email, joined=$joined, hasPassword=$hasPassword, firstName=$firstName, lastName=$lastName, zip=$zip, unreadAlertCount=$unreadAlertCount, earnings=$earnings, _savedSchools=$_savedSchools, currentSchool=$currentSchool, currentSchoolAttributionNote=$currentSchoolAttributionNote, currentSchoolAttributionSelection=$currentSchoolAttributionSelection, linkedAccountsCount=$linkedAccountsCount, coordinatorSchoolId=$coordinatorSchoolId)"
    }

    // Parcelable implementation
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
    override fun describeContents(): Int {
        return 0
    }
    class UserCreator : Parcelable.Creator<User> {
        override fun createFromParcel(source: Parcel): User {
            val id: String = source.readString()!!
            val email: String = source.readString()!!
            val joined = source.readSerializable() as ZonedDateTime
            // The boolean is stored as 1 or 0, and any nonzero int reads back as true.
            val hasPassword: Boolean = source.readInt() != 0
            val firstName: String = source.readString()!!
            val lastName: String = source.readString()!!
            // Nullable strings need no presence flag, because readString returns the null that
            // writeString recorded.
            val zip: String? = source.readString()
            val unreadAlertCount: Int = source.readInt()
            val earnings: MyEarnings = MyEarnings.CREATOR.createFromParcel(source)
            // The presence flag comes first, and only when it is nonzero do the size and that many
            // School records follow. For example, flag 1 and size 2 are followed by two schools.
            val savedSchools: List<ResourceItem.School>?  = if (source.readInt() == 0) null else {
                val schoolSize: Int = source.readInt()
                mutableListOf<ResourceItem.School>().apply {
                    repeat(schoolSize) {
                        this.add(ResourceItem.School.CREATOR.createFromParcel(source))
                    }
                }
            }
            val currentSchool = ResourceItem.SchoolWithEarnings.CREATOR.createFromParcel(source)
            val currentSchoolAttributionNote: String?  = source.readString()
            // The selection is read only when its flag is nonzero; otherwise no CreditOption bytes
            // were written.
            val currentSchoolAttributionSelection: CreditOption? = if (source.readInt() == 0) null else CreditOption.CREATOR.createFromParcel(source)
            // A null count is stored as the single int 0, while a count of 5 is stored as 1
            // followed by 5.
            val linkedAccountsCount: Int? = if (source.readInt() == 0) null else source.readInt()
            val coordinatorSchoolId: Int? = if (source.readInt() == 0) null else source.readInt()
            
            return User(id, email, joined, hasPassword, firstName, lastName, zip, unreadAlertCount,
                    earnings, savedSchools, currentSchool, currentSchoolAttributionNote,
                    currentSchoolAttributionSelection, linkedAccountsCount, coordinatorSchoolId)
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)

    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(email)
            writeSerializable(joined)
            writeInt(if (hasPassword) 1 else 0) // to map our boolean to we have to do the casting
            writeString(firstName)
            writeString(lastName)
            writeString(zip)
            writeInt(unreadAlertCount)
            earnings.writeToParcel(this, flags)
            // ssParcel is reused below for the attribution selection flag, and only the value
            // written each time matters.
            var ssParcel: Int = if (_savedSchools != null) 1 else 0
            writeInt(ssParcel)
            if (_savedSchools != null) {
                // The size goes before the schools so the reader knows how many records to read.
                writeInt(_savedSchools.size)
                _savedSchools.forEach { it.writeToParcel(this, flags ) }
            }
            currentSchool.writeToParcel(this, flags)
            writeString(currentSchoolAttributionNote)
            ssParcel = if (currentSchoolAttributionSelection != null) 1 else 0
            writeInt(ssParcel)
            if (currentSchoolAttributionSelection != null) {
                currentSchoolAttributionSelection.writeToParcel(this, flags)
            }
            // The nullable ints use the flag-then-value layout that createFromParcel expects, so
            // no placeholder value is written for null.
            if (linkedAccountsCount != null) {
                writeInt(1)
                writeInt(linkedAccountsCount)
            } else {
                writeInt(0)
            }
            if (coordinatorSchoolId != null) {
                writeInt(1)
                writeInt(coordinatorSchoolId)
            } else {
                writeInt(0)
            }
        }
    }
}
