/*
 * Parcelable analytics event: writeToParcel flattens the fields into a Parcel in a fixed order,
 * and AnalyticsEventCreator reads them back in that same order to rebuild the event.
 */
package com.livefront.debugger.analytics

import android.os.Parcel
import android.os.Parcelable

data class DebuggerAnalyticsEvent(
  val eventName: String,
  val contextualInformation: Map<String, String> = mapOf(),
  val identifier: String? = null,
  val provider: String? = null,
  val eventColor: Int? = null,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DebuggerAnalyticsEvent> = AnalyticsEventCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(eventName)
    // The entry count goes first so the reader knows how many key/value string pairs follow; an
    // empty map writes 0 and no pairs.
    out.writeInt(contextualInformation.size)
    contextualInformation.forEach { (key, value) ->
      out.writeString(key)
      out.writeString(value)
    }
    out.writeString(identifier)
    out.writeString(provider)
    // The nullable colour is written as a flag and a value: null writes only 0, while a colour of
    // 5 writes 1 then 5.
    if (eventColor == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(eventColor)
    }
  }

  class AnalyticsEventCreator : Parcelable.Creator<DebuggerAnalyticsEvent> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): DebuggerAnalyticsEvent {
      val eventName = parcel.readString()
      val contextualInformationSize = parcel.readInt()
      val contextualInformation = LinkedHashMap<String?, String?>(contextualInformationSize)
      repeat(contextualInformationSize) { _ ->
        contextualInformation[parcel.readString()] = parcel.readString()
      }
      // Arguments are evaluated in order, so identifier, provider and the colour flag are read in
      // the order they were written after the map.
      return DebuggerAnalyticsEvent(
        eventName = eventName!!,
        contextualInformation = contextualInformation as Map<String, String>,
        identifier = parcel.readString(),
        provider = parcel.readString(),
        eventColor = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<out DebuggerAnalyticsEvent?> {
      return arrayOfNulls(size)
    }
  }
}
