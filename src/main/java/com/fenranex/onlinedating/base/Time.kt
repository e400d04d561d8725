package com.fenranex.onlinedating.base

import java.util.Date
import org.ocpsoft.prettytime.PrettyTime

/**
 * The server's clock as seen from this device: built from the server's current time, it keeps the
 * offset between the two clocks and moves server times onto the device's clock.
 */
class Time(serverNow: Date) {
    private val offset = serverNow.time - Date().time

    fun serverTimeToLocalTime(date: Date) = Date(date.time - offset)

    /** A server time as relative words, e.g. "dentro de 3 meses". */
    fun prettyTime(date: Date): String = PrettyTime().format(serverTimeToLocalTime(date))
}
