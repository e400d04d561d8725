/*
 * Copies a location fragment's distance and its optional country and city into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.LocationFragment

class Location(location: LocationFragment) {
    val distance: Int = location.distance
    val country: String? = location.country
    val city: String? = location.city
}
