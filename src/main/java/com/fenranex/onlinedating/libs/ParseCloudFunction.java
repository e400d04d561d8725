/*
 * Static wrappers that run Parse Cloud Code functions in the background. Almost every method first
 * resolves the app's Portal through Application.getPortal, reports a lookup error to the callback,
 * then builds a params map with portalId plus its own keys and calls the named function.
 * removeProfilePhoto skips the portal lookup. countUnreadConversationGroups,
 * countUnreadConversationsTotal, updateConversationGroupNotificationsEnable and updateSettings
 * accept a null callback and then run the function without a result handler. updateSettingsAsync
 * makes the same updateSettings call as an RxJava Single.
 */
package com.fenranex.onlinedating.libs;

import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.models.Conversation;
import com.fenranex.onlinedating.models.Photo;
import com.fenranex.onlinedating.models.Portal;
import com.fenranex.onlinedating.models.Report;
import com.fenranex.onlinedating.models.User;
import com.fenranex.onlinedating.models.UserInfo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.bolts2.RxTask;

public class ParseCloudFunction {

    public static void countOnlineUsers(final FunctionCallback<Integer> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                // A portal lookup error goes straight to the caller, so resultCallback must not be
                // null here; methods that accept null skip the error delivery.
                if (e != null) {
                    resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());

                // The caller's callback is passed through directly, so it gets the function's
                // Integer result or its error.
                ParseCloud.callFunctionInBackground("countOnlineUsers", params, resultCallback);
            }
        });
    }

    /**
     * A null resultCallback is allowed: a portal error is then dropped and the function runs with
     * no result handler.
     */
    public static void countUnreadConversationGroups(final FunctionCallback<Integer> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    if (resultCallback != null) resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());

                if (resultCallback == null) {
                    // The two-argument overload starts the function and returns a Task that is not
                    // kept, so its result and any error go unseen.
                    ParseCloud.callFunctionInBackground("countUnreadConversationGroups", params);
                } else {
                    ParseCloud.callFunctionInBackground("countUnreadConversationGroups", params, resultCallback);
                }
            }
        });
    }

    public static void countUnreadConversationsTotal(final FunctionCallback<Integer> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    if (resultCallback != null) resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());

                if (resultCallback == null) {
                    ParseCloud.callFunctionInBackground("countUnreadConversationsTotal", params);
                } else {
                    ParseCloud.callFunctionInBackground("countUnreadConversationsTotal", params, resultCallback);
                }
            }
        });
    }

    /**
     * photo must be non-null because its object id is read once the portal has been resolved.
     */
    public static void createConversationGroup(final String title,
                                               final Photo photo,
                                               final FunctionCallback<HashMap> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("photoId", photo.getObjectId());
                params.put("portalId", parseObject.getObjectId());
                params.put("title", title);
                // Visibility is always sent as private, so this method cannot request any other
                // visibility.
                params.put("visibility", "private");

                // The result map and the error are forwarded separately, with null in the slot
                // that has no value.
                ParseCloud.callFunctionInBackground("createConversationGroup", params, new FunctionCallback<HashMap>() {
                    @Override
                    public void done(HashMap conversationGroup, ParseException e) {
                       if (e != null) {
                           resultCallback.done(null, e);
                       } else {
                           resultCallback.done(conversationGroup, null);
                       }
                    }
                });
            }
        });
    }

    /**
     * Null string arguments are left out of the request, and ageRangeMin uses -1 to mean absent.
     */
    public static void createUserByData(final String email,
                                        final String name,
                                        final String firstName,
                                        final String lastName,
                                        final String gender,
                                        final int ageRangeMin,
                                        final String photoUrl,
                                        final FunctionCallback<User> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;

                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());

                if (email != null) params.put("email", email);
                if (name != null) params.put("name", name);
                if (firstName != null) params.put("firstName", firstName);
                if (lastName != null) params.put("lastName", lastName);
                if (gender != null) params.put("gender", gender);
                // The age is sent as a string, for example 18 becomes "18".
                if (ageRangeMin != -1) params.put("ageRangeMin", "" + ageRangeMin);
                if (photoUrl != null) params.put("photoUrl", photoUrl);

                ParseCloud.callFunctionInBackground("createUserByData", params, resultCallback);
            }
        });
    }

    public static void findBannedUsers(final int page, final FunctionCallback<List<UserInfo>> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;

                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                // page is sent as an Integer here, while findConversationGroups and
                // findPublicConversations send it as a String.
                params.put("page", page);

                ParseCloud.callFunctionInBackground("findBannedUsers", params, resultCallback);
            }
        });
    }

    public static void findConversationGroups(final int page,
                                              final FunctionCallback<ArrayList<HashMap<String, String>>> resultCallback) {

        // Get portal
        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;

                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                // page is sent as a string, for example 3 becomes "3".
                params.put("page", String.valueOf(page));

                ParseCloud.callFunctionInBackground("findConversationGroups", params, resultCallback);
            }
        });
    }

    public static void findPublicConversations(final int page,
                                               final FunctionCallback<ArrayList<HashMap<String, Object>>> resultCallback) {

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                params.put("page", String.valueOf(page));

                ParseCloud.callFunctionInBackground("findPublicConversations", params, resultCallback);
            }
        });
    }

    /**
     * type is an optional filter: null leaves the key out of the request.
     */
    public static void findReports(final int page,
                                           final String type,
                                           final FunctionCallback<List<Report>> resultCallback) {

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                params.put("page", page);


                if (type != null) {
                    params.put("type", type);
                }

                ParseCloud.callFunctionInBackground("findReports", params, resultCallback);
            }
        });
    }

    /**
     * No portalId is sent here; the callback receives both results and errors.
     */
    public static void removeProfilePhoto(Photo photo, final FunctionCallback<HashMap>
            resultCallback) {

        // photo and resultCallback must both be non-null, since each is dereferenced without a
        // check.
        HashMap<String, Object> params = new HashMap<>();
        params.put("photoId", photo.getObjectId());

        ParseCloud.callFunctionInBackground("removeProfilePhoto", params, new FunctionCallback<HashMap>() {
            @Override
            public void done(HashMap hashMap, ParseException e) {
                resultCallback.done(hashMap, e);
            }
        });
    }

    public static void toggleBanUser(final String banUserId,
                                     final FunctionCallback<UserInfo> resultCallback) {

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                // banUserId is sent as given, with no check in this method.
                params.put("banUserId", banUserId);

                ParseCloud.callFunctionInBackground("toggleBanUser", params, resultCallback);
            }
        });
    }

    public static void updateConversationGroupNotificationsEnable(final Conversation conversationGroup,
                                                                  boolean enabled,
                                                                  final FunctionCallback<HashMap> resultCallback) {

        // The flag is encoded as "1" or "0", for example true becomes "1", and is copied into a
        // final local before the anonymous callback uses it.
        final String enable = (enabled) ? "1" : "0";

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    if (resultCallback != null) resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                // conversationGroup must be non-null because its object id is read without a
                // check.
                params.put("conversationId", conversationGroup.getObjectId());
                params.put("enable", enable);

                if (resultCallback == null) {
                    ParseCloud.callFunctionInBackground("updateConversationGroupNotificationsEnable", params);
                } else {
                    ParseCloud.callFunctionInBackground("updateConversationGroupNotificationsEnable", params, resultCallback);
                }
            }
        });
    }

    /**
     * The setting to change is named by field, and value can be any object that Parse can encode
     * as a cloud function parameter.
     */
    public static void updateSettings(final UserInfo userInfo,
                                      final String field,
                                      final Object value,
                                      final FunctionCallback<HashMap> resultCallback) {

        Application.Companion.getInstance().getPortal(new GetCallback<Portal>() {
            @Override
            public void done(final Portal parseObject, ParseException e) {

                if (e != null) {
                    if (resultCallback != null) resultCallback.done(null, e);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("portalId", parseObject.getObjectId());
                params.put("userInfoId", userInfo.getObjectId());
                params.put("field", field);
                params.put("value", value);

                if (resultCallback == null) {
                    ParseCloud.callFunctionInBackground("updateSettings", params);
                } else {
                    ParseCloud.callFunctionInBackground("updateSettings", params, resultCallback);
                }
            }
        });
    }

    // ============ RxJava ================

    public static Single<Object> updateSettingsAsync(final UserInfo userInfo,
                                                     final String field,
                                                     final Object value) {

        // If the portal lookup fails, the Single ends with that error and the cloud function is
        // never called; otherwise flatMap goes on to build the request from the resolved portal.
        return Application.Companion.getInstance().getPortalAsync()
                .flatMap(new Function<Portal, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(Portal portal) throws Exception {

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("portalId", portal.getObjectId());
                        params.put("userInfoId", userInfo.getObjectId());
                        params.put("field", field);
                        params.put("value", value);

                        // RxTask.single turns the Bolts Task returned by the call into a Single
                        // that emits the function's result or fails with its error.
                        return RxTask.single(ParseCloud.callFunctionInBackground("updateSettings", params));
                    }
                });
    }
}
