package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** The result Facebook's login activity hands back (package-private types): a token for the request it was started with. */
public final class FacebookLoginResult {
    public static Intent of(Intent started, AccessToken token) {
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
