/*
 * Lazily builds one shared instance. It holds the two rating-dialog texts, read from the
 * application's strings on first use, and the star colour's resource id, which FiveStars resolves
 * to a colour itself.
 */
package com.fenranex.onlinedating.libs.fivestars;

import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.Application;

/**
 * Texts and colour of the rating dialog, read once from the app's resources.
 */
public class FiveStarsConstants {

    private static FiveStarsConstants instance;

    public final String DO_YOU_LIKE_THIS_APP;
    public final String RATE_THIS_APP;
    public final int COLOR_STARS = R.color.colorFiveStars;

    private FiveStarsConstants() {
        Application app = Application.Companion.getInstance();
        DO_YOU_LIKE_THIS_APP = app.getString(R.string.do_you_like_this_app);
        RATE_THIS_APP = app.getString(R.string.rate_this_app);
    }

    /**
     * Being synchronized, two threads asking at once still build only one instance.
     */
    public static synchronized FiveStarsConstants getInstance() {
        if (instance == null) {
            instance = new FiveStarsConstants();
        }
        return instance;
    }
}
