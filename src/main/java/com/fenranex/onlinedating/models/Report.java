/*
 * Parse object for user reports of three kinds (feedback, topic complaint, user complaint), with
 * column names and allowed type and reason codes kept as constants. Each init method fills the
 * same shared columns: the portal, the logged-in user and the device installation when present,
 * the ACL from User.Companion.getNobodyACL(), and the type. It then adds the fields for its kind.
 * Existing reports are not read by query but fetched through a cloud function, and the list and
 * error go straight on to a FindCallback.
 */
package com.fenranex.onlinedating.models;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.fenranex.onlinedating.libs.ParseCloudFunction;

import java.util.List;

/**
 * The annotation ties this subclass to the "Report" class name that the Parse SDK uses when it
 * registers subclasses and builds objects from results.
 */
@ParseClassName("Report")
public class Report extends ParseObject {

    public static final String FIELD_USER = "user";
    public static final String FIELD_INSTALLATION = "installation";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_BODY = "body";
    public static final String FIELD_TOPIC = "topic";
    public static final String FIELD_REASON = "reason";

    /**
     * Only initUserComplaint and the two public setters below write these target columns.
     */
    public static final String FIELD_TARGET_USER = "targetUser";
    public static final String FIELD_TARGET_USER_INFO = "targetUserInfo";

    /**
     * Values for the type column: the initFeedback overloads write TYPE_FEEDBACK,
     * initTopicComplaint writes TYPE_COMPLAINT and initUserComplaint writes TYPE_USER_COMPLAINT.
     */
    public static final String TYPE_FEEDBACK = "feedback";
    public static final String TYPE_COMPLAINT = "complaint";
    public static final String TYPE_USER_COMPLAINT = "userComplaint";

    /**
     * Reason codes meant for the reason column; the init methods store any reason string they are
     * given without checking it against these lists.
     */
    public static final String USER_COMPLAINT_REASON_FAKE_PROFILE = "fakeProfile";
    public static final String USER_COMPLAINT_REASON_INSULT_OR_HARASSMENT = "insultOrHarassment";
    public static final String USER_COMPLAINT_REASON_PORNOGRAPHY_CONTENT_OR_INAPPROPIATE = "pornographicContentInappropriate";
    public static final String USER_COMPLAINT_REASON_SPAM = "spam";
    public static final String USER_COMPLAINT_REASON_WRONG_SEX = "wrongSex";

    public static final String COMPLAINT_REASON_ITS_ANNOYING_OR_BAD_TASTE = "itsAnnoyingOrBadTaste";
    public static final String COMPLAINT_REASON_ITS_PORNOGRAPHY = "itsPornography";
    public static final String COMPLAINT_REASON_ITS_FAKE_OR_FALSE_NEWS = "itsFakeOrFalseNews";
    public static final String COMPLAINT_REASON_PROMOTES_VIOLENCE_OR_DAMAGE_TO_A_PERSON_OR_AN_ANIMAL = "promotesViolenceOrDamageToAPersonOrAnAnimal";
    public static final String COMPLAINT_REASON_OTHER_PROBLEM = "otherProblem";

    public static final String FEEDBACK_REASON_LIKE_APP = "likeApp";
    public static final String FEEDBACK_REASON_HARD_TO_USE = "hardToUse";
    public static final String FEEDBACK_REASON_SLOW_AND_CRASH = "slowAndCrash";
    public static final String FEEDBACK_REASON_NOTIFICATIONS_ARE_ANNOYING = "notificationsAreAnnoying";
    public static final String FEEDBACK_REASON_I_CAN_NOT_MAKE_FRIENDS = "iCanNotMakeFriends";

