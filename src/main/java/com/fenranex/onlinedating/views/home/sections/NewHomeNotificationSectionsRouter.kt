package com.fenranex.onlinedating.views.home.sections

import com.fenranex.onlinedating.base.BaseActivity

/**
 * The home screen's router: [HomeNotificationSectionsRouter] with its listener, which also takes
 * the news feed route.
 */
class NewHomeNotificationSectionsRouter(activity: BaseActivity, routeListener: RouteListener) :
    HomeNotificationSectionsRouter(activity, routeListener) {

  interface RouteListener : HomeNotificationSectionsRouter.RouteListener
}
