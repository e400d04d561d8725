// Stand-in for the old support library's ContextCompat (not served), with the one member that the served
// MultiSlider 1.2 calls; the platform does the work.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {}

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
