/*
 * Defines the parcelable outcomes a school search screen can hand back, the arguments it is
 * launched with, and a FragmentFactory extension that builds that screen. The outcomes form a
 * sealed hierarchy split into selection outcomes (canceled, or a chosen school) and save outcomes
 * (canceled or completed), so a receiver can match them exhaustively with `when`. The singleton
 * outcomes implement Parcelable by hand: each writes one int marker, and its creator reads that
 * int back and returns the same object, so identity survives a parcel round trip. newFragment
 * creates the fragment by class name and attaches SchoolSearchArguments under a fixed bundle key,
 * which is the key needed to read them back.
 */
package com.tornedex.btfe.navigation.intent

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.tornedex.btfe.models.ResourceItem
import kotlinx.parcelize.Parcelize

object SchoolSearchNavigation {
  sealed class SchoolSearchResult : Parcelable {

    sealed class SelectionResult : SchoolSearchResult() {

      /**
       * Parcels as exactly one int, so createFromParcel must consume exactly one int to keep the
       * parcel position aligned for any data written after it.
       */
      object CanceledSelection : SelectionResult() {
        override fun writeToParcel(out: Parcel, flags: Int) {
          // Marker for the singleton instance; nothing else is written
          out.writeInt(1)
        }

        /**
         * Equality is by type rather than reference, and hashCode is a fixed constant to match, so
         * any instance of this type compares equal to the singleton.
         */
        override fun equals(other: Any?) = this === other || other is CanceledSelection

        override fun hashCode() = -498001158

        override fun toString() = "Canceled"

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CanceledSelection> {
          override fun createFromParcel(source: Parcel): CanceledSelection {
            // The marker is read and discarded only to advance the parcel cursor; returning the
            // singleton keeps `===` checks valid after unparceling.
            source.readInt()
            return CanceledSelection
          }

          override fun newArray(size: Int) = arrayOfNulls<CanceledSelection>(size)
        }
      }

      /**
       * Parcelize generates the parcel code here, so ResourceItem.School must itself be a type
       * Parcelize can write.
       */
      @Parcelize
      data class SchoolChosen(val school: ResourceItem.School) : SelectionResult()
    }

    sealed class SaveResult : SchoolSearchResult() {

      /**
       * Uses the same one-int parcel scheme as CanceledSelection; toString also returns
       * "Canceled", so only the type tells the two apart.
       */
      object CanceledSave : SaveResult() {
        override fun writeToParcel(out: Parcel, flags: Int) {
          // Marker for the singleton instance; nothing else is written
          out.writeInt(1)
        }

        override fun equals(other: Any?) = this === other || other is CanceledSave

        override fun hashCode() = 1443778284

        override fun toString() = "Canceled"

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CanceledSave> {
          override fun createFromParcel(source: Parcel): CanceledSave {
            source.readInt()
            return CanceledSave
          }

          override fun newArray(size: Int) = arrayOfNulls<CanceledSave>(size)
        }
      }

      /**
       * Also uses the one-int scheme; its creator returns this same object.
       */
      object CompletedSave : SaveResult() {
        override fun writeToParcel(out: Parcel, flags: Int) {
          // Marker for the singleton instance; nothing else is written
          out.writeInt(1)
        }

        override fun equals(other: Any?) = this === other || other is CompletedSave

        override fun hashCode() = -72059304

        override fun toString() = "Completed"

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CompletedSave> {
          override fun createFromParcel(source: Parcel): CompletedSave {
            source.readInt()
            return CompletedSave
          }

          override fun newArray(size: Int) = arrayOfNulls<CompletedSave>(size)
        }
      }
    }
  }

  @Parcelize
  data class SchoolSearchArguments(
    val filterToTitle1: Boolean,
    val isInRegFlow: Boolean,
    val schoolSearchMode: SchoolSearchMode
  ) : Parcelable

  enum class SchoolSearchMode {
    RETURN_SCHOOL_AS_RESULT, UPDATE_USER_PROFILE
  }

  /**
   * Inside this extension, javaClass is the receiver factory's class, so its ClassLoader loads the
   * fragment; `!!` throws if that loader is null. Because the class is named by string, a renamed
   * or moved fragment class is not caught at compile time and fails only when instantiate runs.
   */
  fun FragmentFactory.newFragment(
    filterToTitle1: Boolean,
    isInRegFlow: Boolean,
    schoolSearchMode: SchoolSearchMode
  ): Fragment =
      instantiate(javaClass.classLoader!!,
          "com.tornedex.btfe.changeschool.ui.fragment.SchoolSearchFragment").apply {
        // Any arguments the new fragment already had are replaced by this Bundle.
        arguments = Bundle().apply {
          putParcelable("school_searchi_key_args",
              SchoolSearchArguments(filterToTitle1, isInRegFlow, schoolSearchMode))
        }
      }

}
