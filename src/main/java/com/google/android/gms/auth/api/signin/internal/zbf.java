/*
 * Callback created by zbg: on m0 it first hands a non-null account, with the zbg's Context and
 * GoogleSignInOptions, to zbn, then passes a GoogleSignInResult built from the account and status
 * to the zbg's a method.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class zbf extends zba {
    final zbg d;

    zbf(zbg pendingResult) {
        this.d = pendingResult;
    }

    @Override
    public final void m0(GoogleSignInAccount googleSignInAccount, Status status) {
        if (googleSignInAccount != null) {
            zbn.a(this.d.s).c(this.d.t, googleSignInAccount);
        }
        this.d.a(new GoogleSignInResult(googleSignInAccount, status));
    }
}
