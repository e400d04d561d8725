/*
 * Parse object recording that a user has blocked a target. It holds constant keys for its columns
 * and typed getters for the two linked UserInfo records.
 */
package com.fenranex.onlinedating.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Blocked")
public class Blocked extends ParseObject {

    public static final String TYPE_USER = "user";
    public static final String FIELD_TARGET = "target";
    public static final String FIELD_TARGET_USER_INFO = "targetUserInfo";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_USER = "user";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_USER_INFO = "userInfo";

    public UserInfo getTargetUserInfo() {
        // Casts the stored pointer, which is null when the column is empty.
        return (UserInfo) getParseObject(FIELD_TARGET_USER_INFO);
    }

    public UserInfo getUserInfo() {
        return (UserInfo) getParseObject(FIELD_USER_INFO);
    }
}
