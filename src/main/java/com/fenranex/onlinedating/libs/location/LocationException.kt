/*
 * Exception carrying a numeric error code alongside its message.
 */
package com.fenranex.onlinedating.libs.location

class LocationException(val code: Int, message: String?) : Exception(message)
