package com.fenranex.onlinedating.notification.external.firebase

import android.content.Intent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.notification.external.OnPushPayloadBroadcastReceiver
import com.fenranex.onlinedating.notification.external.OnPushReceive
import com.fenranex.onlinedating.notification.sync.RemoteConversationSync
import com.fenranex.onlinedating.views.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

/**
 * Receives the app's push messages and its device token from Firebase Cloud Messaging.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The data becomes the JSON payload (values holding a JSON object, like "extras", as objects);
     * OnPushReceive posts its notification, whose tap opens MainActivity, the screen in front
     * hears of it too, and a new message's conversation is synced into Room.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = JSONObject()
        message.data.forEach { (key, value) ->
            data.put(key, if (value.trimStart().startsWith("{")) JSONObject(value) else value)
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        OnPushReceive(this, intent, data)
        OnPushPayloadBroadcastReceiver.getInstance().send(this, data)
        RemoteConversationSync.instance.sync(data)
    }

    /** Keeps the token and saves it on the Parse installation once the network is there. */
    override fun onNewToken(token: String) {
        SharedPreferencesHelper.instance.fcmPushToken = token
        val request = OneTimeWorkRequest.Builder(ParseInstallationTokenWorker::class.java)
            .setInputData(Data.Builder().putString(ParseInstallationTokenWorker.PARAM_TOKEN, token).build())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(ParseInstallationTokenWorker.TAG)
            .build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork(ParseInstallationTokenWorker.TAG, ExistingWorkPolicy.REPLACE, request)
    }
}
