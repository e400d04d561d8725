package com.fenranex.onlinedating.models

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.OldAppData
import com.fenranex.onlinedating.libs.uploader.PhotoUploaderV2
import com.fenranex.onlinedating.views.user.profile.ProfileActivity
import com.fenranex.onlinedating.views.user.reports.list.ReportsListActivity
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseTestReset
import com.parse.SaveCallback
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

/** The Parse layer against the parse-server stand-in (stubs/parse, started before the tests). */
@RunWith(RobolectricTestRunner::class)
class ParseLayerTest {
    private val id = UUID.randomUUID().toString().take(8)

    @After fun tearDown() {
        OldAppData.instance.flush()
        ParseTestReset.reset()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun portal(): Portal = Application.instance.portalAsync.blockingGet()

    private fun member(online: Boolean = true): UserInfo {
        val user = User().apply { username = "u$id"; setPassword("secret1"); displayName = "Ana $id" }
        user.signUp()
        return UserInfo().apply {
            put(UserInfo.FIELD_USER, user); put(UserInfo.FIELD_PORTAL, portal()); put(UserInfo.FIELD_ONLINE, online)
            put(UserInfo.FIELD_GENDER, "female")
            save()
        }
    }

    @Test
    fun portalIsResolvedFromAppAndDeviceLanguageThroughTheApplication() {
        var portal: Portal? = null
        var error: ParseException? = null
        Application.getInstance().getPortal(GetCallback { p, e -> portal = p; error = e })
        waitFor("portal") { portal != null || error != null }
        assertNull(error)
        assertEquals("Online Dating", portal!!.name)
        assertEquals("onlinedating", portal!!.getString("idName"))
    }

    @Test
    fun onlineCountSettingsAndBanGoThroughTheCloudFunctions() {
        fun online(): Int {
            var count: Int? = null
            portal().countUsersConnected { n, e -> assertNull(e); count = n }
            waitFor("countOnlineUsers") { count != null }
            return count!!
        }
        val before = online()
        val info = member()
        assertEquals(before + 1, online())

        var settings: HashMap<*, *>? = null
        info.updateGender("male") { map, e -> assertNull(e); settings = map }
        waitFor("updateSettings") { settings != null }
        assertEquals("male", settings!!["gender"])
        assertEquals("male", info.fetch<UserInfo>().gender)

        var banned = false
        portal().banUser(info.user, SaveCallback { e -> assertNull(e); banned = true })
        waitFor("toggleBanUser") { banned }
        assertTrue(info.fetch<UserInfo>().isBanned)
        assertEquals(before, online())
    }

    @Test
    fun reportsListShowsTheSavedReportsOfTheChosenType() {
        val portal = portal()
        Report().apply { initFeedback(portal, null, Report.FEEDBACK_REASON_HARD_TO_USE, "feedback $id") }.save()
        Report().apply { initUserComplaint(portal, null, null, null, Report.USER_COMPLAINT_REASON_SPAM, "complaint $id") }.save()

        val activity = Robolectric.buildActivity(ReportsListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("complaints listed") { "complaint $id" in texts(list) }
        assertFalse("feedback $id" in texts(list))
        assertTrue(activity.getString(R.string.spam) in texts(list))

        activity.findViewById<Spinner>(R.id.chooseTypeSpinner).setSelection(1)
        waitFor("feedback listed") { "feedback $id" in texts(list) }
        assertFalse("complaint $id" in texts(list))
        assertTrue(activity.getString(R.string.the_application_is_very_difficult_to_use) in texts(list))
    }

    @Test
    fun uploadedPhotoWithThumbnailAndProfileScreenShowingTheParseUserInfo() {
        val info = member()
        var uploaded: PhotoUploaderV2.PhotoUploaded? = null
        PhotoUploaderV2(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)).upload()
            .subscribe({ uploaded = it.result ?: uploaded }, { throw it })
        waitFor("photo uploaded") { uploaded != null }
        val up = uploaded!!
        assertEquals(listOf(800, 480, 250, 150), listOf(up.originalWidth, up.originalHeight, up.thumbnailWidth, up.thumbnailHeight))
        assertTrue(up.thumbnail!!.url.startsWith(Application.instance.getString(R.string.parse_server_url) + "files/"))
        val photo = Photo().apply {
            initProfilePhoto(portal()); setOriginal(up.original, up.originalWidth, up.originalHeight)
            setThumbnail(up.thumbnail, up.thumbnailWidth, up.thumbnailHeight); save()
        }
        info.user.apply { profilePhoto = photo; save() }

        val intent = Intent(Application.instance, ProfileActivity::class.java).putExtra("userInfoId", info.objectId)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor("profile loaded") { "Ana $id" in texts(activity.findViewById(R.id.profile_recycler_view)) }
        assertEquals(photo.objectId, activity.profileUserInfo!!.user.profilePhoto!!.objectId)
    }
}
