// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder or no-op, called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

import app.checks.ConnectionCallbacks;
import app.checks.OnConnectionFailedListener;
import app.checks.ServiceClient;

public class kw0 implements ServiceClient {
    public kw0(Context context, Looper looper, ConnectionCallbacks callbacks, OnConnectionFailedListener failed, int version) {
    }

    /** There is no service to connect to. */
    @Override
    public void connect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /** Whether a connection is under way; none is. */
    public boolean u() {
        return false;
    }

    /** Disconnects: nothing to do here. */
    public void f() {
    }

    /** The connected service; there is none. */
    public nw0 p() throws DeadObjectException {
        return null;
    }
}
