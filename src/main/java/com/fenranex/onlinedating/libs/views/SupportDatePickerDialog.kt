package com.fenranex.onlinedating.libs.views

import android.app.DatePickerDialog
import android.content.Context

/**
 * A date picker for birthdays: it can't go past today.
 */
class SupportDatePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    year: Int,
    month: Int,
    dayOfMonth: Int
) : DatePickerDialog(context, listener, year, month, dayOfMonth) {

    init {
        datePicker.maxDate = System.currentTimeMillis()
    }
}
