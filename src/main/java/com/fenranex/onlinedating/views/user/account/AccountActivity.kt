/*
 * Shows an account screen whose list holds a single logout option. onCreate sets up the toolbar,
 * the list and its adapter, then shows progress and fetches the current user off the main thread.
 * When that user arrives, load fills the adapter and hides the progress. Choosing logout opens a
 * confirmation dialog. Confirming runs the backend logout together with clearing the local tables.
 * On success, clearAllAnGoToMain runs; on failure, only the progress bar is hidden.
 */
package com.fenranex.onlinedating.views.user.account

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.databinding.ActivityAccountBinding
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountActivity : BaseActivity() {

    companion object {
        /**
         * The same id is given to the item built in load and compared in onItemClick, so the two
         * must stay equal for the logout option to respond.
         */
        val ID_LOGOUT = 1400
    }

    private lateinit var binding: ActivityAccountBinding

    lateinit var me: Me

    lateinit var settingsAdapter: SettingsAdapter

    /**
     * Only ID_LOGOUT is handled; a click carrying any other id does nothing.
     */
    val onItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {

            if (id == ID_LOGOUT) {
                DialogHelper.showTwoOptionsDialog(
                    getActivity(),
                    true,
                    getString(R.string.logout),
                    getString(R.string.would_you_like_to_logout),
                    getString(R.string.logout),
                    getString(android.R.string.cancel),
                    object : DialogHelper.OnSimpleTwoOptionsClickListener {
                        override fun onOption1Click() {
                            showIndeterminateProgressBar()
                            execute {
                                // The logout runs on the io scheduler, and
                                // the result is delivered on the main thread because the callbacks
                                // touch the UI.
                                Application.getInstance()
                                    .logout()
                                    // logout() itself clears the local tables once the server call succeeds
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        clearAllAnGoToMain(
                                            null,
                                            false
                                        )
                                    }, {
                                        // On a logout error the user stays on this screen with the
                                        // list still in place, and only the progress indicator is
                                        // removed.
                                        hideIndeterminateProgressBar()
                                    })
                            }
                        }

                        // The cancel choice runs no code of its own.
                        override fun onOption2Click() {
                        }
                    })
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)

        setBackArrow(binding.toolbar)

        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter and its click listener are attached before the user fetch starts, so the
        // empty list exists at once and load only has to swap in data.
        settingsAdapter = SettingsAdapter(this, binding.content.recyclerView)
        binding.content.recyclerView.adapter = settingsAdapter
        settingsAdapter.setOnItemClickListener(onItemClickListener)

        // This progress indicator stays visible until load hides it after the user is fetched.
        showIndeterminateProgressBar()

        execute {
            MyDataManager.me()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // me is lateinit, so it must be assigned here before anything reads it; a read
                    // before this callback throws UninitializedPropertyAccessException.
                    me = it
                    load()
                }, {
                    // on error the list is still shown so logout stays available
                    load()
                })
        }
    }

    fun load() {
        // A new list is built on each call, so the adapter always receives exactly one logout item
        // and no duplicates.
        val dataSet = ArrayList<SettingsItem>()
        dataSet.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SUB_MENU,
                ID_LOGOUT,
                getString(R.string.logout)
            )
        )

        settingsAdapter.updateDataSet(dataSet)
        hideIndeterminateProgressBar()
    }

}
