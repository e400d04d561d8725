/*
 * Exercises BackendApp end to end against a GraphqlStubServer that the companion starts once for
 * the class and stops after the last test. signUp makes each member on its own Client and stores
 * that member's session token on it. The client's token lambda reads that field, so later calls
 * return the stored token. Tests then drive one member's controllers and assert on what another
 * member, or the stub's store, sees afterwards. The failure helper turns an expected
 * GraphqlException into a value, so its error types can be checked.
 */
package com.fenranex.dating.backend

import com.backend.type.FeedbackReason
import com.backend.type.ProfileSettingsGender
import com.backend.type.UserComplaintReportReason
import com.fenranex.dating.backend.base.BackendApp
import com.fenranex.dating.backend.controller.SignInWithEmailAndPasswordData
import com.fenranex.dating.backend.controller.SignUpWithEmailAndPasswordData
import com.fenranex.dating.backend.controller.UpdateMobileSettingsData
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import java.io.File
import java.util.UUID
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import stubs.graphql.GraphqlStubServer

class BackendAppTest {
    companion object {
        /**
         * Shared by all tests and by every Client; it is lateinit, so start must set it before any
         * Client is built.
         */
        lateinit var server: GraphqlStubServer

        /**
         * Clients never hard-code an address; each one takes it from server.url().
         */
        @BeforeClass @JvmStatic fun start() { server = GraphqlStubServer.start(0) }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * One member's connection: a BackendApp plus the token its lambda hands out, which stays null
     * until signUp fills it.
     */
    private class Client {
        var token: String? = null
        /**
         * The token lambda closes over the field, so assigning token later changes what it
         * returns; the other two lambdas always return null.
         */
        val backend = BackendApp(GraphqlClientManager(server.url(), "test", { token }, { null }, { null }))
    }

    /**
     * A random UUID makes every address unique, so sign-ups from different tests never collide on
     * an existing email.
     */
    private fun email() = "u${UUID.randomUUID()}@example.com"

    /**
     * Signs up on a fresh Client and keeps the returned sessionToken on it, so the client acts as
     * the new member. The defaults give a new email and a male member; passing an email that was
     * already used produces the duplicate case.
     */
    private fun signUp(email: String = email(), gender: ProfileSettingsGender = ProfileSettingsGender.Male) = runBlocking {
        Client().apply {
            token = backend.auth.signUpWithEmailAndPassword(SignUpWithEmailAndPasswordData(
                email, "secret1", "Ana", "Ruiz", DateTime.now().minusYears(30), gender)).sessionToken
        }
    }

    /**
     * Returns the GraphqlException that block throws. If block completes, fail raises an
     * AssertionError, which is not caught here, so the test fails. The extra throw gives the try
     * branch the Nothing type, which the GraphqlException result needs.
     */
    private fun failure(block: suspend () -> Unit): GraphqlException = runBlocking {
        try { block(); fail("no error"); throw AssertionError() } catch (e: GraphqlException) { e }
    }

    @Test
    fun signUpThenSignInAndRefusals() = runBlocking {
        val mail = email()
        val user = signUp(mail)
        // A second client with no token signs in with the same credentials; the session must
        // belong to the same user but carry a different token.
        val session = Client().backend.auth.signInWithEmailAndPassword(SignInWithEmailAndPasswordData(mail, "secret1"))
        assertEquals(user.backend.me.me().userId, session.userId)
        assertNotEquals(user.token, session.sessionToken)

        // Wrong password: the test only checks that some GraphqlException is raised, not which
        // type it has.
        failure { Client().backend.auth.signInWithEmailAndPassword(SignInWithEmailAndPasswordData(mail, "wrong")) }
        // Signing up again with mail must be refused with the UserAlreadyExists error type.
        val taken = failure { signUp(mail) }
        assertTrue(taken.containsErrorType(GraphqlExceptionErrorType.UserAlreadyExists))
        // A manager pointed at an address where the call cannot connect; the failure must reach
        // the caller as ApolloNetworkException inside GraphqlException.
        val network = failure { BackendApp(GraphqlClientManager("http://127.0.0.1:1/graphql", "t", { null }, { null }, { null })).me.me() }
        assertTrue(network.containsErrorType(GraphqlExceptionErrorType.ApolloNetworkException))
    }

    @Test
    fun meSettingsAreUpdatedAndReadBack() = runBlocking {
        val backend = signUp().backend
        // The update returns a Boolean; the three values are then read back through me() instead
        // of being taken from the call.
        assertTrue(backend.mobileSettings.updateMobileSettings(UpdateMobileSettingsData(ledEnabled = false, vibrationEnabled = true, soundsEnabled = false)))
        val me = backend.me.me()
        assertFalse(me.mobileSettings.ledEnabled)
        assertTrue(me.mobileSettings.vibrationEnabled)
        assertFalse(me.mobileSettings.soundsEnabled)
        // signUp's default gender is Male, and me() must report it as isMale.
        assertTrue(me.isMale)
    }

    @Test
    fun discoveryPagesAndAvoidsIdsAndBothLikesMakeAMatch() = runBlocking {
        val a = signUp(gender = ProfileSettingsGender.Male).backend
        val b = signUp(gender = ProfileSettingsGender.Female).backend
        val c = signUp(gender = ProfileSettingsGender.Female).backend
        val bId = b.me.me().userInfoId
        val cId = c.me.me().userInfoId
        val aId = a.me.me().userInfoId

        // With a page size of 1, c, the later sign-up, must come at offset 0 and b at offset 1; a,
        // the viewer, never appears.
        assertEquals(listOf(cId), a.discoveryUser.discoveryUsers(emptyList(), 0, 1).map { it.userInfoId })
        assertEquals(listOf(bId), a.discoveryUser.discoveryUsers(emptyList(), 1, 1).map { it.userInfoId })
        // Passing c's id in the avoid list removes c from a 50-wide page while b stays.
        val avoided = a.discoveryUser.discoveryUsers(listOf(cId), 0, 50).map { it.userInfoId }
        assertTrue(bId in avoided && cId !in avoided && aId !in avoided)

        // The first like returns false because there is no match yet, and it gives b one unseen
        // like. b's like back returns true and creates the match, which a then lists and counts as
        // unseen.
        assertFalse(a.match.createMatch(bId, true))
        assertEquals(1, b.likedMe.countUnseenLikedMe())
        assertTrue(b.match.createMatch(aId, true))
        assertEquals(listOf(bId), a.match.matchedMe(0).map { it.discoveryUser.userInfoId })
        assertEquals(1, a.match.countUnseenMatches())
    }

    @Test
    fun conversationTextMessageIsSentAndListed() = runBlocking {
        val a = signUp().backend
        val b = signUp(gender = ProfileSettingsGender.Female).backend
        // Only a creates the conversation and sends; b reads it by its id, which shows that both
        // members share it.
        val conversation = a.conversation.createConversation(b.me.me().userInfoId)
        a.message.createTextMessage(conversation.id, "Hola", DateTime.now())

        assertEquals(listOf("Hola"), b.message.messages(conversation.id, false, null, 10).map { it.body })
        // The unread count drops from 1 to 0 only after b calls conversationRead on this
        // conversation.
        assertEquals(1, b.conversation.countUnreadConversations())
        b.conversation.conversationRead(conversation.id)
        assertEquals(0, b.conversation.countUnreadConversations())
    }

    @Test
    fun photoIsUploadedWithProgressMadeProfilePhotoAndDeleted() = runBlocking {
        val backend = signUp().backend
        // A temp file removed on JVM exit; ImageIO writes a real 40x30 PNG into it, so the upload
        // sends valid image bytes.
        val file = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        val progress = mutableListOf<Float>()

        // The callback collects each progress percent; only the last value, 100, is asserted, so
        // the intermediate steps may vary.
        val photo = backend.photo.createProfilePhoto(file) { progress += it.percent }
        assertEquals(100f, progress.last())
        assertTrue(backend.photo.changeProfilePhoto(photo.id))
        // The new profile photo must show through myDiscoveryUser; after deletion, page 0 of
        // profilePhotos must no longer hold its id.
        assertEquals(photo.id, backend.discoveryUser.myDiscoveryUser().profilePhoto.id)
        assertTrue(backend.photo.deleteProfilePhoto(photo.id))
        assertTrue(backend.photo.profilePhotos(0).none { it.id == photo.id })
    }

    @Test
    fun blockVisitReportsLocationAndServerTime() = runBlocking {
        val a = signUp().backend
        val b = signUp(gender = ProfileSettingsGender.Female).backend
        val bId = b.me.me().userInfoId

        assertTrue(a.block.blockUser(bId))
        assertEquals(listOf(bId), a.discoveryUser.blockedDiscoveryUsers(0).map { it.userInfoId })
        assertTrue(a.block.unblockUser(bId))
        assertTrue(a.discoveryUser.blockedDiscoveryUsers(0).isEmpty())

        // A visit from a raises b's unseen notification count to 1 and makes a the single visitor
        // listed for b.
        a.profileVisit.createProfileVisit(bId)
        assertEquals(1, b.notification.countTotalUnseenNotifications())
        assertEquals(a.me.me().userInfoId, b.profileVisit.profileVisits(0).single().discoveryUser.userInfoId)

        // The count is taken first because the stub's store is shared by every test in the class
        // and may already hold reports.
        val reports = server.store().reports().size
        assertTrue(a.report.createFeedback(FeedbackReason.LIKE_APP, "Me gusta"))
        assertTrue(a.report.createUserComplaintReport(bId, UserComplaintReportReason.FAKE_PROFILE, null))
        // Feedback is checked by the body of the last stored entry; the complaint is checked only
        // by the count growing by exactly one.
        assertEquals("Me gusta", server.store().feedback().last()["body"])
        assertEquals(reports + 1, server.store().reports().size)

        assertTrue(a.location.updateMyLocation(-3.7, 40.4, "ES", "España", "Madrid"))
        // The city sent must come back on myDiscoveryUser's location.
        assertEquals("Madrid", a.discoveryUser.myDiscoveryUser().location?.city)
        // abs accepts a server clock ahead of or behind the local one, by less than 60 000 ms.
        assertTrue(Math.abs(a.server.time().millis - System.currentTimeMillis()) < 60_000)
    }
}
