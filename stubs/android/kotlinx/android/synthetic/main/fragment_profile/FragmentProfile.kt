// Stand-in for the kotlin-android-extensions accessors of layout fragment_profile (plugin not runnable here).
package kotlinx.android.synthetic.main.fragment_profile

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

/**
 * This and the last two accessors throw without a view, where the plugin returns null.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.sendMessageView: LinearLayout? get() = view?.findViewById(R.id.sendMessageView)
val Fragment.sendMessageTextView: TextView get() = requireView().findViewById(R.id.sendMessageTextView)
val Fragment.sendMessageLinearLayout: LinearLayout get() = requireView().findViewById(R.id.sendMessageLinearLayout)
