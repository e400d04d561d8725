/*
 * Copies a like fragment's id and unparsed createdAt string; feedPost starts null here.
 */
package com.fenranex.onlinedating.base.cloud.models

import fragment.LikeFieldsFragment

class LikeModel(data: LikeFieldsFragment) {
    var id: String = data.id
    var createdAt: String = data.createdAt
    var feedPost: FeedPostModel? = null
}
