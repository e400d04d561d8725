// Stand-in for the kotlin-android-extensions accessors of layout activity_conversations_list_online (plugin not runnable here).
package kotlinx.android.synthetic.main.activity_conversations_list_online

import android.app.Activity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

/**
 * Looked up anew on every access, while kotlin-android-extensions caches each found view.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.welcomeTextView: TextView get() = findViewById(R.id.welcomeTextView)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.bannerView: RelativeLayout get() = findViewById(R.id.bannerView)
