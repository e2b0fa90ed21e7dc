package com.tornedex.btfe.network.response

val List<RegistrationError>.firstNameErrors
	get() = filter { it.fieldId == "6180c93d-8401-406b-ade9-37837d6e5b73" }

val List<RegistrationError>.lastNameErrors
	get() = filter { it.fieldId == "a215d94b-2061-4bba-8438-a50443584676" }

val List<RegistrationError>.emailErrors
	get() = filter { it.fieldId == "20548f2e-3d18-44d0-902c-59b941ded6dd" }

val List<RegistrationError>.zipCodeErrors
	get() = filter { it.fieldId == "a2c0dda0-38cc-42c1-ba50-c80bb87e846d" }

val List<RegistrationError>.birthdayErrors
	get() = filter { it.fieldId == "50e0a718-c5df-49c8-a864-f58906e28330" }

/**
 * True only when the birthday field fails the minimum-age rule; other birthday errors leave this
 * false.
 */
val List<RegistrationError>.minAgeNotMetError
	get() = any { it.fieldId == "50e0a718-c5df-49c8-a864-f58906e28330" && it.ruleId == "minimum.age.rule" }

/**
 * Matched by rule id, not field id, so both invalid and expired referral codes land here.
 */
val List<RegistrationError>.referralCodeErrors
	get() = filter { it.ruleId == "referral.code.rule" || it.ruleId == "referral.code.expired.rule" }

val List<RegistrationError>.isSystemError
	get() = any { it.ruleId == "system.internalerror" }
