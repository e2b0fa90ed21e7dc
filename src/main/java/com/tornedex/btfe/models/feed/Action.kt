/*
 * Carries an action's label and URL, mapped from JSON by Gson, as a Parcelable whose two strings
 * are written and read in the same order.
 */
package com.tornedex.btfe.models.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Action linking to a website
 * @property actionText Text of the action
 * @property actionUrl URL the action refers to
 */
data class Action(
    @SerializedName("actionText") private val actionText: String,
    @SerializedName("actionUrl") private val actionUrl: String,
) : Parcelable {
    /**
     * Both fields are non-null, so if the parcel yields a null string, !! throws a
     * NullPointerException instead of building an Action with a missing field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionText)
        parcel.writeString(actionUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Action(actionText=$actionText, actionUrl=$actionUrl)"
    }

    /**
     * These public getters give read access to the private constructor properties.
     */
    fun getActionText(): String {
        return actionText
    }

    fun getActionUrl(): String {
        return actionUrl
    }

    companion object CREATOR: Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
