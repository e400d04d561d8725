/*
 * Builds the backend controllers on demand around one shared ApolloClient. The client is fetched
 * from GraphqlClientManager the first time any controller is touched. Each controller property
 * then creates its instance once and caches it, so every controller that takes graphqlClient
 * reuses that same client. MessageController and PhotoController also receive the manager itself.
 * Because every property uses Kotlin's default lazy, first access is synchronized and each value
 * is created at most once per BackendApp.
 */
package com.fenranex.dating.backend.base

import com.apollographql.apollo3.ApolloClient
import com.fenranex.dating.backend.controller.AppController
import com.fenranex.dating.backend.controller.AuthController
import com.fenranex.dating.backend.controller.BanController
import com.fenranex.dating.backend.controller.BlockController
import com.fenranex.dating.backend.controller.ConversationController
import com.fenranex.dating.backend.controller.DiscoveryFilterSettingsController
import com.fenranex.dating.backend.controller.DiscoverySettingsController
import com.fenranex.dating.backend.controller.DiscoveryUserController
import com.fenranex.dating.backend.controller.FacebookController
import com.fenranex.dating.backend.controller.FeedPostController
import com.fenranex.dating.backend.controller.InstallationController
import com.fenranex.dating.backend.controller.LikeController
import com.fenranex.dating.backend.controller.LikedMeController
import com.fenranex.dating.backend.controller.LocationController
import com.fenranex.dating.backend.controller.MatchController
import com.fenranex.dating.backend.controller.MeController
import com.fenranex.dating.backend.controller.MessageController
import com.fenranex.dating.backend.controller.MobileNotificationSettingsController
import com.fenranex.dating.backend.controller.MobileSettingsController
import com.fenranex.dating.backend.controller.NotificationController
import com.fenranex.dating.backend.controller.PhotoController
import com.fenranex.dating.backend.controller.PortalController
import com.fenranex.dating.backend.controller.PremiumSettingsController
import com.fenranex.dating.backend.controller.ProfileSettingsController
import com.fenranex.dating.backend.controller.ProfileVisitController
import com.fenranex.dating.backend.controller.ReportController
import com.fenranex.dating.backend.controller.ServerController
import com.fenranex.dating.backend.controller.UserInfoController
import com.fenranex.dating.backend.controller.VideoController
import com.fenranex.dating.backend.graphql.GraphqlClientManager

/**
 * Holds no state beyond the manager and the cached lazy values, so two BackendApp instances each
 * make their own getGraphqlClient call and build their own controllers.
 */
class BackendApp(private val gqlClientManager: GraphqlClientManager) {

    /**
     * Resolved once; if the manager later hands out a different client, this BackendApp and every
     * controller it builds keep using the first one, because this value is never recomputed.
     */
    private val graphqlClient: ApolloClient by lazy {
        gqlClientManager.getGraphqlClient()
    }

    /**
     * Creating this controller is what first triggers the client lookup, unless another controller
     * was accessed earlier; the same holds for each property below.
     */
    val server: ServerController by lazy {
        ServerController(graphqlClient)
    }

    /**
     * Its type is inferred as AppController, since no type is declared.
     */
    val app by lazy {
        AppController(graphqlClient)
    }

    val portal: PortalController by lazy {
        PortalController(graphqlClient)
    }

    val discoveryUser: DiscoveryUserController by lazy {
        DiscoveryUserController(graphqlClient)
    }

    val feedPost: FeedPostController by lazy {
        FeedPostController(graphqlClient)
    }

    val like: LikeController by lazy {
        LikeController(graphqlClient)
    }

    val location: LocationController by lazy {
        LocationController(graphqlClient)
    }

    val match: MatchController by lazy {
        MatchController(graphqlClient)
    }

    val likedMe: LikedMeController by lazy {
        LikedMeController(graphqlClient)
    }

    val conversation: ConversationController by lazy {
        ConversationController(graphqlClient)
    }

    /**
     * Gets the manager as well as the resolved client, so it can reach the manager beyond the
     * single cached client.
     */
    val message: MessageController by lazy {
        MessageController(gqlClientManager, graphqlClient)
    }

    val video: VideoController by lazy {
        VideoController(graphqlClient)
    }

    val profileVisit: ProfileVisitController by lazy {
        ProfileVisitController(graphqlClient)
    }

    /**
     * Like message, built with both the manager and the shared client.
     */
    val photo: PhotoController by lazy {
        PhotoController(gqlClientManager, graphqlClient)
    }

    val notification: NotificationController by lazy {
        NotificationController(graphqlClient)
    }

    val ban: BanController by lazy {
        BanController(graphqlClient)
    }

    val block: BlockController by lazy {
        BlockController(graphqlClient)
    }

    val report: ReportController by lazy {
        ReportController(graphqlClient)
    }

    /**
     * Each access after the first returns the same UserInfoController instance.
     */
    val userInfo: UserInfoController by lazy {
        UserInfoController(graphqlClient)
    }

    val facebook: FacebookController by lazy {
        FacebookController(graphqlClient)
    }

    val installation: InstallationController by lazy {
        InstallationController(graphqlClient)
    }

    /**
     * Like the other controllers, built on first read and returned unchanged afterwards.
     */
    val me: MeController by lazy {
        MeController(graphqlClient)
    }

    val discoverySettings: DiscoverySettingsController by lazy {
        DiscoverySettingsController(graphqlClient)
    }

    val discoveryFilterSettings: DiscoveryFilterSettingsController by lazy {
        DiscoveryFilterSettingsController(graphqlClient)
    }

    val mobileSettings: MobileSettingsController by lazy {
        MobileSettingsController(graphqlClient)
    }

    val mobileNotificationSettings: MobileNotificationSettingsController by lazy {
        MobileNotificationSettingsController(graphqlClient)
    }

    val premiumSettings: PremiumSettingsController by lazy {
        PremiumSettingsController(graphqlClient)
    }

    val profileSettings: ProfileSettingsController by lazy {
        ProfileSettingsController(graphqlClient)
    }

    /**
     * None of these properties depend on one another, so access order matters only for which one
     * triggers the client lookup.
     */
    val auth: AuthController by lazy {
        AuthController(graphqlClient)
    }
}
