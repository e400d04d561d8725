package com.fenranex.onlinedating.views.user.settings

import androidx.appcompat.widget.SwitchCompat

/**
 * One row of a settings list: a category header, or an option (switch, sub-menu, check or seek
 * bar) with an id that the screen's listeners match. `name` is the title under another name.
 */
class SettingsItem(
    val type: Type,
    val id: Int = 0,
    title: String? = null,
    var description: String? = null,
    var value: Boolean = false,
    val iconId: Int = 0,
    name: String? = null
) {
    enum class Type { CATEGORY, OPTION_SWITCH, OPTION_SUB_MENU, OPTION_CHECK, OPTION_SEEKBAR }

    val title: String? = title ?: name

    /** The switch this row is bound to, set when a switch row is bound. */
    lateinit var switchCompat: SwitchCompat

    constructor(type: Type, title: String) : this(type, 0, title)

    constructor(type: Type, id: Int, title: String, value: Boolean) : this(type, id, title, null, value)
}
