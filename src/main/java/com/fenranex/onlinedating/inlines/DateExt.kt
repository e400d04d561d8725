package com.fenranex.onlinedating.inlines

import java.util.Date
import org.joda.time.DateTime

/** Parses an ISO-8601 date-time (a Date or epoch millis pass through); null gives the current time. */
fun dateFromISOString(value: Any?): Date = DateTime(value).toDate()

@JvmName("dateFromISOStringExt")
fun Any?.dateFromISOString(): Date = dateFromISOString(this)
