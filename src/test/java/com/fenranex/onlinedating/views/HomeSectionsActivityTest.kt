/*
 * Robolectric tests that drive the newer home screen, its push-payload intents, the discovery
 * grid, photo upload, profile completion and location reporting against a GraphqlStubServer on
 * port 4000. Members are created through backend clients bound to that server. A member's session
 * is written into UserSharePreferences.currentUser before any activity is built, so the screen
 * acts as that member. Each test then polls with waitFor or waitStarted for a started screen or a
 * server-side change. The private helpers chain the photo, completion-form and swipe steps into
 * the end-to-end new-user test, and BarcelonaGeocoder replaces the platform Geocoder for the
 * location test.
 */
package com.fenranex.onlinedating.views

import android.app.Activity
import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.fenranex.dating.backend.controller.LoginWithGoogleData
import com.fenranex.onlinedating.views.user.completeprofile.CompleteProfileActivity
import io.apptik.widget.MultiSlider
import java.util.Base64
import java.util.Locale
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.models.Session
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.onlinedating.views.discovery.DiscoveryActivity
import com.fenranex.onlinedating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem
import com.fenranex.onlinedating.views.home.likeornot.ItsAMatchActivity
import com.fenranex.onlinedating.views.home.sections.HomeSectionsActivity
import com.fenranex.onlinedating.views.user.login.LoginActivity
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.onlinedating.views.user.uploadprofilephoto.UploadProfilePhotoActivity
import com.parse.ParseTestReset
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.graphql.GraphqlStubServer

@RunWith(RobolectricTestRunner::class)
class HomeSectionsActivityTest {
    /**
     * Reassigned before every test, so each test talks to its own freshly started server.
     */
    private lateinit var server: GraphqlStubServer

    @Before fun start() { server = GraphqlStubServer.start(4000) }
    @After fun stop() {
        server.stop()
        // JUnit runs this even when the test fails, so the Parse reset always follows the server
        // shutdown.
        ParseTestReset.reset()
    }

    /**
     * Binds signUpOn to the current test's server.
     */
    private fun signUp(name: String, gender: ProfileSettingsGender) = signUpOn(server, name, gender)

    @Test
    fun homeShowsTheBarWithServerCountedBadgesAndTheChatTabOpensTheList() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        val other = signUp("Ana", ProfileSettingsGender.Female)
        runBlocking {
            // Ana opens a conversation with Luis, sends one message and visits his profile,
            // leaving one unread chat and one unseen visit for Luis.
            val conversation = other.backend.conversation.createConversation(me.userInfoId)
            other.backend.message.createTextMessage(conversation.id, "Hola", DateTime.now())
            other.backend.profileVisit.createProfileVisit(me.userInfoId)
        }
        // Must come before the activity is built, or the home screen would load without Luis's
        // session.
        UserSharePreferences.currentUser.session = me.session

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val bar = home.findViewById<ViewGroup>(R.id.bottomBarView)
        // Each tab is a ViewGroup whose second child is taken as the badge text.
        fun badge(tab: Int) = (bar.getChildAt(tab) as ViewGroup).getChildAt(1) as TextView
        assertEquals(5, bar.childCount)
        // The counts arrive from the server asynchronously, so this polls until tab 1 (chat) and
        // tab 3 (visits) both read "1".
        waitFor { badge(1).text == "1" && badge(3).text == "1" }
        assertEquals(View.VISIBLE, badge(1).visibility)