    private void setBody(String body) {
        put(FIELD_BODY, body);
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

    public String getBody() {
        return getString(FIELD_BODY);
    }

    public Language getLanguage() {
        return (Language) getParseObject(FIELD_LANGUAGE);
    }

    public String getReason() {
        return getString(FIELD_REASON);
    }

    public UserInfo getTargetUserInfo() {
        return (UserInfo) getParseObject(FIELD_TARGET_USER_INFO);
    }

    public String getType() {
        return getString(FIELD_TYPE);
    }

    public User getUser() {
        return (User) getParseUser(FIELD_USER);
    }

    /**
     * Feedback with a body only; unlike the four-argument overload, the body is passed to put
     * without any null or blank check.
     */
    public void initFeedback(Portal portal, String body) {
        setPortal(portal);
        // The user column is written only when someone is logged in, so reports made by anonymous
        // users have no user; the installation is likewise optional.
        if (User.Companion.isLogged()) {
            setUser(User.Companion.getLoggedUser());
        }
        if (Installation.Companion.getDeviceInstallation() != null) {
            setInstallation(Installation.Companion.getDeviceInstallation());
        }
        setACL(User.Companion.getNobodyACL());
        setType(Report.TYPE_FEEDBACK);
        setBody(body);
    }

    /**
     * The topic argument is stored in the reason column through setReason; the topic column is
     * only written by setTopic.
     */
    public void initTopicComplaint(Portal portal, String topic, @Nullable String body) {
        setPortal(portal);
        if (User.Companion.isLogged()) {
            setUser(User.Companion.getLoggedUser());
        }
        if (Installation.Companion.getDeviceInstallation() != null) {
            setInstallation(Installation.Companion.getDeviceInstallation());
        }
        setReason(topic);
        setType(Report.TYPE_COMPLAINT);
        setACL(User.Companion.getNobodyACL());
        // The body is optional here, and a null body leaves the column unset.
        if (body != null) setBody(body);
    }

    /**
     * Every argument after portal is optional, and each null one leaves its column unset.
     */
    public void initUserComplaint(Portal portal,
                                  Language language,
                                  UserInfo targetUserInfo,
                                  User targetUser,
                                  String reason,
                                  String body) {
        setPortal(portal);
        if (User.Companion.isLogged()) {
            setUser(User.Companion.getLoggedUser());
        }
        if (Installation.Companion.getDeviceInstallation() != null) {
            setInstallation(Installation.Companion.getDeviceInstallation());
        }
        if (language != null) setLanguage(language);

        if (reason != null) {
            setReason(reason);
        }

        // A body made only of whitespace is skipped: "  " trims to "", length 0, so nothing is
        // stored.
        if (body != null && body.trim().length() > 0) {
            setBody(body);
        }

        if (targetUserInfo != null) {
            setTargetUserInfo(targetUserInfo);
        }

        if (targetUser != null) {
            setTargetUser(targetUser);
        }
        setACL(User.Companion.getNobodyACL());
        setType(Report.TYPE_USER_COMPLAINT);
    }

    public void setInstallation(Installation installation) {
        put(Report.FIELD_INSTALLATION, installation);
    }

    public void setLanguage(Language language) {
        put(FIELD_LANGUAGE, language);
    }

    /**
     * Stores the id of the reported topic in the topic column.
     */
    public void setTopic(String topicId) {
        put(FIELD_TOPIC, topicId);
    }

    public void setTargetUser(User targetUser) {
        put(FIELD_TARGET_USER, targetUser);
    }

    public void setTargetUserInfo(UserInfo targetUserInfo) {
        put(FIELD_TARGET_USER_INFO, targetUserInfo);
    }

    private void setReason(String reason) {
        put(FIELD_REASON, reason);
    }

    /**
     * Passes a null topic to the cloud function and forwards its list and exception to the caller
     * unchanged.
     */
    public static void findAll(int limit, final FindCallback<Report> callback) {
        ParseCloudFunction.findReports(limit, null, new FunctionCallback<List<Report>>() {
            @Override
            public void done(List<Report> reports, ParseException e) {
                callback.done(reports, e);
            }
        });
    }

    /**
     * Same as above, but the topic string is handed to the cloud function.
     */
    public static void findAll(int limit, String topic, final FindCallback<Report> callback) {
        ParseCloudFunction.findReports(limit, topic, new FunctionCallback<List<Report>>() {
            @Override
            public void done(List<Report> reports, ParseException e) {
                callback.done(reports, e);
            }
        });
    }

    /**
     * Richer feedback form that also records language and reason, and applies the same null and
     * blank-body checks as initUserComplaint.
     */
    public void initFeedback(Portal portal, Language language, String reason, String body) {
        setPortal(portal);
        if (User.Companion.isLogged()) {
            setUser(User.Companion.getLoggedUser());
        }
        if (Installation.Companion.getDeviceInstallation() != null) {
            setInstallation(Installation.Companion.getDeviceInstallation());
        }

        if (language != null) setLanguage(language);

        if (reason != null) {
            setReason(reason);
        }

        if (body != null && body.trim().length() > 0) {
            setBody(body);
        }

        setACL(User.Companion.getNobodyACL());

        setType(Report.TYPE_FEEDBACK);
    }
}
