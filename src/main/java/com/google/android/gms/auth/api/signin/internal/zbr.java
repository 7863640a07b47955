/*
 * Callback interface declaring the three sign-in callbacks that zbq dispatches by transaction code
 * and the zba subclasses implement.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface zbr extends IInterface {
    void d2(Status status);

    void m0(GoogleSignInAccount googleSignInAccount, Status status);

    void q(Status status);
}
