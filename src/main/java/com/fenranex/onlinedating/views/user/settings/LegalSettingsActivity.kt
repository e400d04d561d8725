/*
 * Shows two legal entries in a list and opens a web page in an outside viewer when one is tapped.
 * onCreate inflates the binding, sets up the toolbar, recycler view and adapter, registers the
 * click listener, then calls load to fill the list. The numeric ids that load gives the items are
 * the same ones the click listener switches on, so the two must be changed together.
 */
package com.fenranex.onlinedating.views.user.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ActivityLegalSettingsBinding
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

class LegalSettingsActivity: BaseActivity() {

    private lateinit var binding: ActivityLegalSettingsBinding

    companion object {
        /**
         * Starts this screen from any BaseActivity; no extras are passed, so the screen needs no
         * input.
         */
        fun open(context: BaseActivity) {
            val intent = Intent(context, LegalSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var settingsAdapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the UI
        super.onCreate(savedInstanceState)
        binding = ActivityLegalSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the toolbar
        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        // Set the layout manager
        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)

        // Set the adapter
        settingsAdapter = SettingsAdapter(this, binding.content.recyclerView)
        binding.content.recyclerView.adapter = settingsAdapter

        settingsAdapter.setOnItemClickListener(onItemClickListener)

        // load runs synchronously and hides the bar again at its end, so the bar is only up while
        // load runs.
        showIndeterminateProgressBar()
        load()
    }

    fun load() {
        val items = ArrayList<SettingsItem>()
        items.add(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, 1400, getString(R.string.terms_of_service)))
        items.add(SettingsItem(SettingsItem.Type.OPTION_SUB_MENU, 1401, getString(R.string.privacy_policy)))
        settingsAdapter.updateDataSet(items)
        hideIndeterminateProgressBar()
    }

    /**
     * Ids other than the two added in load fall through the when and do nothing.
     */
    val onItemClickListener: SettingsAdapter.OnItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                1400 -> {
                    openUrl("https://support.example/rules/terms")
                }
                1401 -> {
                    openUrl("https://support.example/rules/policies")
                }
            }
        }
    }

    private fun openUrl(url: String) {
        try {
            // ACTION_VIEW lets the system pick the app; if no app can handle it, startActivity
            // throws and the catch below takes it.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (ex: Exception) {
            // Failures to open the URL are ignored
        }
    }

}
