/*
 * Callback with no arguments, used only to signal completion.
 */
package com.fenranex.onlinedating.interfaces;

public interface LoadedCallback {
    void done();
}
