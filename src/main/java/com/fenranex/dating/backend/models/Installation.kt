/*
 * Copies an installation fragment's id and its creation and update times into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.InstallationFragment
import org.joda.time.DateTime

class Installation(installation: InstallationFragment) {
    val id: String = installation.id
    val createdAt: DateTime = installation.createdAt
    val updatedAt: DateTime = installation.updatedAt
}
