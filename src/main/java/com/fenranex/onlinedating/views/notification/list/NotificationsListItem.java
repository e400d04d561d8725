/*
 * Wraps one row of the notifications list. Each row holds either a native ad or a notification,
 * plus a Type that tells which kind it is. The ad constructor always sets NATIVE_AD, and the
 * notification constructor maps the notification's type string onto the enum.
 */
package com.fenranex.onlinedating.views.notification.list;

import com.fenranex.onlinedating.base.ads.nativead.NativeAd;
import com.fenranex.onlinedating.models.Notification;

public class NotificationsListItem {

    public enum Type {
        NEW_TOPIC_REPLY,
        NEW_TOPIC_REPLY_VOTE,
        NEW_TOPIC_FAVORITE,
        NEW_PROFILE_VISITED,
        NATIVE_AD
    }
    private Type type;
    private NativeAd nativeAd;
    private Notification notification;

    public NotificationsListItem(final NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.type = Type.NATIVE_AD;
    }

    /**
     * The four known strings map one-to-one onto the enum. Any other string leaves type null, and
     * nativeAd stays null in every item built here.
     */
    public NotificationsListItem(final Notification notification) {
        this.notification = notification;

        if(notification.getType().equals("newTopicReply")){
            this.type = Type.NEW_TOPIC_REPLY;
        }else if(notification.getType().equals("newTopicReplyVote")){
            this.type = Type.NEW_TOPIC_REPLY_VOTE;
        }else if(notification.getType().equals("newTopicFavorite")){
            this.type = Type.NEW_TOPIC_FAVORITE;
        }else if(notification.getType().equals("newProfileVisited")){
            this.type = Type.NEW_PROFILE_VISITED;
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public Notification getNotification() {
        return notification;
    }

    public Type getType() {
        return type;
    }
}
