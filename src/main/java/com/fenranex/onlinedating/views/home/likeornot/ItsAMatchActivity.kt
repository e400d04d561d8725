/*
 * Shows a "match" screen with the current user's photo beside another user's photo and a button
 * that opens a conversation with that user. The companion `open` fetches both users in parallel on
 * an IO thread. It then downloads both thumbnails and passes the target user and both bitmaps to
 * the activity as intent extras. `onCreate` reads those extras back under the same keys and fills
 * the views. `openConversation` hands off to the chat screen.
 */
package com.fenranex.onlinedating.views.home.likeornot

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.DiscoveryController
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.base.generic.packittems.PackTwoItems
import com.fenranex.onlinedating.databinding.ActivityItsAmatchBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItsAMatchActivity : BaseActivity() {
    companion object {
        const val PARAM_TARGET_DISCOVERY_USER = "targetDiscoveryUser"
        const val PARAM_TARGET_BITMAP         = "targetBitmap"
        const val PARAM_ME_BITMAP             = "meBitmap"

        fun open(context: BaseActivity, userInfoId: String) {
            val targetSingle = DiscoveryController.get(userInfoId)
            val meSingle = DiscoveryController.me()
            // `zip` emits only after both lookups succeed, pairing them in order: the target user
            // as `first` and the current user as `second`.
            context.addDisposable(Single.zip(targetSingle, meSingle, { a, b -> PackTwoItems(a, b) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val targetUser = result.first
                    val me = result.second
                    // Load my photo first, then the target's, before opening the screen
                    Image.downloadBitmap(context, me.profilePhotoThumbnailUrl) { meBitmap ->
                        Image.downloadBitmap(context, targetUser.profilePhotoThumbnailUrl) { targetUserBitmap ->
                            val intent = Intent(context, ItsAMatchActivity::class.java)
                            // These keys must match the ones `onCreate` reads, since the bitmaps
                            // travel as parcelable extras rather than being reloaded.
                            intent.putExtra(PARAM_TARGET_DISCOVERY_USER, targetUser)
                            intent.putExtra(PARAM_TARGET_BITMAP, targetUserBitmap)
                            intent.putExtra(PARAM_ME_BITMAP, meBitmap)
                            context.startActivity(intent)
                        }
                    }
                }, { e -> context.catchCommonErrors(e) }))
        }
    }

    private lateinit var binding: ActivityItsAmatchBinding
    private var targetUser: DiscoveryUser? = null
    private var targetBitmap: Bitmap? = null
    private var meBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItsAmatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each extra is null when the intent or key is absent, so the image views would then show
        // nothing.
        targetUser = intent.extras?.getParcelable(PARAM_TARGET_DISCOVERY_USER)
        targetBitmap = intent.extras?.getParcelable(PARAM_TARGET_BITMAP)
        meBitmap = intent.extras?.getParcelable(PARAM_ME_BITMAP)

        binding.content.meImageView.setImageBitmap(meBitmap)
        binding.content.targetImageView.setImageBitmap(targetBitmap)
        // The string resource contains a literal `{display_name}` token, which is swapped for the
        // target's name. The `!!` throws if the user extra was not supplied.
        binding.content.subtitleTextView.text =
            getString(R.string.you_and_display_name_liked_each_other)
                .replace("{display_name}", targetUser!!.displayName)

        binding.content.sendPrivateMessageButton.setOnClickListener { openConversation(it) }
    }

    private fun openConversation(view: View) {
        // `finish` removes this screen, so going back from the conversation skips the match
        // screen.
        ConversationActivity.openByUserInfoId(this, targetUser!!.userInfoId)
        finish()
    }
}
