/*
 * Drives the profile, photo, block, report, account hub and visit screens under Robolectric,
 * against a GraphQL stub server that the class claims once through startGraphqlStandIn. Each test
 * sets up server data through a BackendApp client, opens a real activity, acts on its views or
 * menus, and then checks the result both on screen and on the server. The helpers loggedIn and
 * signUpInApp make the app act as the signed-in member, while other and signUpOn create members
 * the app never logs in as. Most app work is asynchronous, so the tests poll with waitFor, which
 * keeps the main looper running until a condition holds.
 */
package com.fenranex.onlinedating.views.user

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.DiscoverySettingsMaritalStatus
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.inlines.toModel
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.onlinedating.views.myphotos.MyPhotosActivity
import com.fenranex.onlinedating.views.pager
import com.fenranex.onlinedating.views.signUpInApp
import com.fenranex.onlinedating.views.signUpOn
import com.fenranex.onlinedating.views.startGraphqlStandIn
import com.fenranex.onlinedating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.onlinedating.views.user.info.UserInfoActivity
import com.fenranex.onlinedating.views.user.myprofile.MyProfileActivity
import com.fenranex.onlinedating.views.user.newprofile.NewProfileActivity
import com.fenranex.onlinedating.views.user.preferences.PreferencesActivity
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.onlinedating.views.user.reports.report.ReportUserActivity
import com.fenranex.onlinedating.views.user.settings.LegalSettingsActivity
import com.fenranex.onlinedating.views.user.settings.SettingsActivity
import com.fenranex.onlinedating.views.waitFor
import com.fenranex.onlinedating.views.waitStarted
import com.parse.ParseTestReset
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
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
import stubs.graphql.GraphqlStubServer

