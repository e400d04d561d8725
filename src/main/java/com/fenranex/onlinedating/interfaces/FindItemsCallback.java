/*
 * Generic callback that delivers a list of results or a Parse error.
 */
package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

import java.util.List;

public interface FindItemsCallback<Object> {
    void done(List<Object> objects, ParseException e);
}
