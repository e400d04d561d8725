/*
 * Generic callback that delivers a single result or a Parse error.
 */
package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

public interface GetItemCallback<Object> {
    void done(Object object, ParseException e);
}