/**
 * The GraphQL server is claimed through startGraphqlStandIn, which keeps retrying port 4000 while
 * another run holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() {
            server = startGraphqlStandIn()
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * Calls ParseTestReset.reset after every test.
     */
    @After fun tearDown() = ParseTestReset.reset()

    /** Signs a user up and logs the app in as them, as the login screens do. */
    private fun loggedIn(): BackendApp = signUpOn(server, "Luis", ProfileSettingsGender.Male).also {
        // The session goes into UserSharePreferences before MyDataManager is called, so the data
        // it loads is this member's.
        UserSharePreferences.currentUser.session = it.session
        // Blocks until MyDataManager.me(true) completes, so that load has finished before a test
        // opens any screen.
        MyDataManager.me(true).blockingGet()
    }.backend

    /**
     * Only signs the member up; the app stays logged in as whoever loggedIn last stored.
     */
    private fun other(): BackendApp = signUpOn(server, "Eva", ProfileSettingsGender.Female).backend

    /**
     * Writes a 40x30 black PNG to a temp file and uploads it as a profile photo of the given
     * member, with a no-op progress callback; callers use the returned photo's id.
     */
    private fun photo(backend: BackendApp) = runBlocking {
        val file = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        backend.photo.createProfilePhoto(file) {}
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out, so it is laid out at an
     * exact 1080x1920. Only the rows that fit in that area come back, not every adapter item.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the view itself followed by all of its descendants, depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Throws ClassCastException if the most recently shown dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun yes() = dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /**
     * Takes the next activity the application started, checks its class, and builds it from that
     * same intent so it receives the extras it was sent.
     */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun memberProfileShowsTheirPhotosAndRecordsTheVisit() {
        val member = loggedIn()  // signed in on this device before: the viewer's session replaces theirs
        val me = loggedIn()
        // Two photos for the member and one for the viewer, so a grid count of 2 shows that the
        // member's photos are listed and the viewer's are not.
        val photos = listOf(photo(member), photo(member)).map { it.id }
        photo(me)

        // open is given a bare Activity as host; the profile screen it starts is then picked up
        // from the application's started-intent queue.
        NewProfileActivity.open(Robolectric.buildActivity(Activity::class.java).setup().get(), runBlocking { member.discoveryUser.myDiscoveryUser() }.toModel())
        val profile = started(NewProfileActivity::class.java)
        val grid = profile.findViewById<RecyclerView>(R.id.photosRecyclerView)
        waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals(photos.size, grid.adapter!!.itemCount)
        // The visit is recorded asynchronously, so the test polls the member's first page of
        // visits until it is non-empty.
        waitFor { runBlocking { member.profileVisit.profileVisits(0) }.isNotEmpty() }
        assertEquals(runBlocking { me.me.me().userInfoId }, runBlocking { member.profileVisit.profileVisits(0) }.single().discoveryUser.userInfoId)
    }

    @Test
    fun visitsAreListedAndOpenTheVisitorsProfile() {
        val me = loggedIn()
        val visitor = other()
        // The visit is created on the server directly by the visitor, not through the UI.
        runBlocking { visitor.profileVisit.createProfileVisit(me.me.me().userInfoId) }

        val list = Robolectric.buildActivity(ProfileVisitedListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.profile_visited_list_recycler_view)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = rows(recycler).single()
        assertEquals("Eva", row.text(R.id.titleTextView))
        // Tapping the row's container starts NewProfileActivity with the visitor's DiscoveryUser
        // as a parcelable extra.
        row.findViewById<View>(R.id.containerRelativeLayout).performClick()
        assertEquals(runBlocking { visitor.me.me().userInfoId },
            started(NewProfileActivity::class.java).intent.getParcelableExtra<com.fenranex.onlinedating.models.DiscoveryUser>("discoveryUser")!!.userInfoId)
    }

    @Test
    fun blockedUserIsListedAndUnblocked() {
        val me = loggedIn()
        val blocked = runBlocking { other().me.me().userInfoId }
        // The block is made through the backend, so the list screen has to fetch it from the
        // server when it opens.
        runBlocking { me.block.blockUser(blocked) }

        val list = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        waitFor { recycler.adapter!!.itemCount == 1 }
        val row = rows(recycler).single()
        assertEquals("Eva", row.text(R.id.display_name_text_view))
        row.findViewById<View>(R.id.unlock_relative_layout).performClick()
        // Unblocking asks for confirmation first; yes clicks the positive button of that dialog.
        yes()
        waitFor { recycler.adapter!!.itemCount == 0 }
        assertTrue(runBlocking { me.discoveryUser.blockedDiscoveryUsers(0) }.isEmpty())
        // Once the list is empty, the screen shows its empty-list text.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.welcome_text_view).visibility)
    }

    /** The profile pager on [userInfoId], as the home router opens it. */
    private fun Activity.menuShows(item: Int) = findViewById<Toolbar>(R.id.toolbar).menu.findItem(item)?.isVisible == true

    @Test
    fun memberPagerShowsTheirPageAndItsSendBarOpensTheConversation() {
        // Signs up through AuthController and stores the session, so the pager runs as the viewer.
        signUpInApp(server, "Luis", ProfileSettingsGender.Male)
        val eva = signUpOn(server, "Eva", ProfileSettingsGender.Female).also { photo(it.backend) }.userInfoId
        val pager = pager(eva)
        // Waits until any TextView anywhere under the view pager reads "Eva", which means her page
        // has loaded.
        waitFor("Eva's page") { views(pager.findViewById(R.id.viewPager)).any { it is TextView && it.text.toString() == "Eva" } }
        pager.findViewById<View>(R.id.sendMessageLinearLayout).performClick()
        // waitStarted polls the pager's own started activities, so this waits until the
        // conversation screen has been started.
        assertEquals(eva, waitStarted(pager, ConversationActivity::class.java).getStringExtra("userInfoId"))
    }

    @Test
    fun aBlockFromTheProfilePagerIsListedAndItsUnblockInTheListShowsInThePager() {
        signUpInApp(server, "Luis", ProfileSettingsGender.Male)
        val eva = signUpOn(server, "Eva", ProfileSettingsGender.Female).userInfoId
        val profile = pager(eva)
        // The block item only becomes visible after the pager has loaded Eva's block state.
        waitFor("block item") { profile.menuShows(R.id.action_settings_block_user) }
        // Fires the toolbar menu action directly; the block still has to be confirmed through the
        // dialog that follows.
        profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings_block_user, 0)
        yes()
        // After the block, the menu shows the unblock item in place of the block item.
        waitFor("unblock item") { profile.menuShows(R.id.action_settings_unlock_user) }

        val list = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.blocked_users_list_recycler_view)
        waitFor("Eva listed") { recycler.adapter!!.itemCount == 1 }
        rows(recycler).single().findViewById<View>(R.id.unlock_relative_layout).performClick()
        yes()
        waitFor("list emptied") { recycler.adapter!!.itemCount == 0 }
        // A fresh pager reads the block state from the server again, so seeing the block item here
        // proves the unblock from the list reached the server.
        val again = pager(eva)
        waitFor("block item again") { again.menuShows(R.id.action_settings_block_user) }
    }

    @Test
    fun myPhotosAreListedAndOneIsMadeProfilePhotoThenDeleted() {
        val me = loggedIn()
        val first = photo(me)
        val second = photo(me)
        // The first photo is made the profile photo, so the second one is the photo that the
        // gallery can promote.
        runBlocking { me.photo.changeProfilePhoto(first.id) }

        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter!!.itemCount == 2 }
        // Looks up the second photo's position in the server's first page of photos; this assumes
        // the grid lists photos in that same order.
        val index = runBlocking { me.photo.profilePhotos(0) }.indexOfFirst { it.id == second.id }
        rows(grid)[index].performClick()

        val gallery = started(PhotosGalleryActivity::class.java)
        // The set-as-profile-photo item is visible only while the photo on display is not the
        // profile photo, so the test waits for it before clicking.
        waitFor { shadowOf(gallery).optionsMenu?.findItem(R.id.action_settings_set_as_user_profile_photo)?.isVisible == true }
        shadowOf(gallery).clickMenuItem(R.id.action_settings_set_as_user_profile_photo)
        waitFor { runBlocking { me.discoveryUser.myDiscoveryUser() }.profilePhoto.id == second.id }
        // Once the second photo is the profile photo, the item hides, which shows that the gallery
        // picked up the change.
        waitFor { shadowOf(gallery).optionsMenu?.findItem(R.id.action_settings_set_as_user_profile_photo)?.isVisible == false }
        shadowOf(gallery).clickMenuItem(R.id.action_settings_remove_profile_photo)
        yes()
        // After the confirmed removal, one of the two photos remains on the server.
        waitFor { runBlocking { me.photo.profilePhotos(0) }.size == 1 }
    }

    @Test
    fun userReportIsRefusedEmptyThenStored() {
        loggedIn()
        val target = runBlocking { other().me.me().userInfoId }
        val report = Robolectric.buildActivity(ReportUserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReportUserActivity::class.java).putExtra("userInfoId", target)).setup().get()
        val send = report.findViewById<View>(R.id.sendButtonRelativeLayout)

        // With no reason chosen and an empty comment, the send is refused and the screen stays
        // open.
        send.performClick()
        assertFalse(report.isFinishing)
        // The count of stored reports before any valid send, used to check that the refused sends
        // store nothing.
        val before = server.store().reports().size
        report.findViewById<TextView>(R.id.bodyEditText).text = "Spam"  // a comment with no reason is refused too
        send.performClick()
        assertFalse(report.isFinishing)
        assertEquals(before, server.store().reports().size)

        report.findViewById<android.widget.RadioButton>(R.id.spamRadioButton).isChecked = true
        // The comment is padded with spaces; the stored body must come back as "Spam", so the text
        // is trimmed before it is sent.
        report.findViewById<TextView>(R.id.bodyEditText).text = " Spam "
        send.performClick()
        waitFor("the screen closes") { report.isFinishing }
        waitFor { server.store().reports().size > before }
        val stored = server.store().reports().last()
        assertEquals(target, stored["targetUserInfoId"])
        // The reason is stored as the enum name SPAM, compared through toString.
        assertEquals("SPAM", stored["reason"].toString())
        assertEquals("Spam", stored["body"])
    }

    @Test
    fun accountHubRowsOpenTheirScreens() {
        loggedIn()
        val hub = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for more than one item, meaning the header and at least one menu row are loaded.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // Each click must start exactly the expected screen; the intent is taken from the hub's
        // own started-activity queue.
        fun opens(screen: Class<*>, click: () -> Unit) {
            click()
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
        // Each row is found by its title text matched against the string resource, so only rows
        // inside the 1920-pixel layout that rows() performs can be found.
        mapOf(R.string.edit_my_profile to MyProfileActivity::class.java, R.string.visits_to_my_profile to ProfileVisitedListActivity::class.java,
            R.string.blocked_users to BlockedUsersListActivity::class.java, R.string.configuration to SettingsActivity::class.java,
            R.string.send_my_opinion to SendFeedbackActivity::class.java, R.string.tutorial to WelcomeIntroActivity::class.java,
            R.string.legal to LegalSettingsActivity::class.java
        ).forEach { (title, screen) ->
            opens(screen) { rows(list).first { it.findViewById<TextView>(R.id.titleTextView)?.text == hub.getString(title) }.performClick() }
        }
        // The first row is the header, which holds the photo, preferences and discovery settings
        // buttons.
        val header = rows(list).first()
        opens(MyPhotosActivity::class.java) { header.findViewById<View>(R.id.profilePhotoImageView).performClick() }
        opens(PreferencesActivity::class.java) { header.findViewById<View>(R.id.preferencesButton).performClick() }
        opens(DiscoverySettingsActivity::class.java) { header.findViewById<View>(R.id.discoverySettingsButton).performClick() }
    }

    @Test
    fun myProfileEditsAreSavedOnTheServer() {
        val me = loggedIn()
        val screen = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        // The item rows are only shown once the profile has loaded, so the test waits for their
        // container to become visible.
        waitFor { screen.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }
        // Clicks an item's edit button, then runs the main looper idle so its dialog is showing
        // before anything looks for it.
        fun edit(item: Int) {
            screen.findViewById<View>(item).findViewById<View>(R.id.editButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Expects the edit dialog to contain exactly one EditText; single() throws otherwise.
        fun field() = views(dialog().window!!.decorView).filterIsInstance<EditText>().single()
        fun save() {
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun type(text: String) {
            field().setText(text)
            save()
        }
        // Picks an entry from a list dialog by its position in the list.
        fun choose(index: Int) = dialog().listView.performItemClick(null, index, 0)

        edit(R.id.occupationItem); type("Enfermera")
        edit(R.id.occupationItem)  // reopened, the dialog holds the value just saved, and confirming it keeps it
        assertEquals("Enfermera", field().text.toString())
        save()
        // Position 1 of the marital status list saves as Divorced, as the check at the end
        // expects.
        edit(R.id.maritalStatusItem); choose(1)
        edit(R.id.educationItem); type("Universidad")
        // Position 0 of the children list saves as true.
        edit(R.id.childrenItem); choose(0)
        // Position 1 of the relationship list saves as Friendship.
        edit(R.id.lookingForRelationshipItem); choose(1)

        // The edits are saved asynchronously, so the test polls the server until all five fields
        // hold the chosen values.
        waitFor {
            val settings = runBlocking { me.me.me() }.discoverySettings
            listOf(settings.occupation, settings.maritalStatus, settings.education, settings.children, settings.lookingForRelationship) ==
                listOf("Enfermera", DiscoverySettingsMaritalStatus.Divorced, "Universidad", true, DiscoverySettingsLookingForRelationship.Friendship)
        }
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsUploadedWithProgressAndListed() {
        val me = loggedIn()
        // One existing photo makes the starting count 1, so a count of 2 marks the upload.
        photo(me)
        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { grid.adapter!!.itemCount == 1 }

        screen.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gallery button in the picker dialog starts the system picker, which the test then
        // answers itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(screen).nextStartedActivity
        // The PNG is written into the screen's cache directory and returned as a file URI, as a
        // picker result would be.
        val png = File.createTempFile("photo", ".png", screen.cacheDir).also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The result starts the upload, which shows a ProgressDialog at once; it is captured here
        // so it can be checked after the upload ends.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog

        waitFor { grid.adapter!!.itemCount == 2 }
        // After the upload, the progress dialog has reached 100 and has been dismissed.
        assertEquals(100, progress.progress)
        assertFalse(progress.isShowing)
        assertEquals(2, runBlocking { me.photo.profilePhotos(0) }.size)
    }
}
