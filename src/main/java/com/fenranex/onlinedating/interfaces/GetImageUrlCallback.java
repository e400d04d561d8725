/*
 * Callback that delivers an image URL string or a Parse error.
 */
package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

public interface GetImageUrlCallback {
    void done(String url, ParseException e);
}
