/*
 * Parse model for an uploaded image: an original and a thumbnail file with their pixel sizes, plus
 * a type, an owner and optional links to a conversation, portal or message. Each init method sets
 * the type and the logged-in user and picks an ACL. Conversation photos and video photos grant
 * read access to each conversation member. Group and public conversation photos use the user's
 * read-only ACL, and profile photos use the ACL from getReadPublicAccessACL. setOriginal and
 * setThumbnail each store a file with its size. isAllowedForProfile requires both files and
 * ownership by the current user.
 */
package com.fenranex.onlinedating.models;

import com.parse.GetCallback;
import com.parse.ParseACL;
import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

@ParseClassName("Photo")
public class Photo extends ParseObject {

    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_CONVERSATION = "conversation";
    public static final String TYPE_PROFILE_PHOTO = "profilePhoto";
    public static final String TYPE_MESSAGE_PHOTO = "messagePhoto";
    public static final String TYPE_VIDEO_PHOTO = "videoPhoto";

    public static final String FIELD_ORIGINAL_WIDTH = "originalWidth";
    public static final String FIELD_ORIGINAL_HEIGHT = "originalHeight";
    /**
     * setThumbnail and getThumbnailWidth share this key, so a width written there is read back
     * here.
     */
    public static final String FIELD_THUMBNAIL_WIDTH = "thumbnailWith";
    public static final String FIELD_THUMBNAIL_HEIGHT = "thumbnailHeight";
    public static final String FIELD_DELETED = "deleted";
    public static final String FIELD_HIDDEN = "hidden";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_USER = "user";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_MESSAGE = "message";
    public static final String FIELD_ORIGINAL = "original";
    public static final String FIELD_THUMBNAIL = "thumbnail";
    public static final String FIELD_MAIN = "main";
    public static final String FIELD_TOPIC = "topic";
    public static final String FIELD_CONVERSATION = "conversation";
    public static final String FIELD_VIDEO = "video";
    public static final String FIELD_LIKES_COUNT = "likesCount";

    /**
     * Fetches without includes, so pointers such as user come back unfetched.
     */
    public static void findOne(String objectId, GetCallback<Photo> getCallback) {
        ParseQuery.getQuery(Photo.class).getInBackground(objectId, getCallback);
    }

    private void setConversation(Conversation conversation) {
        put(FIELD_CONVERSATION, conversation);
    }

    private void setPortal(Portal portal) {
        put(FIELD_PORTAL, portal);
    }

    private void setType(String type) {
        put(FIELD_TYPE, type);
    }

    private void setUser(User user) {
        put(FIELD_USER, user);
    }

    private ParseFile getOriginalFile() {
        return getParseFile(FIELD_ORIGINAL);
    }

    private ParseFile getThumbnailFile() {
        return getParseFile(FIELD_THUMBNAIL);
    }

    /**
     * Same lookup as the private getOriginalFile, exposed to callers outside the class.
     */
    public ParseFile forceGetOriginal() {
        return getParseFile(FIELD_ORIGINAL);
    }

    public Conversation getConversation() {
        return (Conversation) getParseObject(FIELD_CONVERSATION);
    }

    public int getLikesCount() {
        return getInt(FIELD_LIKES_COUNT);
    }

    public Message getMessage() {
        return (Message) getParseObject(FIELD_MESSAGE);
    }

    public int getOriginalHeight() {
        return getInt(FIELD_ORIGINAL_HEIGHT);
    }

    public int getOriginalWidth() {
        return getInt(FIELD_ORIGINAL_WIDTH);
    }

    public String getOriginalUrl() {
        // Returns null when no original file is stored, so no call is made on a missing file.
        return getOriginalFile() == null ? null : getOriginalFile().getUrl();
    }

    public int getThumbnailHeight() {
        return getInt(FIELD_THUMBNAIL_HEIGHT);
    }

    public String getThumbnailUrl(){
        return getThumbnailFile() == null ? null : getThumbnailFile().getUrl();
    }

    public int getThumbnailWidth() {
        return getInt(FIELD_THUMBNAIL_WIDTH);
    }

    public String getType() {
        return getString(FIELD_TYPE);
    }

    public User getUser() {
        return (User) getParseObject(FIELD_USER);
    }

    public boolean hasThumbnailAndOriginal() {
        return getOriginalFile() != null && getThumbnailFile() != null;
    }

    public void initConversationGroupPhoto(Conversation conversation) {
        // Unlike initConversationPhoto, no members are listed; the ACL comes from
        // User.getReadOnlyACL.
        setType(TYPE_MESSAGE_PHOTO);
        setUser(User.Companion.getLoggedUser());
        setACL(User.Companion.getReadOnlyACL());
        setConversation(conversation);
    }

    public void initConversationPhoto(Conversation conversation) {
        // A fresh ParseACL grants nothing, so only the listed members get read access and no one
        // gets write access.
        ParseACL acl = new ParseACL();
        for (User user : conversation.getUsers()) {
            acl.setReadAccess(user, true);
        }
        setType(TYPE_MESSAGE_PHOTO);
        setUser(User.Companion.getLoggedUser());
        setACL(acl);
        setConversation(conversation);
    }

    public void initConversationVideoPhoto(Conversation conversation) {
        ParseACL acl = new ParseACL();
        for (User user : conversation.getUsers()) {
            acl.setReadAccess(user, true);
        }
        // Differs from initConversationPhoto only in the type it sets.
        setType(TYPE_VIDEO_PHOTO);
        setUser(User.Companion.getLoggedUser());
        setACL(acl);
        setConversation(conversation);
    }

    public void initProfilePhoto(Portal portal) {
        setType(TYPE_PROFILE_PHOTO);
        setPortal(portal);
        setACL(User.Companion.getReadPublicAccessACL());
        setUser(User.Companion.getLoggedUser());
    }

    public void initPublicConversationPhoto(Portal portal) {
        setType(TYPE_CONVERSATION);
        setACL(User.Companion.getReadOnlyACL());
        setPortal(portal);
        setUser(User.Companion.getLoggedUser());
    }

    public boolean isAllowedForProfile() {
        // Checked first, so the ownership comparison never runs without a logged-in user.
        if (!User.Companion.isLogged()) {
            return false;
        }
        return hasThumbnailAndOriginal() && getUser().equals(ParseUser.getCurrentUser());
    }

    public boolean isMain() {
        return getBoolean(FIELD_MAIN);
    }

    public void setAsDeleted() {
        // Sets both flags without saving; the caller persists the change.
        put(FIELD_DELETED, true);
        put(FIELD_HIDDEN, true);
    }

    public void setMessage(Message message) {
        put(FIELD_MESSAGE, message);
    }

    /**
     * The file and its size are stored together, so these dimensions describe the file in the same
     * call.
     */
    public void setOriginal(ParseFile parseFile, int originalWidth, int originalHeight) {
        put(FIELD_ORIGINAL, parseFile);
        put(FIELD_ORIGINAL_WIDTH, originalWidth);
        put(FIELD_ORIGINAL_HEIGHT, originalHeight);
    }

    public void setThumbnail(ParseFile parseFile, int thumbnailWidth, int thumbnailHeight) {
        put(FIELD_THUMBNAIL, parseFile);
        put(FIELD_THUMBNAIL_WIDTH, thumbnailWidth);
        put(FIELD_THUMBNAIL_HEIGHT, thumbnailHeight);
    }
}
