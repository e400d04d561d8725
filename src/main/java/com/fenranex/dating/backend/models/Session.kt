/*
 * Copies a session fragment's user id, session token and expiry time into a plain model.
 */
package com.fenranex.dating.backend.models

import com.backend.fragment.SessionFragment
import org.joda.time.DateTime

class Session(session: SessionFragment) {
    val userId: String = session.userId
    val sessionToken: String = session.sessionToken
    val expiresAt: DateTime = session.expiresAt
}
