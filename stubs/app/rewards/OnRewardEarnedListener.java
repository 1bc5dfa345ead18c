// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package app.rewards;

import com.google.android.gms.internal.ads.h00;

public interface OnRewardEarnedListener {
    void onRewardEarned(h00 reward);
}
