// Stand-in for the kotlin-android-extensions accessors of layout content_conversations_list_offline (plugin not runnable here).
package kotlinx.android.synthetic.main.content_conversations_list_offline

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

/**
 * Throws when the fragment has no view, where the plugin's accessor returns null.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.welcomeTextView: TextView get() = requireView().findViewById(R.id.welcomeTextView)
val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
