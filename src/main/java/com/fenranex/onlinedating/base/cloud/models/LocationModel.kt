/*
 * Keeps the location fragment and parses its ISO updatedAt into a Date at construction.
 */
package com.fenranex.onlinedating.base.cloud.models

import com.fenranex.onlinedating.inlines.dateFromISOString
import fragment.LocationFieldsFragment
import java.util.Date

class LocationModel(val data: LocationFieldsFragment) {
    var updatedAt: Date? = data.updatedAt.dateFromISOString()
}
