/*
 * Groups the credentials and profile fields needed to sign up with email and password.
 */
package com.fenranex.dating.backend.controller

import com.backend.type.ProfileSettingsGender
import org.joda.time.DateTime

data class SignUpWithEmailAndPasswordData(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val birthday: DateTime,
    val gender: ProfileSettingsGender
)
