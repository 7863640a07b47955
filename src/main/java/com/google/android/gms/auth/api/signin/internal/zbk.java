/*
 * Request whose g returns the Status itself as the result, and whose s casts the client to zbe and
 * calls v on its zbs service with the client's r0 value and a zbj bound to this object, which
 * forwards the status arriving on d2.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zbk extends zbl {
    zbk(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final Result g(Status status) {
        return status;
    }

    @Override
    protected final void s(Api.AnyClient anyClient) {
        zbe signInClient = (zbe) anyClient;
        zbs service = (zbs) signInClient.I();
        zbj callbacks = new zbj(this);
        service.v(callbacks, signInClient.r0());
    }
}
