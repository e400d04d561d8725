/*
 * Copies a portal fragment's id, app id and its androidAdsPlatformOrder list into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.PortalFragment

class Portal(portal: PortalFragment) {
    val id: String = portal.id
    val appId: String = portal.appId
    val androidAdsPlatformOrder: List<String> = portal.androidAdsPlatformOrder
}
