/*
 * Builds the JSON profile-update payload, which has nested personal, credentials, current-school
 * id and preferences sections. Each factory method fills only the sections that one edit touches
 * and leaves the others null. When a section is partly edited, the factory copies the missing
 * fields from the current User so that the personal block is sent whole.
 */
package com.tornedex.btfe.network.request

import com.tornedex.btfe.models.EmailPreferences
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.models.User
import com.tornedex.btfe.service.repository.SignUpForm
import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("personal")
    private val personal: UpdateProfilePersonal?,
    @SerializedName("credentials")
    private val credentials: UpdateProfileCredentials?,
    @SerializedName("currentSchool")
    private val currentSchoolId: Int?,
    @SerializedName("preferences")
    private val preferences: EmailPreferences?
) {
    companion object Factory {

        fun ofEmail(email: String): UpdateProfileRequest {
            return UpdateProfileRequest(null, UpdateProfileCredentials(email, null, null),
                null, null)
        }

        /**
         * Zip is copied from currentUser, so a null user gives a null zip next to the new names.
         */
        fun ofPersonal(currentUser: User?, firstName: String, lastName: String):
                UpdateProfileRequest {
            return UpdateProfileRequest(UpdateProfilePersonal(firstName, lastName, currentUser?.zip),
                null, null, null)
        }

        fun ofPasswordChange(currentUser: User?, currentPassword: String, newPassword: String):
                UpdateProfileRequest {
            // If the user or its email is null, credentials stay null and neither password is
            // sent.
            val credentials = currentUser?.email?.let {
                UpdateProfileCredentials(it, currentPassword, newPassword)
            }
            return UpdateProfileRequest(null, credentials, null, null)
        }

        /**
         * Creates an update profile request for changing the current school.
         * @param school School to set as current.
         */
        fun ofSchool(school: ResourceItem): UpdateProfileRequest {
            return UpdateProfileRequest(null, null, school.id,
                null)
        }

        /**
         * Works like ofPersonal with the roles swapped: the names come from currentUser and only
         * the zip is new.
         */
        fun ofZip(currentUser: User?, zip: String): UpdateProfileRequest {
            return UpdateProfileRequest(UpdateProfilePersonal(currentUser?.firstName,
                currentUser?.lastName, zip), null, null, null)
        }

        /**
         * Creates an update profile request from the save profile form.
         * @param form Signup information form of user's changes.
         */
        fun fromSignUpForm(form: SignUpForm): UpdateProfileRequest {
            val schoolId = form.selectedSchool?.id
            // Credentials are sent only when the form has an email, and they never carry password
            // fields.
            val credentials = form.email?.let { UpdateProfileCredentials(it, null, null) }
            return UpdateProfileRequest(UpdateProfilePersonal(form.firstName, form.lastName,
                form.zipCode), credentials, schoolId, null)
        }
    }
}
