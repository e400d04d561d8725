package com.fenranex.onlinedating.libs

import android.util.Patterns

/**
 * String checks and conversions.
 */
object StringHelper {

    @JvmStatic
    fun checkEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The form the settings functions store booleans in: "true" or "false". */
    @JvmStatic
    fun booleanToString(value: Boolean): String = value.toString()

    @JvmStatic
    fun getEmojiByUnicode(unicode: Int): String = String(Character.toChars(unicode))
}
