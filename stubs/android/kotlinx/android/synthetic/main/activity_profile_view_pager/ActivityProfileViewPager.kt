// Stand-in for the kotlin-android-extensions accessors of layout activity_profile_view_pager (plugin not runnable here).
package kotlinx.android.synthetic.main.activity_profile_view_pager

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.fenranex.onlinedating.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
