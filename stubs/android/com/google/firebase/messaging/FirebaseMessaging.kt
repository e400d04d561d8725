// Stands in for FirebaseMessaging (firebase-messaging is served without the Firebase Installations and
// IID parts it loads, so it cannot start here): no push service is reachable, so the device's token
// is one made for this process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken = "local-" + UUID.randomUUID()

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
