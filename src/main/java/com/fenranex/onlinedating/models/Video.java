/*
 * Parse subclass registered as "Video" that only declares column keys and one type value. It has
 * no accessors, so callers read and write through ParseObject get and put with these keys.
 */
package com.fenranex.onlinedating.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Video")
public class Video extends ParseObject {
  public static final String FIELD_USER = "user";
  public static final String FIELD_CONVERSATION = "conversation";
  public static final String FIELD_VIDEO = "video";
  public static final String FIELD_PHOTO = "photo";
  public static final String FIELD_VIDEO_WIDTH = "videoWidth";
  public static final String FIELD_VIDEO_HEIGHT = "videoHeight";
  public static final String FIELD_TYPE = "type";

  public static final String TYPE_MESSAGE_VIDEO = "messageVideo";
}
