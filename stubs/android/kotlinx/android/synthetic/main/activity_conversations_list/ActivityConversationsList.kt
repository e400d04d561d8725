// Stand-in for the kotlin-android-extensions accessors of layout activity_conversations_list (plugin not runnable here).
package kotlinx.android.synthetic.main.activity_conversations_list

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.welcomeTextView: TextView get() = findViewById(R.id.welcomeTextView)
val Activity.bannerView: RelativeLayout get() = findViewById(R.id.bannerView)
