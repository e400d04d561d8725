package com.fenranex.onlinedating.views.intro.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ActivityWelcomeIntroBinding

/**
 * The welcome tutorial: how to like, pass and write to people. Closing it answers RESULT_CLOSED to
 * the opener; opened again from the settings, its toolbar has a back arrow.
 */
class WelcomeIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityWelcomeIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)) {
            setBackArrow(binding.toolbar)
        }
        binding.closeButton.setOnClickListener {
            setResult(RESULT_CLOSED)
            finish()
        }
    }

    companion object {
        const val WELCOME_INTRO_REQUEST_CODE = 4301
        const val RESULT_CLOSED = Activity.RESULT_FIRST_USER + 1
        private const val EXTRA_FROM_SETTINGS = "fromSettings"

        fun open(activity: Activity, fromSettings: Boolean) {
            val intent = Intent(activity, WelcomeIntroActivity::class.java)
            intent.putExtra(EXTRA_FROM_SETTINGS, fromSettings)
            activity.startActivityForResult(intent, WELCOME_INTRO_REQUEST_CODE)
        }
    }
}
