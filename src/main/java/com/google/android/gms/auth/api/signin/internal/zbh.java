/*
 * Callback that passes the status delivered to q to its zbi's a method; other callbacks throw via
 * zba.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class zbh extends zba {
    final zbi d;

    zbh(zbi pendingResult) {
        this.d = pendingResult;
    }

    @Override
    public final void q(Status status) {
        this.d.a(status);
    }
}
