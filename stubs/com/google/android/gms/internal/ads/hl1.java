// Stand-in for a part of the Google Mobile Ads SDK, which no registry reached here serves: a plain data holder, called members only.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public class hl1 {
    public el1 d;
    public ByteBuffer e;
    public ByteBuffer h;

    /** Whether the given flag is set; no flag is. */
    public boolean a(int flag) {
        return false;
    }

    /** Makes room for a sample of the given size: nothing to do here. */
    public void d(int size) {
    }
}
