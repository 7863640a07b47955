/*
 * Sign-in request whose g turns a Status into a GoogleSignInResult with a null account, and whose
 * s casts the client to zbe and sends the stored options through its zbs service together with a
 * zbf bound to this object. The Context and options fields are not set here; they are read by s
 * and later by zbf.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zbg extends zbl {
    Context s;
    GoogleSignInOptions t;

    @Override
    protected final Result g(Status status) {
        return new GoogleSignInResult(null, status);
    }

    @Override
    protected final void s(Api.AnyClient anyClient) {
        ((zbs) ((zbe) anyClient).I()).P2(new zbf(this), this.t);
    }

    protected zbg() {
        super(null);
    }
}
