/*
 * Shows a list of five feedback categories and sends the user to the feedback form when one is
 * tapped. open starts the screen with a plain intent. onCreate inflates the layout, connects a
 * SettingsAdapter to the RecyclerView with a vertical LinearLayoutManager and installs the click
 * listener. Only after that does it fill the list, because populateOptions writes into the
 * lateinit adapter and would throw if it ran before the adapter is assigned.
 */
package com.fenranex.onlinedating.views.feedback.choose

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ActivityChooseFeedbackBinding
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.user.settings.SettingsAdapter
import com.fenranex.onlinedating.views.user.settings.SettingsItem
import com.fenranex.onlinedating.views.user.settings.viewholder.SettingsOptionViewHolder

class ChooseFeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Takes a BaseActivity rather than any Context and puts no extras on the intent, so the
         * new screen starts with nothing from the caller.
         */
        fun open(context: BaseActivity) {
            val intent = Intent(context, ChooseFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChooseFeedbackBinding
    private lateinit var adapter: SettingsAdapter

    /**
     * Each entry is a sub-menu style row with a title and a description, and the rows appear in
     * the order they are added here.
     */
    private fun populateOptions() {
        adapter.addItem(SettingsItem(type = SettingsItem.Type.OPTION_SUB_MENU, iconId = 0, name = "Tengo una idea", description = "Si tienes alguna idea para mejorar la app, compártela con nosotros"))
        adapter.addItem(SettingsItem(type = SettingsItem.Type.OPTION_SUB_MENU, iconId = 0, name = "Encontré un error", description = "Si algo no te funciona o encontraste un error, dinos cómo sucedió, y lo solucionaremos"))
        adapter.addItem(SettingsItem(type = SettingsItem.Type.OPTION_SUB_MENU, iconId = 0, name = "Tengo una duda", description = "Si tienes alguna duda mientras usas la app o algo no esta muy claro, dínoslo, y lo mejoraremos"))
        adapter.addItem(SettingsItem(type = SettingsItem.Type.OPTION_SUB_MENU, iconId = 0, name = "No me gusta", description = "Si algo no te gusta en la app, dínoslo, y lo mejoraremos"))
        adapter.addItem(SettingsItem(type = SettingsItem.Type.OPTION_SUB_MENU, iconId = 0, name = "Otros", description = "Cualquier otra cosa relacionada con la app, nos ayudas a mejorar"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setBackArrow(binding.toolbar)

        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, binding.content.recyclerView)
        binding.content.recyclerView.adapter = adapter
        // Every option leads to the same feedback form
        adapter.setOnItemClickListener(object : SettingsAdapter.OnItemClickListener {
            override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
                // The id and viewHolder arguments go unused and nothing is put on the intent, so
                // the form cannot tell which category was tapped. The qualified this is needed
                // because a bare this here would be the anonymous listener object.
                SendFeedbackActivity.open(this@ChooseFeedbackActivity.getActivity())
            }
        })

        populateOptions()
    }
}
