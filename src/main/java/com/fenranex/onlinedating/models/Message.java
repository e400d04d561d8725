/*
 * Parse model for a chat message of type text, photo or video, linked to a conversation and its
 * sending user. The init methods fill a new message for the logged-in user. find and findAsync
 * fetch one message by id with its related objects included. saveEventuallyAndPin saves the
 * message and then pins it. toRoomMessage flattens it into a RoomMessage keyed by message id and
 * conversation id, and getSubtitle gives a short label for it.
 */
package com.fenranex.onlinedating.models;

import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.models.room.RoomMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.bolts2.RxTask;

@ParseClassName("Message")
public class Message extends ParseObject {

    public static final String TYPE_TEXT = "text";

    public static final String TYPE_PHOTO = "photo";

    public static final String TYPE_VIDEO = "video";

    public static final String FIELD_BODY = "body";

    public static final String FIELD_CONVERSATION = "conversation";

    public static final String FIELD_TYPE = "type";

    public static final String FIELD_USER = "user";

    public static final String FIELD_PHOTO = "photo";

    public static final String FIELD_CREATED_ON_SERVER_AT = "createdOnServerAt";

    public static final String FIELD_VIDEO = "video";

    private void setPhoto(Photo photo) {
        put(FIELD_PHOTO, photo);
    }

    /**
     * The dotted key also fetches the sender's profilePhoto pointer, so callers can read it
     * without another query.
     */
    public static void addIncludes(ParseQuery<Message> query) {
        query.include(FIELD_CONVERSATION);
        query.include(FIELD_USER);
        query.include(FIELD_USER + ".profilePhoto");
        query.include(FIELD_PHOTO);
        query.include(FIELD_VIDEO);
    }

    public static void find(String objectId, GetCallback<Message> callback) {
        ParseQuery<Message> query = ParseQuery.getQuery(Message.class);
        addIncludes(query);
        query.getInBackground(objectId, callback);
    }

    public static Single<Message> findAsync(String objectId) {
        ParseQuery<Message> query = ParseQuery.getQuery(Message.class);
        addIncludes(query);
        // RxTask adapts the Parse Bolts task into an RxJava Single that emits the message or an
        // error.
        return RxTask.single(query.getInBackground(objectId));
    }

    /**
     * Returns a new list on each call, so callers may modify it.
     */
    public static List<String> getTypes() {
        List<String> options = new ArrayList<>();
        options.add(TYPE_TEXT);
        options.add(TYPE_PHOTO);
        options.add(TYPE_VIDEO);
        return options;
    }

    public String getBody() {
        return getString(FIELD_BODY);
    }

    public Conversation getConversation() {
        return (Conversation) getParseObject(FIELD_CONVERSATION);
    }

    public Date getCreatedOnServerAt() {
        // Server time is preferred. Without it the method falls back to getCreatedAt, which stays
        // null until the first save.
        if (getDate(FIELD_CREATED_ON_SERVER_AT) != null) {
            return getDate(FIELD_CREATED_ON_SERVER_AT);
        } else {
            return getCreatedAt();
        }
    }

    /**
     * Sets no conversation or ACL, so the message carries only its text, type and sender.
     */
    public void initFakeText(String body) {
        setBody(body);
        setType(TYPE_TEXT);
        setUser(User.Companion.getLoggedUser());
    }

    public void initPhoto(Conversation conversation, Photo photo) {
        // The message takes the conversation's ACL instead of a default one.
        setACL(conversation.getConversationACL());
        setPhoto(photo);
        setType(TYPE_PHOTO);
        setUser(User.Companion.getLoggedUser());
        setConversation(conversation);
    }

    public void initText(Conversation conversation, String body) {
        setACL(conversation.getConversationACL());
        setBody(body);
        setType(TYPE_TEXT);
        setUser(User.Companion.getLoggedUser());
        setConversation(conversation);
    }

    public void saveEventuallyAndPin() {
        saveEventuallyAndPin(null);
    }

    public void setBody(String value) {
        put(FIELD_BODY, value);
    }

    public void setConversation(Conversation conversation) {
        put(FIELD_CONVERSATION, conversation);
    }

    public void setType(String value) {
        put(FIELD_TYPE, value);
    }

    public void setUser(User user) {
        put(FIELD_USER, user);
    }

    public RoomMessage toRoomMessage(String conversationId) {
        // Unsaved messages have no objectId yet and get an empty id.
        String id = getObjectId() != null ? getObjectId() : "";

        RoomMessage roomMessage = new RoomMessage(id, conversationId);
        roomMessage.setType(getType());
        // A sender must be set here; each of the three init methods sets one.
        roomMessage.setUserId(getUser().getObjectId());

        if (getBody() != null) {
            roomMessage.setBody(getBody());
        }

        if (getPhoto() != null) {
            roomMessage.setPhotoId(getPhoto().getObjectId());
            roomMessage.setPhotoThumbnailUrl(getPhoto().getThumbnailUrl());
            roomMessage.setPhotoOriginalUrl(getPhoto().getOriginalUrl());
        }

        if (getVideo() != null) {
            // Only the video's id is copied, unlike photos, which also carry both file URLs.
            roomMessage.setVideoId(getVideo().getObjectId());
        }

        roomMessage.setCreatedAt(getCreatedOnServerAt());

        return roomMessage;
    }

    public String getSubtitle() {
        // A missing or unknown type gives an empty subtitle. A text message returns its body,
        // which may itself be null.
        if (getType() == null) {
            return "";
        }

        if (getType().equals(Message.TYPE_TEXT)) {
            return getBody();
        } else if (getType().equals(Message.TYPE_PHOTO)) {
            return Application.Companion.getInstance().getString(R.string.image);
        } else if (getType().equals(Message.TYPE_VIDEO)) {
            return Application.Companion.getInstance().getString(R.string.video);
        } else {
            return "";
        }
    }

    public void saveEventuallyAndPin(final SaveCallback callback) {
        // The local pin happens only after the save succeeds. The callback receives either the
        // save error or the pin result, and a null callback is allowed.
        this.saveEventually(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e != null) {
                    if (callback != null) {
                        callback.done(e);
                    }
                } else {
                    pinInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (callback != null) {
                                callback.done(e);
                            }
                        }
                    });
                }
            }
        });
    }

    public Photo getPhoto() {
        return (Photo) getParseObject(FIELD_PHOTO);
    }

    public String getType() {
        return getString(FIELD_TYPE);
    }

    public User getUser() {
        // Read through getParseUser, then cast to the app's User subclass.
        return (User) getParseUser(FIELD_USER);
    }

    public Video getVideo() {
        return (Video) getParseObject(FIELD_VIDEO);
    }
}
