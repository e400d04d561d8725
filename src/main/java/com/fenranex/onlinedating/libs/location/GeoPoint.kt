/*
 * Holds one latitude and longitude pair, compared by value.
 */
package com.fenranex.onlinedating.libs.location

data class GeoPoint(val latitude: Double, val longitude: Double)
