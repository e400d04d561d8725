/*
 * Hosts the email sign-in and sign-up screens as two swipeable tabs under a toolbar with a back
 * arrow. The pager, its adapter and the tab strip are wired in onCreate, and the two pages are
 * handed to the adapter last. Activity results and permission results always reach the superclass
 * first, then go to whichever callback a hosted page has set. When no callback is set, nothing
 * else happens.
 */
package com.fenranex.onlinedating.views.user.login.email

import android.content.Intent
import android.os.Bundle
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ActivityEmailLoginBinding
import com.fenranex.onlinedating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailLoginFragment
import com.fenranex.onlinedating.views.user.login.email.fragments.EmailSignUpFragment

class EmailLoginActivity : BaseActivity() {
    /**
     * Set by a hosted page that needs permission results. It is invoked after the superclass
     * handling.
     */
    var onPermissionsResult: ((requestCode: Int, permissions: Array<String>, grantResults: IntArray) -> Unit)? = null
    /**
     * Same pattern for activity results. A null callback means the result is handled by the
     * superclass only.
     */
    var onActivityResult: ((requestCode: Int, resultCode: Int, Intent?) -> Unit)? = null
    private lateinit var binding: ActivityEmailLoginBinding
    private var tabsAdapter: TabsViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)
        // Clears the activity title so the support action bar shows no title text.
        title = ""

        // Tabs
        tabsAdapter = TabsViewPagerAdapter(supportFragmentManager)
        binding.content.viewPager.adapter = tabsAdapter
        // Links the tab strip to the pager, so tapping a tab changes the page and swiping moves
        // the selected tab.
        binding.tabLayout.setupWithViewPager(binding.content.viewPager)

        // ViewPager Items
        val items = ArrayList<TabsViewPagerAdapter.Item>()
        // Insertion order sets page order: sign-in is the first tab and sign-up the second.
        items.add(
            TabsViewPagerAdapter.Item(
                EmailLoginFragment.newInstance(),
                getString(R.string.sign_in)
            )
        )
        items.add(
            TabsViewPagerAdapter.Item(
                EmailSignUpFragment.newInstance(),
                getString(R.string.sign_up)
            )
        )
        // The adapter is attached to the pager with no items; the pages only appear once this list
        // is passed in.
        tabsAdapter?.updateDataSet(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResult?.invoke(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionsResult?.invoke(requestCode, permissions, grantResults)
    }
}
