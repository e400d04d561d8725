package com.fenranex.onlinedating.libs

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.models.User

/**
 * Texts built from user data, with the user's name in bold.
 */
object AppStringsHelper {

    /** "<b>Name</b> ha visitado tu perfil"; an unknown name reads as anonymous. */
    fun getBodyForNewProfileVisit(displayName: String?): CharSequence {
        val context = Application.instance
        val name = if (displayName.isNullOrEmpty()) context.getString(R.string.anonymous) else displayName
        val text = SpannableStringBuilder(context.getString(R.string.visited_your_profile, name))
        val start = text.indexOf(name)
        if (start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    fun getBodyForNewProfileVisited(user: User): CharSequence = getBodyForNewProfileVisit(user.displayName)
}
