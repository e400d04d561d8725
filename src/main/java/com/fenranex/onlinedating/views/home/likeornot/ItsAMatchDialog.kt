package com.fenranex.onlinedating.views.home.likeornot

/**
 * The match screen that home shows on a new-match push: [ItsAMatchActivity], opened with its
 * `open(context, userInfoId)`.
 */
typealias ItsAMatchDialog = ItsAMatchActivity
