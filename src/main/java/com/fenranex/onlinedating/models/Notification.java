/*
 * Parse model for a notification record. It holds constants for the type strings, integer request
 * codes and column keys, plus the in-app channel name and id. find loads one notification by id
 * with its topic, user and the user's profile photo included. isAvailableNotificationType checks a
 * type against the short list from getAvailableTypes. Instance methods read the type, user, seen
 * flag and last update time, and setSeen changes the seen flag.
 */
package com.fenranex.onlinedating.models;

import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ParseClassName("Notification")
public class Notification extends ParseObject {

    /**
     * Thirteen distinct values running from 1001 to 1013.
     */
    public static final int NOTIFICATION_REQUEST_CODE_NEWS = 1001;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY = 1002;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY_VOTE = 1003;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_PORTAL_TOPIC = 1004;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MESSAGE = 1005;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_FAVORITE = 1006;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_CONVERSATION_GROUP_MESSAGE = 1007;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_PROFILE_VISITED = 1008;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MATCH = 1009;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MATCH_REMINDER = 1010;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_FOLLOWING_FEED_POST = 1011;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_FOLLOWER = 1012;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_LIKE = 1013;

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NEW_MESSAGE = "newMessage";
    public static final String TYPE_NEW_TOPIC_REPLY = "newTopicReply";
    public static final String TYPE_NEW_TOPIC_FAVORITE = "newTopicFavorite";
    public static final String TYPE_NEW_TOPIC_REPLY_VOTE = "newTopicReplyVote";
    public static final String TYPE_NEW_CONVERSATION_GROUP_MESSAGE = "newConversationGroupMessage";
    public static final String TYPE_NEW_PROFILE_VISITED = "newProfileVisited";
    public static final String TYPE_NEW_MATCH = "newMatch";
    public static final String TYPE_NEW_MATCH_REMINDER = "newMatchReminder";
    public static final String TYPE_NEW_FOLLOWING_FEED_POST = "newFollowingFeedPost";
    public static final String TYPE_NEW_LIKE = "newLike";
    public static final String TYPE_NEW_FOLLOWER = "newFollower";
    public static final String TYPE_NEW_PORTAL_TOPIC = "newPortalTopic";

    public static final String FIELD_TYPE = "type";
    public static final String FIELD_USER = "user";
    public static final String FIELD_LAST_UPDATED_AT = "lastUpdatedAt";
    public static final String FIELD_SEEN = "seen";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_FORUM = "forum";
    public static final String FIELD_TOPIC = "topic";
    public static final String FIELD_TARGET = "target";

    /**
     * Resolved once, when the class is initialised. The Application instance must therefore exist
     * before Notification is first used.
     */
    public static final String CHANNEL_NAME_IN_APP = Application.Companion.getInstance().getString(R.string.in_app_notifications);
    public static final String CHANNEL_ID_IN_APP = "ChannelIdForegroundDefault";

    public static void addQueryIncludeFields(ParseQuery<Notification> query) {
        query.include(FIELD_TOPIC);
        query.include(FIELD_USER);
        // The dotted key also fetches the user's profilePhoto pointer.
        query.include(FIELD_USER + ".profilePhoto");
    }

    public static void find(final String objectId, final GetCallback<Notification> callback) {
        ParseQuery<Notification> query = ParseQuery.getQuery(Notification.class);
        addQueryIncludeFields(query);
        query.getInBackground(objectId, callback);
    }

    /**
     * Only four of the thirteen types are listed, and a new list is built on each call.
     */
    public static List<String> getAvailableTypes() {
        List<String> list = new ArrayList<>();
        list.add(TYPE_NEW_TOPIC_REPLY);
        list.add(TYPE_NEW_TOPIC_FAVORITE);
        list.add(TYPE_NEW_TOPIC_REPLY_VOTE);
        list.add(TYPE_NEW_PROFILE_VISITED);
        return list;
    }

    /**
     * Scans the list in order. A null or unlisted type returns false, because equals never matches
     * it.
     */
    public static boolean isAvailableNotificationType(String type) {
        for (String notificationType : getAvailableTypes()) {
            if (notificationType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public Date getLastUpdatedAt() {
        return getDate(FIELD_LAST_UPDATED_AT);
    }

    /**
     * getBoolean yields false when the column is missing, so an unset flag reads as unseen.
     */
    public boolean getSeen() {
        return getBoolean(FIELD_SEEN);
    }

    public String getType() {
        return getString(FIELD_TYPE);
    }

    public User getUser() {
        return (User) getParseObject(FIELD_USER);
    }

    public void setSeen(boolean seen) {
        // Only changes the local value; the caller must save to persist it.
        put(FIELD_SEEN, seen);
    }

}
