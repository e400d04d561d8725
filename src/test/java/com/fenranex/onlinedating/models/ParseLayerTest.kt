/*
 * Exercises the Parse models, cloud functions, uploaders and several screens against a running
 * Parse server whose portal the Application resolves. Each test instance draws an eight-character
 * id and puts it into usernames, texts and topics, so records left by other tests and runs can be
 * told apart. member signs up a User, which also logs it in, and saves a UserInfo tied to that
 * user and the portal; most tests start from it. Callbacks write into local vars that waitFor
 * polls, and tearDown flushes OldAppData and resets Parse so that no login carries over.
 */
package com.fenranex.onlinedating.models

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.OldAppData
import com.fenranex.onlinedating.libs.ParseCloudFunction
import com.fenranex.onlinedating.libs.uploader.PhotoUploaderV2
import com.fenranex.onlinedating.libs.uploader.video.VideoUploader
import com.fenranex.onlinedating.views.report.ReportActivity
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.profile.ProfileActivity
import com.fenranex.onlinedating.views.user.profile.viewpager.ProfileViewPagerActivity
import com.fenranex.onlinedating.views.user.reports.list.ReportsListActivity
import com.fenranex.onlinedating.views.waitFor
import com.fenranex.onlinedating.views.waitStarted
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseTestReset
import com.parse.ParseUser
import java.io.File
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/** The Parse layer against the parse-server stand-in (stubs/parse, started before the tests). */
@RunWith(RobolectricTestRunner::class)
class ParseLayerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own id.
     */
    private val id = UUID.randomUUID().toString().take(8)

    @After fun tearDown() {
        OldAppData.instance.flush()
        ParseTestReset.reset()
    }

    /**
     * Lists v and every descendant, parents before children, hidden views included.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * The text of every TextView in the tree, empty strings included.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Blocks the calling thread until the Application's portal has been loaded.
     */
    private fun portal(): Portal = Application.instance.portalAsync.blockingGet()

    /** Signs up (and so logs in) a member with a UserInfo on the seeded portal. */
    private fun member(name: String = "Ana", admin: Boolean = false, vararg fields: Pair<String, Any>): UserInfo {
        // The username and display name carry id, so repeated runs never clash on a username.
        val user = User().apply { username = "$name$id"; setPassword("secret1"); displayName = "$name $id" }
        user.signUp()
        // The member is online, female and not an admin by default; fields are applied afterwards,
        // so they override those values, as the discovery test does for gender.
        return UserInfo().apply {
            put(UserInfo.FIELD_USER, user); put(UserInfo.FIELD_PORTAL, portal()); put(UserInfo.FIELD_ONLINE, true)
            put(UserInfo.FIELD_GENDER, "female"); put(UserInfo.FIELD_ADMIN, admin)
            fields.forEach { (key, value) -> put(key, value) }
            // save is synchronous, so the record exists on the server when member returns.
            save()
        }
    }

    @Test
    fun portalIsResolvedFromAppAndDeviceLanguageThroughTheApplication() {
        var portal: Portal? = null
        var error: ParseException? = null
        // getPortal answers through a callback; either a portal or an error ends the wait, and the
        // error must be null.
        Application.getInstance().getPortal(GetCallback { p, e -> portal = p; error = e })
        waitFor("portal") { portal != null || error != null }
        assertNull(error)
        assertEquals("Online Dating", portal!!.name)
        assertEquals("onlinedating", portal!!.getString("idName"))
    }

    @Test
    fun onlineCountAndSettingsGoThroughTheCloudFunctions() {
        // Turns the countUsersConnected callback into a blocking call; count stays null until the
        // callback fires.
        fun online(): Int {
            var count: Int? = null
            portal().countUsersConnected { n, e -> assertNull(e); count = n }
            waitFor("countOnlineUsers") { count != null }
            return count!!
        }
        val before = online()
        val info = member()
        // One new online member must raise the count by exactly one, which assumes nothing else
        // comes online in between.
        assertEquals(before + 1, online())

        var settings: HashMap<*, *>? = null
        // updateGender answers with the settings map; the change is checked in that map and again
        // on a fresh fetch of the record.
        info.updateGender("male") { map, e -> assertNull(e); settings = map }
        waitFor("updateSettings") { settings != null }
        assertEquals("male", settings!!["gender"])
        assertEquals("male", info.fetch<UserInfo>().gender)
    }

    @Test
    fun createUserByDataFillsTheLoggedUserAndItsPortalUserInfo() {
        // The user is signed up without a UserInfo. createUserByData must set the display name and
        // create the portal UserInfo, with the gender and the 25 passed in coming back as
        // ageRangeMin.
        val user = User().apply { username = "fb$id"; setPassword("secret1") }
        user.signUp()
        var created: User? = null
        ParseCloudFunction.createUserByData("fb$id@example.com", "Ana Ruiz", "Ana", "Ruiz", "female", 25, null) { u, e ->
            assertNull(e); created = u
        }
        waitFor("createUserByData") { created != null }
        assertEquals("Ana Ruiz", created!!.displayName)
        var info: UserInfo? = null
        user.getUserInfo { i, e -> assertNull(e); info = i }
        waitFor("user info") { info != null }
        assertEquals(listOf<Any?>("female", 25), listOf(info!!.gender, info!!.getInt("ageRangeMin")))
    }

    @Test
    fun discoveryPageHoldsOnlyShownDiscoverableMembersAndAnswersOnce() {
        // Marks a member as open to discovery and active now; it is spread into each call that
        // needs it.
        val discoverable = arrayOf(UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE to true, UserInfo.FIELD_LAST_ACTIVE_AT to Date())
        // Of the four other members, only the first male one may appear. The female one is
        // excluded by the viewer's show-women false, and the banned one and the one with discovery
        // off are excluded too.
        member("Max", false, UserInfo.FIELD_GENDER to "male", *discoverable)
        member("Eva", false, *discoverable)
        member("Ban", false, UserInfo.FIELD_GENDER to "male", UserInfo.FIELD_BANNED to true, *discoverable)
        member("Hid", false, UserInfo.FIELD_GENDER to "male", UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE to false)
        val viewer = member("Leo", false, UserInfo.FIELD_GENDER to "male", UserInfo.FIELD_SETTINGS_DISCOVERY_SHOW_MEN to true,
            UserInfo.FIELD_SETTINGS_DISCOVERY_SHOW_WOMEN to false, *discoverable)

        val pages = mutableListOf<List<UserInfo>>()
        portal().findAllUsers(0, viewer, FindCallback { list, e -> assertNull(e); pages.add(list) })
        waitFor("page") { pages.isNotEmpty() }
        // After the first page, a 300 ms pause and a looper idle give a second callback time to
        // arrive, so pages.size of 1 shows the query answers once.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pages.size)
        // Only names ending in this test's id are compared, so members of other tests and runs on
        // the shared server don't count.
        assertEquals(listOf("Max $id"), pages[0].map { it.user.displayName }.filter { it!!.endsWith(id) })
    }

    @Test
    fun adminBansAndUnbansAMemberFromTheProfileMenu() {
        val member = member()
        // Logs the member out so that the admin signed up next is the logged user who views the
        // profile.
        ParseUser.logOut()
        member("Admin", admin = true)
        val intent = Intent(Application.instance, ProfileActivity::class.java).putExtra("userInfoId", member.objectId)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        fun shown(item: Int) = menu.findItem(item)?.isVisible == true

        // Each menu action flips which of the two items is visible; the ban itself is checked on a
        // fresh fetch of the member.
        waitFor("ban item") { shown(R.id.action_settings_ban_user) }
        assertFalse(shown(R.id.action_settings_remove_ban_user))
        menu.performIdentifierAction(R.id.action_settings_ban_user, 0)
        waitFor("banned") { shown(R.id.action_settings_remove_ban_user) }
        assertEquals(activity.getString(R.string.banned_user_status_changed), ShadowToast.getTextOfLatestToast())
        assertTrue(member.fetch<UserInfo>().isBanned)

        menu.performIdentifierAction(R.id.action_settings_remove_ban_user, 0)
        waitFor("unbanned") { shown(R.id.action_settings_ban_user) }
        assertFalse(member.fetch<UserInfo>().isBanned)
    }

    @Test
    fun reportsListShowsTheSavedReportsOfTheChosenType() {
        val portal = portal()
        // One feedback and one user complaint, both tagged with id. The list starts on complaints
        // and switches to feedback at spinner position 1.
        Report().apply { initFeedback(portal, null, Report.FEEDBACK_REASON_HARD_TO_USE, "feedback $id") }.save()
        val target = member("Eva")
        Report().apply { initUserComplaint(portal, null, target, null, Report.USER_COMPLAINT_REASON_SPAM, "complaint $id") }.save()

        val activity = Robolectric.buildActivity(ReportsListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("complaints listed") { "complaint $id" in texts(list) }
        assertFalse("feedback $id" in texts(list))
        assertTrue(activity.getString(R.string.spam) in texts(list))
        // The clickable row is found by climbing from the text view to the first ancestor that has
        // a click listener; the loop relies on such an ancestor existing.
        var row: View = views(list).first { it is TextView && it.text == "complaint $id" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Clicking a complaint must open the reported member's profile, whose title is that
        // member's display name.
        val profile = Robolectric.buildActivity(NewProfileActivity::class.java, waitStarted(activity, NewProfileActivity::class.java)).setup().get()
        assertEquals("Eva $id", profile.title)

        activity.findViewById<Spinner>(R.id.chooseTypeSpinner).setSelection(1)
        waitFor("feedback listed") { "feedback $id" in texts(list) }
        assertFalse("complaint $id" in texts(list))
        assertTrue(activity.getString(R.string.the_application_is_very_difficult_to_use) in texts(list))
    }

    @Test
    fun topicReportIsSavedWithItsReasonAndTopic() {
        // topicId carries id, so the saved report can be picked out by its topic.
        val intent = Intent(Application.instance, ReportActivity::class.java).putExtra("topicId", "topic$id")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.report_recycler_view)
        var option: View = views(list).first { it is TextView && it.text == activity.getString(R.string.report_its_pornography) }
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        // Choosing a reason finishes the screen at once; saving goes on in the background.
        assertTrue(activity.isFinishing)

        var saved: Report? = null
        // Each poll reissues findAll for page 0 of complaints and idles the looper for its
        // callback; saved stays null until a report with this topic comes back.
        waitFor("report saved") {
            Report.findAll(0, Report.TYPE_COMPLAINT) { reports, _ -> saved = reports?.firstOrNull { it.getString("topic") == "topic$id" } }
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
            saved != null
        }
        assertEquals(Report.COMPLAINT_REASON_ITS_PORNOGRAPHY, saved!!.reason)
    }

    @Test
    fun uploadedPhotoWithThumbnailAndProfileScreenShowingTheParseUserInfo() {
        val info = member()
        var uploaded: PhotoUploaderV2.PhotoUploaded? = null
        // A 1000x600 bitmap must come back as an 800x480 original and a 250x150 thumbnail, all
        // three in the same 5:3 ratio.
        PhotoUploaderV2(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)).upload()
            .subscribe({ uploaded = it.result ?: uploaded }, { throw it })
        waitFor("photo uploaded") { uploaded != null }
        val up = uploaded!!
        assertEquals(listOf(800, 480, 250, 150), listOf(up.originalWidth, up.originalHeight, up.thumbnailWidth, up.thumbnailHeight))
        // Uploaded files must live under the files path of the server given by parse_server_url.
        assertTrue(up.thumbnail!!.url.startsWith(Application.instance.getString(R.string.parse_server_url) + "files/"))
        // The uploaded files become a profile Photo set on the member's User, which the profile
        // screen must then load.
        val photo = Photo().apply {
            initProfilePhoto(portal()); setOriginal(up.original, up.originalWidth, up.originalHeight)
            setThumbnail(up.thumbnail, up.thumbnailWidth, up.thumbnailHeight); save()
        }
        info.user.apply { profilePhoto = photo; save() }

        val intent = Intent(Application.instance, ProfileActivity::class.java).putExtra("userInfoId", info.objectId)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor("profile loaded") { "Ana $id" in texts(activity.findViewById(R.id.profile_recycler_view)) }
        assertEquals(photo.objectId, activity.profileUserInfo!!.user.profilePhoto!!.objectId)

        ParseUser.logOut()  // logged in, the pager's pages go through the GraphQL discovery backend
        // The pager gets a copy of the same extras plus a one-element list of UserInfo ids, and it
        // must render the same member.
        val pager = Robolectric.buildActivity(ProfileViewPagerActivity::class.java, Intent(intent)
            .setClass(activity, ProfileViewPagerActivity::class.java)
            .putStringArrayListExtra(ProfileViewPagerActivity.PARAM_USER_INFO_IDS, arrayListOf(info.objectId))).setup().get()
        waitFor("pager page loaded") { "Ana $id" in texts(pager.findViewById(R.id.viewPager)) }
    }

    @Test
    fun videoUploadsItsFrameAsPhotoAndThumbnailThenTheVideoAsParseFiles() {
        // The file holds only a short text. Robolectric's metadata retriever is primed for its
        // path with width, height and duration, so no real video decoding takes place.
        val video = File(Application.instance.cacheDir, "clip$id.mp4").apply { writeBytes("video $id".toByteArray()) }
        val frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888)
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "240", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "320",
            MediaMetadataRetriever.METADATA_KEY_DURATION to "1000").forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(video.path, key, value) }
        // Frames are registered at three times so the uploader's frame lookups find a bitmap.
        listOf(-1L, 1L, 500_000L).forEach { ShadowMediaMetadataRetriever.addFrame(video.path, it, frame) }

        var result: List<Any>? = null
        VideoUploader(video).upload(object : VideoUploader.VideoUploaderCallback {
            override fun done(originalFile: ParseFile, originalWidth: Int, originalHeight: Int, thumbnailFile: ParseFile, thumbnailWidth: Int,
                              thumbnailHeight: Int, videoFile: ParseFile, videoWidth: Int, videoHeight: Int) {
                result = listOf(originalFile, originalWidth, originalHeight, thumbnailFile, thumbnailWidth, thumbnailHeight, videoFile, videoWidth, videoHeight)
            }
            override fun progress(progress: Int) {}
            override fun onError(e: ParseException) = throw e
        })
        waitFor("video uploaded") { result != null }
        val files = result!!.filterIsInstance<ParseFile>()
        // The original and the video keep 240x320. The thumbnail is 187x250, consistent with
        // scaling the height to 250: 250/320 = 0.78125, and 240 × 0.78125 = 187.5, truncated to
        // 187.
        assertEquals(listOf(240, 320, 187, 250, 240, 320), result!!.filterIsInstance<Int>())
        assertTrue(files.all { it.url.startsWith(Application.instance.getString(R.string.parse_server_url) + "files/") })
        // The third file is the video, and its bytes must equal what was written, so it is
        // uploaded unchanged.
        assertTrue(files[2].name.endsWith("video.mp4"))
        assertEquals("video $id", String(files[2].data))
    }

    @Test
    fun conversationMessagesAreSavedPinnedAndFoundThroughTheModels() {
        shadowOf(Application.instance).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)  // Robolectric grants none
        val partner = member("Eva").user
        val me = member("Leo").user
        // The conversation holds both users and the portal; me was signed up last, so it is the
        // logged user.
        val conversation = Conversation().apply {
            put(Conversation.FIELD_TYPE, Conversation.TYPE_NORMAL); put(Conversation.FIELD_USERS, listOf(me, partner))
            put(Conversation.FIELD_PORTAL, portal()); save()
        }
        var saved: Boolean? = null
        val message = Message().apply { initText(conversation, "hola $id") }
        // The message is both saved and pinned. The reads below then find it on the server by
        // conversation, on the server by id, and in the local pin store.
        message.saveEventuallyAndPin { e -> assertNull(e); saved = true }
        waitFor("message saved") { saved != null }

        var page: List<Message>? = null
        conversation.findMessages(0) { messages, e -> assertNull(e); page = messages }
        waitFor("messages") { page != null }
        assertEquals(listOf("hola $id"), page!!.map { it.body })
        var found: Message? = null
        Message.find(message.objectId) { m, e -> assertNull(e); found = m }
        waitFor("message") { found != null }
        // The sender must be the logged member, although initText received only the conversation
        // and the text.
        assertEquals(me.objectId, found!!.user.objectId)
        var local: List<Message>? = null
        conversation.findMessagesInLocal(0) { messages, e -> assertNull(e); local = messages }
        waitFor("pinned messages") { local != null }
        assertEquals(listOf(message.objectId), local!!.map { it.objectId })
    }

    @Test
    fun blockLookupUserInfoByUserAndPremiumGoThroughTheModels() {
        val target = member("Eva")
        val info = member("Leo")
        fun blocked(): Boolean {
            var answer: Boolean? = null
            // Asks whether the logged user, the second member, blocked target; the answer must
            // turn true once a Blocked row of user type is saved.
            User.loggedUser!!.isBlocked(target.user) { b, e -> assertNull(e); answer = b }
            waitFor("isBlocked") { answer != null }
            return answer!!
        }
        assertFalse(blocked())
        Blocked().apply {
            put(Blocked.FIELD_USER, info.user); put(Blocked.FIELD_TARGET, target.user); put(Blocked.FIELD_TYPE, Blocked.TYPE_USER)
            put(Blocked.FIELD_PORTAL, portal()); save()
        }
        assertTrue(blocked())

        var byUser: UserInfo? = null
        UserInfo.findByUserId(target.user.objectId) { u, e -> assertNull(e); byUser = u }
        waitFor("findByUserId") { byUser != null }
        assertEquals(target.objectId, byUser!!.objectId)
        // the info fetched for the logged member is not handed out for another one
        assertEquals(info.objectId, User.loggedUser!!.getUserInfoAsync().blockingGet().objectId)
        assertEquals(target.objectId, byUser!!.user.getUserInfoAsync().blockingGet().objectId)

        // The premium flag must be stored on the server, as a fresh fetch shows.
        info.updatePremiumStatus(true).blockingGet()
        assertTrue(info.fetch<UserInfo>().isPremium)
    }
}
