// Stand-in for the kotlin-android-extensions accessors of layout fragment_discovery (plugin not runnable here).
package kotlinx.android.synthetic.main.fragment_discovery

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenranex.onlinedating.R

/**
 * Throws when the fragment has no view, where the plugin's accessor returns null.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
val Fragment.fragmentDiscoveryWelcomeTextView: TextView? get() = view?.findViewById(R.id.fragmentDiscoveryWelcomeTextView)
