/*
 * Binder interface type declaring two methods that take no arguments and return nothing.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

public interface zbp extends IInterface {
    void B();

    void N();
}
