package com.fenranex.onlinedating.views

import android.app.Activity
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
import com.fenranex.onlinedating.views.user.uploadprofilephoto.UploadProfilePhotoActivity
import java.awt.image.BufferedImage
import java.io.File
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
    private lateinit var server: GraphqlStubServer

    @Before fun start() { server = GraphqlStubServer.start(4000) }
    @After fun stop() = server.stop()

    private fun signUp(name: String, gender: ProfileSettingsGender) = signUpOn(server, name, gender)

    @Test
    fun homeShowsTheBarWithServerCountedBadgesAndTheChatTabOpensTheList() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        val other = signUp("Ana", ProfileSettingsGender.Female)
        runBlocking {
            val conversation = other.backend.conversation.createConversation(me.userInfoId)
            other.backend.message.createTextMessage(conversation.id, "Hola", DateTime.now())
            other.backend.profileVisit.createProfileVisit(me.userInfoId)
        }
        UserSharePreferences.currentUser.session = me.session

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val bar = home.findViewById<ViewGroup>(R.id.bottomBarView)
        fun badge(tab: Int) = (bar.getChildAt(tab) as ViewGroup).getChildAt(1) as TextView
        assertEquals(5, bar.childCount)
        waitFor { badge(1).text == "1" && badge(3).text == "1" }
        assertEquals(View.VISIBLE, badge(1).visibility)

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
        waitStarted(home, ConversationsListOfflineActivity::class.java)
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInFirst() {
        UserSharePreferences.currentUser.clear()
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        home.findViewById<ViewGroup>(R.id.bottomBarView).getChildAt(4).performClick()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitStarted(home, LoginActivity::class.java)
    }

    @Test
    fun swipingRightOnAUserWhoLikedBackMakesAMatchShownByItsAMatch() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        val other = signUp("Ana", ProfileSettingsGender.Female)
        runBlocking { other.backend.match.createMatch(me.userInfoId, true) }
        UserSharePreferences.currentUser.session = me.session
        SharedPreferencesHelper.getInstance().introLikeOrNotTapRightShown = true

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val cards = home.findViewById<AdapterView<*>>(R.id.swipeFlingAdapterView)
        waitFor { (cards.adapter?.count ?: 0) > 0 }
        assertEquals(other.userInfoId, (cards.adapter.getItem(0) as LikeOrNotDiscoveryItem).discoveryUser!!.userInfoId)

        home.findViewById<View>(R.id.yesButton).performClick()
        waitFor { runBlocking { me.backend.match.matchedMe(0) }.any { it.discoveryUser.userInfoId == other.userInfoId } }

        // The server's match push as the app's push listener hands it to the screen in front (the app-wide
        // broadcast receiver is static and stays bound to the first test's Application).
        home.onPayloadReceived(JSONObject().put("type", "newMatch").put("userInfoId", other.userInfoId))
        val match = waitStarted(home, ItsAMatchActivity::class.java)
        assertEquals(other.userInfoId, match.getParcelableExtra<DiscoveryUser>(ItsAMatchActivity.PARAM_TARGET_DISCOVERY_USER)!!.userInfoId)

        val matchScreen = Robolectric.buildActivity(ItsAMatchActivity::class.java, match).setup().get()
        matchScreen.findViewById<View>(R.id.sendPrivateMessageButton).performClick()
        assertEquals(other.userInfoId, waitStarted(matchScreen, ConversationActivity::class.java).getStringExtra("userInfoId"))
    }

    @Test
    fun theDiscoveryGridLoadsTheNextPageWhenScrolledToItsEnd() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        repeat(24) { signUp("Ana$it", ProfileSettingsGender.Female) }
        UserSharePreferences.currentUser.session = me.session

        val grid = Robolectric.buildActivity(DiscoveryActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter!!.itemCount >= 20 }
        assertTrue(grid.adapter!!.itemCount <= 21)
        waitFor { grid.scrollBy(0, 5000); grid.adapter!!.itemCount >= 24 }
    }

    @Test
    fun theFirstPhotoIsRequiredThenUploadedFromTheGallery() {
        val me = signUp("Luis", ProfileSettingsGender.Male)
        UserSharePreferences.currentUser.session = me.session
        val screen = Robolectric.buildActivity(UploadProfilePhotoActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.choose_your_profile_photo),
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        screen.findViewById<View>(R.id.profilePhotoRelativeLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val png = File.createTempFile("photo", ".png", screen.cacheDir)
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png)
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        screen.findViewById<View>(R.id.continueButton).performClick()

        // Signed up with birthday and gender, the profile is complete: main takes over, not the completion screen.
        waitStarted(screen, MainActivity::class.java)
        assertTrue(runBlocking { me.backend.userInfo.myUserInfo() }.hasProfilePhoto)
    }
}
