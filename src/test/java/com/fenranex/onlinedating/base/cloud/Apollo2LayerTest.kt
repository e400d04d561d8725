/*
 * Checks that screens and controllers built on the older client reach both the GraphQL server and
 * Parse. The companion starts one GraphQL server for the class through startGraphqlStandIn. signIn
 * gives the userInfoId of the male member the screens act as. Each test drives a real activity,
 * waits with waitFor on toasts, menu visibility or server state, and compares against direct
 * queries to each backend. After every test, Joda's clock is restored and Parse is reset.
 */
package com.fenranex.onlinedating.base.cloud

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.backend.type.ProfileSettingsGender
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.inlines.toModel
import com.fenranex.onlinedating.models.Blocked
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.rest.query.RestGetUserInfoId
import com.fenranex.onlinedating.views.signUpInApp
import com.fenranex.onlinedating.views.signUpOn
import com.fenranex.onlinedating.views.startGraphqlStandIn
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.profile.ProfileActivity
import com.fenranex.onlinedating.views.waitFor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseTestReset
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.graphql.GraphqlStubServer

/** The older GraphQL layer (Apollo Android 2, BaseGraphql) against the GraphQL and Parse stand-ins (run with Parse). */
@RunWith(RobolectricTestRunner::class)
class Apollo2LayerTest {
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() {
            server = startGraphqlStandIn()
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @After fun tearDown() {
        // Undoes the fixed clock that serverTimeComesThroughTheOlderClient sets, and clears Parse
        // state so that no test starts with another test's user.
        DateTimeUtils.setCurrentMillisSystem()
        ParseTestReset.reset()
    }

    private fun signIn(name: String = "Luis") = signUpInApp(server, name, ProfileSettingsGender.Male).userInfoId

    @Test
    fun followAndUnfollowFromTheProfileAreStoredOnTheServer() {
        val me = signIn()
        val member = signUpOn(server, "Eva", ProfileSettingsGender.Female)
        // Reads page 0, 20 per page, of the member's followers directly through
        // FollowerController, independent of the screen.
        fun followers() = FollowerController.find(member.userInfoId, 0, 20).blockingGet().map { it.discoveryUser!!.userInfoId }

        // open is called on a throwaway activity; the intent it starts is taken from the
        // application shadow and used to build the real profile screen.
        NewProfileActivity.open(Robolectric.buildActivity(Activity::class.java).setup().get(),
            runBlocking { member.backend.discoveryUser.myDiscoveryUser() }.toModel())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val profile = Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()
        val fab = profile.findViewById<FloatingActionButton>(R.id.followFab)

        // After the first click, the toast, the server's follower list and the fab's tag "follow"
        // must all agree. After the second click, the list must be empty and the tag must read
        // "unfollow".
        fab.performClick()
        waitFor("follow toast") { ShadowToast.getTextOfLatestToast() == "Ahora sigues a Eva" }
        assertEquals(listOf(me), followers())
        waitFor("follow state") { fab.tag == "follow" }

        fab.performClick()
        waitFor("unfollow") { followers().isEmpty() && fab.tag == "unfollow" }
    }

    @Test
    fun parseProfileRecordsTheVisitAndItsBlockAndUnblockReachBothBackends() {
        val evaMember = signUpInApp(server, "Eva", ProfileSettingsGender.Female)
        val eva = evaMember.userInfoId
        val me = signIn()
        val intent = Intent(Application.instance, ProfileActivity::class.java).putExtra("userInfoId", eva)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val menu = profile.findViewById<Toolbar>(R.id.toolbar).menu
        fun shown(item: Int) = menu.findItem(item)?.isVisible == true
        // blocked asks the GraphQL backend, and inParse counts the Parse Blocked rows aimed at the
        // target's UserInfo, so each step is checked on both backends.
        fun blocked() = runBlocking { profile.backendManager.backend().discoveryUser.blockedDiscoveryUsers(0) }.map { it.userInfoId }
        fun inParse() = ParseQuery.getQuery(Blocked::class.java)
            .whereEqualTo(Blocked.FIELD_TARGET_USER_INFO, ParseObject.createWithoutData(UserInfo::class.java, eva)).count()

        waitFor("block item") { shown(R.id.action_settings_block_user) }
        // Opening the profile alone must record a visit from me in the target's visit list.
        waitFor("the visit") { runBlocking { evaMember.backend.profileVisit.profileVisits(0) }.map { it.discoveryUser.userInfoId } == listOf(me) }
        // Block and unblock each go through a confirm dialog whose positive button is pressed; the
        // menu then swaps which of the two items is visible.
        menu.performIdentifierAction(R.id.action_settings_block_user, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("blocked") { shown(R.id.action_settings_unlock_user) }
        assertFalse(shown(R.id.action_settings_block_user))
        assertEquals(profile.getString(R.string.you_have_blocked_to_this_user), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(eva), blocked())
        // Exactly one Parse row must exist after blocking, and none after unblocking.
        assertEquals(1, inParse())

        menu.performIdentifierAction(R.id.action_settings_unlock_user, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("unblocked") { shown(R.id.action_settings_block_user) }
        assertEquals(profile.getString(R.string.you_have_unlocked_to_this_user), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), blocked())
        assertEquals(0, inParse())
    }

    @Test
    fun restUserInfoIdQueryAnswersTheMembersParseUserInfoInThePortal() {
        val info = signIn()
        val portal = Application.instance.portalAsync.blockingGet()
        // The REST query built from the current Parse user's objectId and the portal's objectId
        // must return the same UserInfo id that signIn gave.
        assertEquals(info, RestGetUserInfoId(ParseUser.getCurrentUser().objectId, portal.objectId).execute().blockingGet())
    }

    @Test
    fun serverTimeComesThroughTheOlderClient() {
        // A missing time would read as Joda's "now", here pinned far in the past.
        DateTimeUtils.setCurrentMillisFixed(0)
        // Joda's fixed clock does not move System.currentTimeMillis, so this window is real time;
        // a time that fell back to Joda's now would land at 0, outside it.
        val before = System.currentTimeMillis()
        val time = ServerController.time().blockingGet().time
        assertTrue("$time", time in before..System.currentTimeMillis())
    }
}
