package com.fenranex.onlinedating.views.user.settings

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.models.Me
import com.backend.type.ProfileSettingsGender
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.InstallationManager
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.models.room.RoomConversationQueue
import com.fenranex.onlinedating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.onlinedating.models.sharepreferences.UserSharePreferences
import com.fenranex.onlinedating.views.MainActivity
import com.fenranex.onlinedating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.onlinedating.views.feedback.choose.ChooseFeedbackActivity
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.startGraphqlStandIn
import com.fenranex.onlinedating.views.user.account.AccountActivity
import com.fenranex.onlinedating.views.signUpOn
import com.fenranex.onlinedating.views.user.preferences.PreferencesActivity
import com.fenranex.onlinedating.views.waitFor
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    companion object {
        lateinit var server: GraphqlStubServer

        @BeforeClass @JvmStatic fun start() {
            server = startGraphqlStandIn()
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** Signs a user up and logs the app in as them, as the login screens do. */
    private fun loggedIn(): BackendApp {
        val user = signUpOn(server, "Leo", ProfileSettingsGender.Male)
        UserSharePreferences.currentUser.session = user.session
        // blockingGet waits for MyDataManager.me(true) to finish, so the user's data is loaded
        // before any screen is opened.
        MyDataManager.me(true).blockingGet()
        return user.backend
    }

    /**
     * Blocks on a new me query at each call, so a waitFor block that uses it asks the server again
     * on every try.
     */
    private fun BackendApp.me(): Me = runBlocking { me.me() }

    /** The list's row titled [title], once the screen has built it. */
    private fun row(list: RecyclerView, title: String): View {
        var found: View? = null
        waitFor {
            // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create and
            // bind the rows that fit. Only those attached children are searched, so a row lower
            // down than that would never be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.titleTextView)?.text == title }
            found != null
        }
        return found!!
    }

    /**
     * The title comes from the string resource, so the match follows whatever text the app's
     * resources give; the helper then takes that row's SwitchCompat.
     */
    private fun switchOf(list: RecyclerView, title: Int) =
        row(list, Application.instance.getString(title)).findViewById<SwitchCompat>(R.id.switchCompat)

    /**
     * The cast assumes the latest dialog is an AppCompat AlertDialog and throws otherwise.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun lastSeenSwitchIsSavedAndReadBackOnNextOpen() {
        val me = loggedIn()
        val list = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.settings_recycler_view)
        val lastSeen = switchOf(list, R.string.show_my_last_connection)
        // A new user's last-seen switch starts on; one click turns it off, and the server is
        // polled until showLastActiveAtEnabled reads false.
        assertTrue(lastSeen.isChecked)
        lastSeen.performClick()
        waitFor { !me.me().discoverySettings.showLastActiveAtEnabled }

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.settings_recycler_view)
        assertFalse(switchOf(again, R.string.show_my_last_connection).isChecked)
        // Pins the settings list to four rows, so adding or removing a settings row breaks this
        // test.
        assertEquals(4, again.adapter!!.itemCount)
    }

    @Test
    fun notificationSettingsAreSavedOnPauseAndReadBack() {
        val me = loggedIn()
        val screen = Robolectric.buildActivity(NotificationsSettingsActivity::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.content_notifications_settings_recycler_view)
        switchOf(list, R.string.visits_to_my_profile).performClick()
        switchOf(list, R.string.vibration).performClick()
        // Right after the clicks the server still reports profile visits on, which shows that the
        // clicks alone do not save.
        assertTrue(me.me().mobileNotificationSettings.newProfileVisitEnabled)
        screen.pause()
        // pause() drives the screen's onPause, which sends both changed switches; the poll waits
        // until both are off on the server.
        waitFor { !me.me().mobileNotificationSettings.newProfileVisitEnabled && !me.me().mobileSettings.vibrationEnabled }

        val again = Robolectric.buildActivity(NotificationsSettingsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.content_notifications_settings_recycler_view)
        assertFalse(switchOf(again, R.string.visits_to_my_profile).isChecked)
        // Private messages was never touched, so this checks that untouched switches keep their
        // default of on.
        assertTrue(switchOf(again, R.string.private_messages).isChecked)
    }

    @Test
    fun preferencesDistanceIsSavedAndReadBackAndAGenderMustStay() {
        val me = loggedIn()
        val screen = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        waitFor { screen.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.distanceItem).findViewById<View>(R.id.editButton).performClick()
        val items: ListView = dialog().listView
        // performItemClick needs a row view, so one is built from the adapter for position 2, the
        // third entry, which the next poll expects to save 500.
        items.performItemClick(items.adapter.getView(2, null, items), 2, 2)
        waitFor { me.me().discoveryFilterSettings.distance == 500 }

        screen.findViewById<View>(R.id.genderItem).findViewById<View>(R.id.editButton).performClick()
        val genders = dialog()
        // Both gender entries start checked, as the server's unchanged state at the end shows.
        // Toggling the first two entries unchecks both, so the positive button is refused and the
        // dialog stays showing.
        genders.listView.performItemClick(genders.listView.adapter.getView(0, null, genders.listView), 0, 0)
        genders.listView.performItemClick(genders.listView.adapter.getView(1, null, genders.listView), 1, 1)
        genders.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(genders.isShowing)

        val again = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        waitFor { again.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }
        // The expected text is the up_to_number_km template with {number} replaced by 500, so the
        // reopened screen must have read the saved distance back.
        assertEquals(again.getString(R.string.up_to_number_km).replace("{number}", "500"),
            again.findViewById<View>(R.id.distanceItem).findViewById<TextView>(R.id.valueTextView).text.toString())
        assertTrue(me.me().discoveryFilterSettings.showMen && me.me().discoveryFilterSettings.showWomen)
    }

    @Test
    fun discoverySettingsKeepOneGenderOn() {
        val me = loggedIn()
        val list = Robolectric.buildActivity(DiscoverySettingsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.discovery_settings_recycler_view)
        switchOf(list, R.string.women).performClick()
        waitFor { !me.me().discoveryFilterSettings.showWomen }
        // Women is already off, so turning men off would leave no gender. The screen turns women
        // back on instead, and the server ends with men off and women on.
        switchOf(list, R.string.men).performClick()
        assertTrue(switchOf(list, R.string.women).isChecked)
        waitFor { me.me().discoveryFilterSettings.let { !it.showMen && it.showWomen } }
    }

    @Test
    fun discoverySettingsPreferencesAndSettingsShowAnErrorWhenTheServerIsDown() {
        loggedIn()
        // All three screens are opened and their controls found while the server is up, so that
        // each later click only fails when it tries to save.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.settings_recycler_view)
        val lastSeen = switchOf(settings, R.string.show_my_last_connection)
        val list = Robolectric.buildActivity(DiscoverySettingsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.discovery_settings_recycler_view)
        val women = switchOf(list, R.string.women)
        val preferences = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        waitFor { preferences.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }
        // A second account is made while the server still runs, so that a screen can later be
        // opened under its session.
        val other = signUpOn(server, "Ana", ProfileSettingsGender.Female)
        val error = Application.instance.getString(R.string.an_error_has_occurred)
        // Clearing the toasts after each match stops the next step from passing on an earlier
        // toast.
        fun errorShown(what: String) {
            waitFor(what) { ShadowToast.getTextOfLatestToast() == error }
            ShadowToast.reset()
        }
        server.stop()
        try {
            women.performClick()
            errorShown("the discovery settings save error")
            preferences.findViewById<View>(R.id.distanceItem).findViewById<View>(R.id.editButton).performClick()
            dialog().listView.let { it.performItemClick(it.adapter.getView(2, null, it), 2, 2) }
            errorShown("the preferences save error")
            lastSeen.performClick()
            errorShown("the settings save error")
            UserSharePreferences.currentUser.session = other.session  // nothing kept for this session
            // Opening discovery settings under the other session needs a load from the server, and
            // that load now fails with the same toast.
            Robolectric.buildActivity(DiscoverySettingsActivity::class.java).setup()
            errorShown("the discovery settings load error")
        } finally {
            server = startGraphqlStandIn()
        }
    }

    @Test
    fun legalLinkOpensAViewIntent() {
        val screen = Robolectric.buildActivity(LegalSettingsActivity::class.java).setup().get()
        row(screen.findViewById(R.id.recyclerView), screen.getString(R.string.privacy_policy))
            .findViewById<View>(R.id.containerRelativeLayout).performClick()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Only the path suffix is checked, so the host in the link can change without breaking the
        // test.
        assertTrue(view.dataString!!.endsWith("/rules/policies"))
    }

    @Test
    fun feedbackIsRefusedEmptyThenStored() {
        loggedIn()
        val screen = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        val send = screen.findViewById<View>(R.id.sendButtonRelativeLayout)
        // Counting first lets the test tell the new entry apart from feedback stored earlier on
        // the same server.
        val before = server.store().feedback().size
        // A form with no reason and no body is refused, and the screen must not finish.
        send.performClick()
        assertFalse(screen.isFinishing)
        screen.findViewById<TextView>(R.id.bodyEditText).text = "   "  // only spaces and no reason is empty too
        send.performClick()
        assertFalse(screen.isFinishing)

        screen.findViewById<android.widget.CheckBox>(R.id.slowAndCrashCheckBox).isChecked = true
        // A reason together with a body padded by spaces is accepted. The stored body is trimmed
        // to "Va lenta", and the checkbox is stored as SLOW_AND_CRASH.
        screen.findViewById<TextView>(R.id.bodyEditText).text = " Va lenta "
        send.performClick()
        waitFor("the screen closes") { screen.isFinishing }
        waitFor { server.store().feedback().size > before }
        assertEquals("SLOW_AND_CRASH", server.store().feedback().last()["reason"].toString())
        assertEquals("Va lenta", server.store().feedback().last()["body"])
        // Exactly one new entry shows that the feedback was stored once, not twice.
        assertEquals(before + 1, server.store().feedback().size)
    }

    @Test
    fun everyFeedbackChoiceOpensTheFeedbackForm() {
        val screen = Robolectric.buildActivity(ChooseFeedbackActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The titles are the Spanish texts the screen shows. Because nextStartedActivity removes
        // the intent it returns, each pass of the loop checks a start made by its own click.
        for (choice in listOf("Tengo una idea", "Encontré un error", "Tengo una duda", "No me gusta", "Otros")) {
            row(list, choice).findViewById<View>(R.id.containerRelativeLayout).performClick()
            assertEquals(SendFeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logoutDetachesTheInstallationClearsRoomAndLeadsToLogin() {
        loggedIn()
        // saveAfterLogin must finish first so the server's installation record has a userId for
        // logout to remove.
        InstallationManager.saveAfterLogin().blockingGet()
        // The insert runs on its own thread and join waits for it, so the queue holds one entry
        // before logout starts.
        Thread { Application.database.roomConversationQueueDao().add(RoomConversationQueue().apply { conversationId = "c1"; action = "hide" }) }
            .apply { start(); join() }
        assertTrue(installationFields().containsKey("userId"))

        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        row(account.findViewById(R.id.recyclerView), account.getString(R.string.logout))
            .findViewById<View>(R.id.containerRelativeLayout).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog starts the logout; the wait ends once the account screen has
        // started another activity, without removing that intent.
        waitFor { shadowOf(account).peekNextStartedActivity() != null }

        assertFalse(UserSharePreferences.currentUser.isLogged)
        assertFalse(installationFields().containsKey("userId"))
        // queued starts at -1, so a count that never ran fails the assertion instead of passing as
        // empty.
        var queued = -1
        Thread { queued = Application.database.roomConversationQueueDao().findAll().size }.apply { start(); join() }
        assertEquals(0, queued)
        assertEquals(MainActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    /**
     * Reads the stub store's private installations map, then the private fields map of this
     * device's installation, by reflection. Renaming either field breaks this helper, and the !!
     * throws if the server has no installation with this id.
     */
    private fun installationFields(): Map<*, *> {
        val store = server.store()
        val all = store.javaClass.getDeclaredField("installations").apply { isAccessible = true }.get(store) as Map<*, *>
        val installation = all[InstallationSharePreferences.currentInstallation.id]!!
        return installation.javaClass.getDeclaredField("fields").apply { isAccessible = true }.get(installation) as Map<*, *>
    }
}
