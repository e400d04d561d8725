package com.fenranex.onlinedating.views.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.inlines.toModel
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.myphotos.MyPhotosActivity
import com.fenranex.onlinedating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.onlinedating.views.user.reports.report.ReportUserActivity
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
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
import stubs.graphql.GraphqlStubServer

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    companion object {
        lateinit var server: GraphqlStubServer

        /** The app's fixed port 4000 may be held for a while by another test run on this machine. */
        @BeforeClass @JvmStatic fun start() {
            server = (1..600).firstNotNullOfOrNull { runCatching { GraphqlStubServer.start(4000) }.onFailure { Thread.sleep(500) }.getOrNull() }!!
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun user(gender: ProfileSettingsGender = ProfileSettingsGender.Female): BackendApp {
        var token: String? = null
        val backend = BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null }))
        token = runBlocking {
            backend.auth.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
                "u${UUID.randomUUID()}@example.com", "secret1", "Eva", "Gil", DateTime.now().minusYears(30), gender))
        }.also { UserSharePreferences.currentUser.session = it }.sessionToken
        return backend
    }

    /** Signs a user up and logs the app in as them, as the login screens do. */
    private fun loggedIn(): BackendApp = user(ProfileSettingsGender.Male).also { MyDataManager.me(true).blockingGet() }

    private fun other(): BackendApp {
        val session = UserSharePreferences.currentUser.session
        return user().also { UserSharePreferences.currentUser.session = session }
    }

    private fun photo(backend: BackendApp) = runBlocking {
        val file = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        backend.photo.createProfilePhoto(file) {}
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun yes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    private fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun memberProfileShowsTheirPhotosAndRecordsTheVisit() {
        val me = loggedIn()
        val member = other()
        val photos = listOf(photo(member), photo(member)).map { it.id }
        photo(me)

        NewProfileActivity.open(Robolectric.buildActivity(Activity::class.java).setup().get(), runBlocking { member.discoveryUser.myDiscoveryUser() }.toModel())
        val profile = started(NewProfileActivity::class.java)
        val grid = profile.findViewById<RecyclerView>(R.id.photosRecyclerView)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals(photos.size, grid.adapter!!.itemCount)
        waitFor { runBlocking { member.profileVisit.profileVisits(0) }.isNotEmpty() }
        assertEquals(runBlocking { me.me.me().userInfoId }, runBlocking { member.profileVisit.profileVisits(0) }.single().discoveryUser.userInfoId)
    }

    @Test
    fun visitsAreListedAndOpenTheVisitorsProfile() {
        val me = loggedIn()
        val visitor = other()
        runBlocking { visitor.profileVisit.createProfileVisit(me.me.me().userInfoId) }

        val list = Robolectric.buildActivity(ProfileVisitedListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.profile_visited_list_recycler_view)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = rows(recycler).single()
        assertEquals("Eva", row.text(R.id.titleTextView))
        row.findViewById<View>(R.id.containerRelativeLayout).performClick()
        assertEquals(runBlocking { visitor.me.me().userInfoId },
            started(NewProfileActivity::class.java).intent.getParcelableExtra<com.fenranex.onlinedating.models.DiscoveryUser>("discoveryUser")!!.userInfoId)
    }

    @Test
    fun blockedUserIsListedAndUnblocked() {
        val me = loggedIn()
        val blocked = runBlocking { other().me.me().userInfoId }
        runBlocking { me.block.blockUser(blocked) }

        val list = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = rows(recycler).single()
        assertEquals("Eva", row.text(R.id.display_name_text_view))
        row.findViewById<View>(R.id.unlock_relative_layout).performClick()
        yes()
        waitFor { recycler.adapter!!.itemCount == 0 }
        assertTrue(runBlocking { me.discoveryUser.blockedDiscoveryUsers(0) }.isEmpty())
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.welcome_text_view).visibility)
    }

    @Test
    fun myPhotosAreListedAndOneIsMadeProfilePhotoThenDeleted() {
        val me = loggedIn()
        val first = photo(me)
        val second = photo(me)
        runBlocking { me.photo.changeProfilePhoto(first.id) }

        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter!!.itemCount == 2 }
        val index = runBlocking { me.photo.profilePhotos(0) }.indexOfFirst { it.id == second.id }
        rows(grid)[index].performClick()

        val gallery = started(PhotosGalleryActivity::class.java)
        waitFor { shadowOf(gallery).optionsMenu?.findItem(R.id.action_settings_set_as_user_profile_photo)?.isVisible == true }
        shadowOf(gallery).clickMenuItem(R.id.action_settings_set_as_user_profile_photo)
        waitFor { runBlocking { me.discoveryUser.myDiscoveryUser() }.profilePhoto.id == second.id }
        shadowOf(gallery).clickMenuItem(R.id.action_settings_remove_profile_photo)
        yes()
        waitFor { runBlocking { me.photo.profilePhotos(0) }.size == 1 }
    }

    @Test
    fun userReportIsRefusedEmptyThenStored() {
        loggedIn()
        val target = runBlocking { other().me.me().userInfoId }
        val report = Robolectric.buildActivity(ReportUserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReportUserActivity::class.java).putExtra("userInfoId", target)).setup().get()
        val send = report.findViewById<View>(R.id.sendButtonRelativeLayout)

        send.performClick()
        assertFalse(report.isFinishing)
        val before = server.store().reports().size

        report.findViewById<android.widget.RadioButton>(R.id.spamRadioButton).isChecked = true
        report.findViewById<TextView>(R.id.bodyEditText).text = " Spam "
        send.performClick()
        assertTrue(report.isFinishing)
        waitFor { server.store().reports().size > before }
        val stored = server.store().reports().last()
        assertEquals(target, stored["targetUserInfoId"])
        assertEquals("SPAM", stored["reason"].toString())
        assertEquals("Spam", stored["body"])
    }
}