        // Tab 1 is the chat tab; clicking it must start the offline conversations list.
        bar.getChildAt(1).performClick()
        waitStarted(home, ConversationsListOfflineActivity::class.java)
    }

    @Test
    fun aNewMessagePushOpensChatAndThatConversation() {
        UserSharePreferences.currentUser.session = signUp("Luis", ProfileSettingsGender.Male).session
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeSectionsActivity::class.java)
            .putExtra("type", "newMessage").putExtra("conversationId", "conversation-7")
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, intent).setup().get()
        // Started activities are read back newest first.
        assertEquals("conversation-7", waitStarted(home, ConversationActivity::class.java).getStringExtra("conversationId"))
        // The list was started before the conversation, so it is read back second.
        waitStarted(home, ConversationsListOfflineActivity::class.java)
    }

    @Test
    fun aProfileVisitPushOpensTheVisitsAndMarksThemSeen() {
        val me = signUpInApp(server, "Luis", ProfileSettingsGender.Male)
        runBlocking { signUp("Ana", ProfileSettingsGender.Female).backend.profileVisit.createProfileVisit(me.userInfoId) }
        // Asks the server for Luis's total unseen notifications; Ana's visit makes this 1 before
        // the screen opens.
        fun unseen() = runBlocking { me.backend.notification.countTotalUnseenNotifications() }
        assertEquals(1, unseen())
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeSectionsActivity::class.java)
            .putExtra("type", "newProfileVisited").putExtra("notificationId", "visit-1")
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java, intent).setup().get()
        waitStarted(home, ProfileVisitedListActivity::class.java)
        // Opening the visits list from the push is expected to mark the visit seen, so the count
        // drops to 0.
        waitFor("visits seen") { unseen() == 0 }
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInFirst() {
        // With no current user, tab 4 shows an alert whose positive button must lead to the login
        // screen.
        UserSharePreferences.currentUser.clear()
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        home.findViewById<ViewGroup>(R.id.bottomBarView).getChildAt(4).performClick()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitStarted(home, LoginActivity::class.java)
    }

    /** Swipes right on [other], who liked [me] first, and follows the server's match push to the match screen and its message button. */
    private fun swipeRightToAMatch(home: HomeSectionsActivity, me: StandInUser, other: StandInUser) {
        // The swipe cards load asynchronously, so this waits for at least one item before reading
        // the first.
        val cards = home.findViewById<AdapterView<*>>(R.id.swipeFlingAdapterView)
        waitFor { (cards.adapter?.count ?: 0) > 0 }
        assertEquals(other.userInfoId, (cards.adapter.getItem(0) as LikeOrNotDiscoveryItem).discoveryUser!!.userInfoId)

        // The yes button likes the top card; since Ana liked Luis first, the server should record
        // a match that appears in matchedMe.
        home.findViewById<View>(R.id.yesButton).performClick()
        waitFor { runBlocking { me.backend.match.matchedMe(0) }.any { it.discoveryUser.userInfoId == other.userInfoId } }

        // The server's match push as the app's push listener hands it to the screen in front (the app-wide
        // broadcast receiver is static and stays bound to the first test's Application).
        home.onPayloadReceived(JSONObject().put("type", "newMatch").put("userInfoId", other.userInfoId))
        val match = waitStarted(home, ItsAMatchActivity::class.java)
        // The match screen receives the matched member as a DiscoveryUser parcelable under
        // PARAM_TARGET_DISCOVERY_USER.
        assertEquals(other.userInfoId, match.getParcelableExtra<DiscoveryUser>(ItsAMatchActivity.PARAM_TARGET_DISCOVERY_USER)!!.userInfoId)

        // The match screen is built from the intent the home screen started, so it sees the same
        // extras.
        val matchScreen = Robolectric.buildActivity(ItsAMatchActivity::class.java, match).setup().get()
        matchScreen.findViewById<View>(R.id.sendPrivateMessageButton).performClick()
        assertEquals(other.userInfoId, waitStarted(matchScreen, ConversationActivity::class.java).getStringExtra("userInfoId"))
    }

    @Test
    fun theDiscoveryGridLoadsTheNextPageWhenScrolledToItsEnd() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        // 24 discoverable women plus Luis, more than the first page holds.
        repeat(24) { signUp("Ana$it", ProfileSettingsGender.Female) }
        UserSharePreferences.currentUser.session = me.session

        val grid = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter!!.itemCount >= 20 }
        // The first page is expected to show 20 entries, allowing at most one extra item.
        assertTrue(grid.adapter!!.itemCount <= 21)
        // Each poll scrolls 5000 px so the end of the grid is reached and the next page is
        // requested, until all 24 are listed.
        waitFor { grid.scrollBy(0, 5000); grid.adapter!!.itemCount >= 24 }
    }

    @Test
    fun theFirstPhotoIsRequiredThenUploadedFromTheGallery() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        UserSharePreferences.currentUser.session = me.session
        val screen = Robolectric.buildActivity(UploadProfilePhotoActivity::class.java).setup().get()

        // Continuing with no photo is refused with the choose_your_profile_photo snackbar; idling
        // the main looper lets it show.
        screen.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.choose_your_profile_photo),
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        uploadAPhotoFromTheGallery(screen)

        // Signed up with birthday and gender, the profile is complete: main takes over, not the completion screen.
        waitStarted(screen, MainActivity::class.java)
        assertTrue(runBlocking { me.backend.userInfo.myUserInfo() }.hasProfilePhoto)
        // The stored original is downloaded by its URL; the 1200x900 upload is expected back as
        // 800x600, the same 4:3 shape scaled by two thirds.
        val stored = ImageIO.read(URL(runBlocking { me.backend.photo.profilePhotos(0) }.single().original.url))
        assertEquals(listOf(800, 600), listOf(stored.width, stored.height))
    }

    private fun uploadAPhotoFromTheGallery(screen: UploadProfilePhotoActivity) {
        // Tapping the photo area opens a chooser dialog whose gallery button must fire an
        // ACTION_GET_CONTENT intent.
        screen.findViewById<View>(R.id.profilePhotoRelativeLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // A black 1200x900 PNG in the app's cache dir is returned as the gallery result through a
        // file Uri, then continue submits it.
        val png = File.createTempFile("photo", ".png", screen.cacheDir)
        ImageIO.write(BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", png)
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        screen.findViewById<View>(R.id.continueButton).performClick()
    }

    /** A member new through Google sign-in: no photo, birthday or gender yet. */
    private fun newGoogleUser(): StandInUser = runBlocking {
        // Read by the client's token lambda on every request, so calls after the login below carry
        // the new session token.
        var token: String? = null
        val backend = BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null }))
        // The claims are base64url without padding and sit between two dot-separated parts, the
        // JWT layout the Google login request takes.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"given_name":"Luis","family_name":"Ruiz"}""".toByteArray())
        // A random UUID as the Google id makes every call create a new member.
        val session = backend.auth.loginWithGoogle(LoginWithGoogleData(UUID.randomUUID().toString(), "h.$claims.s"))
        token = session.sessionToken
        StandInUser(backend, session, backend.me.me().userInfoId)
    }

    /**
     * Walks the whole view tree depth-first and collects the text of every snackbar_text view, so
     * a snackbar anywhere in the window is found.
     */
    private fun snackbars(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { snackbars(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Continue on the completion form is refused with [message]. */
    private fun refused(screen: CompleteProfileActivity, message: Int) {
        screen.findViewById<View>(R.id.continueButton).performClick()
        // The refusal snackbar may appear after asynchronous work, so this polls; the form must
        // also stay open.
        waitFor { screen.getString(message) in snackbars(screen.window.decorView) }
        assertFalse(screen.isFinishing)
    }

    /** The rest of the form: women of 25 to 40, for fun; then continue. */
    private fun complete(screen: CompleteProfileActivity) {
        screen.findViewById<View>(R.id.toFunButton).performClick()
        // Thumb 0 is the lower age bound and thumb 1 the upper, giving the range 25 to 40.
        screen.findViewById<MultiSlider>(R.id.ageRangeMultiSlider).apply { getThumb(0).value = 25; getThumb(1).value = 40 }
        screen.findViewById<View>(R.id.continueButton).performClick()
    }

    private fun pickBirthday(screen: CompleteProfileActivity) {
        screen.findViewById<View>(R.id.birthdayButton).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1992, 4, 10); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The form's choices are on the server. */
    private fun completedOnServer(user: StandInUser) = runBlocking { user.backend.me.me() }.let {
        // Joda months count from one, so the picked May appears as monthOfYear 5; every choice of
        // the form must have reached the server.
        it.profileSettings.profileCompleted && it.isMale && it.profileSettings.birthday?.let { b -> b.year == 1992 && b.monthOfYear == 5 && b.dayOfMonth == 10 } == true
            && !it.discoveryFilterSettings.showMen && it.discoveryFilterSettings.showWomen
            && it.discoveryFilterSettings.minAge == 25 && it.discoveryFilterSettings.maxAge == 40
            && it.discoverySettings.lookingForRelationship == DiscoverySettingsLookingForRelationship.Fun
    }

    @Test
    fun aNewUserGoesFromStartThroughPhotoAndProfileWithItsChecksToAMatch() {
        val me = newGoogleUser()
        val other = signUp("Ana", ProfileSettingsGender.Female)
        // Ana likes Luis first, so his later right swipe completes a match.
        runBlocking { other.backend.match.createMatch(me.userInfoId, true) }
        UserSharePreferences.currentUser.session = me.session
        // Marks the swipe intro as already shown so the swipe screen opens without it.
        SharedPreferencesHelper.getInstance().introLikeOrNotTapRightShown = true
        // Waits for from to start screen, then builds that screen from the very intent that was
        // started.
        fun <T : Activity> next(from: Activity, screen: Class<T>): T = Robolectric.buildActivity(screen, waitStarted(from, screen)).setup().get()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Main leads to home, and home sends a member without a photo to the upload screen.
        val upload = next(next(main, HomeSectionsActivity::class.java), UploadProfilePhotoActivity::class.java)
        uploadAPhotoFromTheGallery(upload)
        val completion = next(upload, CompleteProfileActivity::class.java)
        // The form's member data loads asynchronously, and its checks depend on it.
        waitFor { completion.me != null }
        refused(completion, R.string.choose_your_gender)
        completion.findViewById<View>(R.id.youAreMaleButton).performClick()
        refused(completion, R.string.enter_your_birthday)
        pickBirthday(completion)
        // After these two clicks the form is refused for the looking-for choice.
        completion.findViewById<View>(R.id.lookingForMaleButton).performClick()
        completion.findViewById<View>(R.id.lookingForFemaleButton).performClick()
        refused(completion, R.string.choose_gender_you_are_looking_for)
        // Clicking the female button once more leaves the women-only choice that completedOnServer
        // checks.
        completion.findViewById<View>(R.id.lookingForFemaleButton).performClick()
        complete(completion)
        // Completion hands back to main, which now opens home for the completed profile.
        val home = next(next(completion, MainActivity::class.java), HomeSectionsActivity::class.java)
        assertTrue(completedOnServer(me))
        swipeRightToAMatch(home, me, other)
    }

    @Test
    @Config(shadows = [BarcelonaGeocoder::class])
    fun withLocationGrantedHomeSendsTheDeviceLocationToTheServer() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        val other = signUp("Ana", ProfileSettingsGender.Female)
        // Ana is placed in Madrid so the distance to Luis can be checked from her side.
        runBlocking { other.backend.location.updateMyLocation(-3.70, 40.42, "ES", "España", "Madrid") }
        UserSharePreferences.currentUser.session = me.session
        // Both location permissions are granted to the application so the home screen is allowed
        // to register for GPS updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val gps = shadowOf(home.getSystemService(LocationManager::class.java))
        // A fix simulated before the home screen registers its listener would be lost, so this
        // waits for the listener first.
        waitFor { gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Barcelona's coordinates; BarcelonaGeocoder turns them into the city name.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.39; longitude = 2.17 })

        waitFor { runBlocking { other.backend.discoveryUser.discoveryUser(me.userInfoId) }.location?.city == "Barcelona" }
        // Madrid to Barcelona, from the coordinates sent.
        assertTrue(runBlocking { other.backend.discoveryUser.discoveryUser(me.userInfoId) }.location!!.distance in 490..520)
    }
}

/** The device's geocoder, answering every place with Barcelona. */
@Implements(Geocoder::class)
class BarcelonaGeocoder {
    /**
     * Replaces the real constructor, so creating a Geocoder runs no platform code.
     */
    @Implementation fun __constructor__(context: Context, locale: Locale) {}

    /**
     * Ignores the coordinates and maxResults and always answers with a single Spanish address in
     * Barcelona.
     */
    @Implementation fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale("es", "ES")).apply { countryCode = "ES"; countryName = "España"; locality = "Barcelona" })
}
