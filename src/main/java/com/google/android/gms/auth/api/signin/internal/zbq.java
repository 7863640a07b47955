/*
 * Binder receiving side for sign-in callbacks: n decodes each incoming transaction and calls the
 * matching zbr method, which the zba subclasses implement. Code 101 carries an account and then a
 * status for m0, 102 a status for q, and 103 a status for d2.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbc;

public abstract class zbq extends com.google.android.gms.internal.auth_api.zbb implements zbr {
    public zbq() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean n(int code, Parcel data, Parcel reply, int flags) {
        // Values are read in the order the sender wrote them; writeNoException is written to the
        // reply only after the callback returns, and any other code returns false to report it
        // unhandled.
        if (code == 101) {
            GoogleSignInAccount account = (GoogleSignInAccount) zbc.a(data, GoogleSignInAccount.CREATOR);
            Status status = (Status) zbc.a(data, Status.CREATOR);
            zbc.b(data);
            m0(account, status);
            reply.writeNoException();
            return true;
        } else if (code == 102) {
            Status status = (Status) zbc.a(data, Status.CREATOR);
            zbc.b(data);
            q(status);
            reply.writeNoException();
            return true;
        } else if (code == 103) {
            Status status = (Status) zbc.a(data, Status.CREATOR);
            zbc.b(data);
            d2(status);
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
