package com.fenranex.onlinedating.base.cloud.models

class FeedPostModel {
    companion object {
        /**
         * The feed post types the app shows.
         */
        val types = listOf("photo")
    }
}
