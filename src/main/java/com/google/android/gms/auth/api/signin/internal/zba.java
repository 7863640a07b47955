/*
 * Base sign-in callback whose three callback methods each throw UnsupportedOperationException;
 * each subclass shown here overrides just one, so any other callback reaching it fails with that
 * exception.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class zba extends zbq {
    @Override
    public void d2(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m0(GoogleSignInAccount googleSignInAccount, Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void q(Status status) {
        throw new UnsupportedOperationException();
    }
}
