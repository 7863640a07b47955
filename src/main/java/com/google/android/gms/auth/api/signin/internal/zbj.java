/*
 * Callback that passes the status delivered to d2 to its zbk's a method; other callbacks throw via
 * zba.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class zbj extends zba {
    final zbk d;

    zbj(zbk pendingResult) {
        this.d = pendingResult;
    }

    @Override
    public final void d2(Status status) {
        this.d.a(status);
    }
}
