/*
 * Parses a push payload JSON object into a typed notification as soon as it is constructed. Only a
 * type of "newMessage" is recognised; any other or absent type leaves type as NONE and every other
 * field null.
 */
package com.fenranex.onlinedating.notification

import org.json.JSONException
import org.json.JSONObject

class PayloadNotification(private val payload: JSONObject) {

    enum class Type {
        NEW_MESSAGE, NONE
    }
    class Extras {
        var profilePhotoUrl = ""
        var displayName = ""
        var messageType = ""
        var body = ""

        /**
         * Each of the four keys is optional; a missing one keeps its empty-string default.
         */
        @Throws(JSONException::class)
        fun setup(data: JSONObject) {
            if (data.has("profilePhotoUrl")) {
                profilePhotoUrl = data.getString("profilePhotoUrl")
            }
            if (data.has("displayName")) {
                displayName = data.getString("displayName")
            }
            if (data.has("messageType")) {
                messageType = data.getString("messageType")
            }
            if (data.has("body")) {
                body = data.getString("body")
            }
        }
    }

    var type: Type = Type.NONE
    private val typeKey = "type"
    private val conversationIdKey = "conversationId"
    private val messageIdKey = "messageId"
    private val extrasKey = "extras"
    private val newMessageType = "newMessage"
    var extras: Extras? = null
    var conversationId: String? = null
    var messageId: String? = null

    private fun parseNewMessage() {
        type = Type.NEW_MESSAGE
        // conversationId and messageId are required: getString throws JSONException if either is
        // missing, and the exception escapes the constructor. extras stays null when absent.
        conversationId = payload.getString(conversationIdKey)
        messageId = payload.getString(messageIdKey)
        if (payload.has(extrasKey)) {
            val extras = Extras()
            val jsonObject = payload.getJSONObject(extrasKey)
            extras.setup(jsonObject)
            this.extras = extras
        }
    }

    init {
        if (payload.has(typeKey)) {
            when (payload.getString(typeKey)) {
                newMessageType -> {
                    parseNewMessage()
                }
            }
        }
    }
}
