package com.fenranex.onlinedating.libs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Keeps several fragments in one container and shows the selected one, hiding the others, so
 * each keeps its state between selections.
 */
class MultipleFragmentsManager(private val activity: FragmentActivity, private val containerId: Int) {
    private val fragments = LinkedHashMap<String, Fragment>()

    fun addItem(fragment: Fragment, tag: String) {
        fragments[tag] = activity.supportFragmentManager.findFragmentByTag(tag) ?: fragment
    }

    fun select(tag: String) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        for ((itemTag, fragment) in fragments) {
            if (itemTag == tag) {
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment, itemTag)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }
}
