package review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.brararel.lottosrilanka.R;

/**
 * Asks the user to review the app. Its button opens the app's store page, the link that sharing
 * sends.
 */
public final class ReviewPrompt {
    private final Activity activity;

    public ReviewPrompt(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.review_title)
                .setMessage(R.string.review_message)
                .setPositiveButton(R.string.review_button,
                        (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, storePage)))
                .setNegativeButton(R.string.review_later, null)
                .show();
    }
}
