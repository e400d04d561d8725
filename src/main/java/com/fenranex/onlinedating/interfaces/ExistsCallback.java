/*
 * Callback that gives a yes/no existence result or a Parse error.
 */
package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

public interface ExistsCallback {
    void done(boolean exists, ParseException e);
}
