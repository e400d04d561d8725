package com.fenranex.onlinedating.di

import com.fenranex.onlinedating.base.AppData
import com.fenranex.onlinedating.base.BackendManager
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.analytics.NewAnalytics
import com.fenranex.onlinedating.base.analytics.PremiumAnalytics
import com.fenranex.onlinedating.billing.BillingClientManager
import com.fenranex.onlinedating.views.conversation.list.reactive.NewConversationsListAdapter
import com.fenranex.onlinedating.views.conversation.list.reactive.NewConversationsListDiffCallback
import org.koin.dsl.module.module

/**
 * What the app injects: the backend and server time as singles, billing and its analytics, and a
 * conversations adapter per screen (given the activity and whether rows take long clicks).
 */
val appModule = module {
    single { BackendManager() }
    single { AppData() }
    single { BillingClientManager() }
    single { PremiumAnalytics(NewAnalytics()) }
    factory { (activity: BaseActivity, enableLongClickListener: Boolean) ->
        NewConversationsListAdapter(activity, enableLongClickListener, NewConversationsListDiffCallback())
    }
}

val app = listOf(appModule)
