// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package f4;

import com.google.android.gms.internal.ads.yv0;

/** Full-screen ad events: O clicked, P dismissed, Q failed to show, R impression, S shown. */
public abstract class a_2 {
    public abstract void O();

    public abstract void P();

    public abstract void Q(yv0 adError);

    public abstract void R();

    public abstract void S();
}
