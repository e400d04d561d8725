// Stand-in for the kotlin-android-extensions accessors of layout activity_reports_list (plugin not runnable here).
package kotlinx.android.synthetic.main.activity_reports_list

import android.app.Activity
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.chooseTypeSpinner: Spinner get() = findViewById(R.id.chooseTypeSpinner)
