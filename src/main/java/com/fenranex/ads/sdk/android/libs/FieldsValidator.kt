/*
 * Collects named string fields through chained addField calls, and build turns them into an
 * AdException only if some added value was null. Because nullFound and values build up across
 * calls, every field must be added before build is called.
 */
package com.fenranex.ads.sdk.android.libs

import com.fenranex.ads.sdk.android.base.AdException

internal class FieldsValidator(private val CLASS_NAME: String) {

    private var nullFound = false
    private val values = HashMap<String, String>()

    private fun toString(value: Int): String {
        return value.toString() + ""
    }
    private fun toString(value: Boolean): String {
        if (value) return "true"
        return "false"
    }
    private fun toString(value: String?): String {
        return value ?: "null"
    }

    fun addField(key: String, value: String?): FieldsValidator {
        if (value == null) {
            this.nullFound = true
        }
        // A null value is stored as the text "null". A repeated key replaces the earlier value,
        // while nullFound stays true.
        this.values[key] = toString(value)
        return this
    }

    // Returns an error listing every field only when at least one of them was null
    fun build(): AdException? {
        if (!this.nullFound) {
            return null
        }
        var fieldString = "Fields: [ "
        for (entry in this.values) {
            fieldString += ("{ " + entry.key + " => " + entry.value + " } ")
        }
        fieldString += "]"
        return AdException(code = 0, message = CLASS_NAME + "FieldsValidator" + fieldString)
    }
}
