/*
 * Callback that delivers one string result or a Parse error.
 */
package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

public interface GetStringCallback {
    void done(String string, ParseException e);
}
