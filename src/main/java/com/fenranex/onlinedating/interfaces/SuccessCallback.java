package com.fenranex.onlinedating.interfaces;

import com.parse.ParseException;

/**
 * Reports the end of an operation: a null exception means it succeeded.
 */
public interface SuccessCallback {
    void success(ParseException e);
}
