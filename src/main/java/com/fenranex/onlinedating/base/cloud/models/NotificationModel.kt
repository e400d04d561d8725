package com.fenranex.onlinedating.base.cloud.models

/**
 * A notification the logged user has seen.
 */
class NotificationModel(val id: String, val seen: Boolean)
