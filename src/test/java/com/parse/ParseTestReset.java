package com.parse;

/** Resets Parse's static state (package-private hooks) so the next test's Application starts Parse anew. */
public final class ParseTestReset {
    public static void reset() {
        if (ParseUser.getCurrentUser() != null) ParseUser.logOut();
        ParseObject.unregisterParseSubclasses();
        Parse.destroy();
        Parse.disableLocalDatastore();
    }
}
