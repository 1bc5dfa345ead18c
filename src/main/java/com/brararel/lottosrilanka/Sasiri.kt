package com.brararel.lottosrilanka

import app.checks.Assertions
import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.SasiriCallbacks
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LotterySpinnerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.du
import com.google.android.gms.internal.ads.SasiriReader
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import app.base.BaseActivity
import app.billing.PurchaseState
import review.ReviewPrompt

/**
 * Sasiri
 *
 * This activity class handles the functionality for the Sasiri lottery screen.
 */
class Sasiri : BaseActivity() {

    companion object {
        const val DEFAULT_POSITION = 7

        /**
         * Add a specific number of tokens.
         *
         * @param amount The amount of tokens to be added.
         */
        @JvmStatic
        fun addTokens(sasiri: Sasiri, amount: Int) {
            // Same preferences file and INT_KEY that onCreate reads and playButtonPressed writes,
            // so a balance added here is still there after a restart.
            val sharedPrefs = sasiri.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()

            // Needs onCreate to have run first, because tokenText is lateinit. The label is
            // updated before the new balance is saved.
            sasiri.tokenCount += amount
            sasiri.tokenText.text = sasiri.getString(R.string.token_string).format(sasiri.tokenCount)

            editor.putInt("INT_KEY", sasiri.tokenCount)
            // apply() saves in the background. The in-memory tokenCount is already current, so the
            // label does not wait for the write.
            editor.apply()
        }
    }

    @JvmField var tokenCount = 0
    var adReviewCount = 0
    lateinit var consentInformation: ConsentInformation
    @JvmField var rewardedAd: du? = null
    /**
     * Index into R.array.lotto_choices that is selected when this screen opens.
     */
    val spinnerPosition = DEFAULT_POSITION

    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var rewardButton: Button
    lateinit var tokenText: TextView
    lateinit var mediaPlayer: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sasiri)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)

        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The same callback class is passed as both the success listener and the failure listener.
        consentInformation.requestConsentInfoUpdate(this, params, SasiriCallbacks(this), SasiriCallbacks(this))

        val spinner: Spinner = findViewById(R.id.spinner)
        ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.spinner_list)
            spinner.adapter = adapter
        }
        spinner.setSelection(spinnerPosition)

        val sharedPrefs = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // On first run, with nothing stored yet, the user gets 10 tokens and a review countdown of
        // 11.
        tokenCount = sharedPrefs.getInt("INT_KEY", 10)
        adReviewCount = sharedPrefs.getInt("AD_REVIEW_KEY", 11)
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
    }

    /**
     * Handle the Play button press event.
     * Starts balls animation of the Sasiri activity when the Play button is pressed.
     *
     * @param view The View instance for the Play button.
     */
    fun playButtonPressed(view: View) {
        // Each play costs one token. At zero only the toast is shown; nothing is animated and
        // nothing is deducted.
        if (tokenCount > 0) {
            mediaPlayer.start()
            // These ten calls differ only in the number argument, which rises from 50 to 1600.
            SasiriReader(Ball01, Ball02, Ball03, 50).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 100).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 150).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 200).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 300).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 400).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 500).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 800).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 1100).showRandomDigits()
            SasiriReader(Ball01, Ball02, Ball03, 1600).showRandomDigits()

            val sharedPrefs = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            tokenCount -= 1
            tokenText.text = getString(R.string.token_string).format(tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        // This runs on every press, including presses refused for lack of tokens. Starting from
        // the default of 11, the twelfth press stores -1, which onStart checks.
        val sharedPrefs = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    /**
     * Handle the Reward button press event.
     * Shows a reward ad when the Reward button is pressed, or loads one if none is ready.
     *
     * @param view The View instance for the Reward button.
     */
    fun rewardButtonPressed(view: View) {
        // When no ad is held, a tap only starts loading and shows nothing, so the user has to tap
        // again.
        if (rewardedAd != null) {
            rewardedAd?.b(this, SasiriCallbacks(this))
        } else {
            loadRewardedAd()
        }
    }

    /**
     * Load a rewarded ad.
     * Fetches and loads a rewarded ad asychronously with the given parameters.
     */
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        du.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
        RewardAdCallback(this, 11))
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
        // This is checked only when the activity starts. If the countdown drops below zero during
        // play, the prompt appears on the next start, and on every later start while the countdown
        // stays negative.
        if (adReviewCount < 0) ReviewPrompt(this).show()

        val spinner: Spinner = findViewById(R.id.spinner)
        // The listener is attached here, after onCreate has already selected spinnerPosition.
        spinner.onItemSelectedListener = LotterySpinnerListener(14, this)
    }

    /**
     * Share the application link via various social media platforms.
     * Creates and launches an intent to share the app link with the specified text and subject.
     *
     * @param view The view that triggered the share action.
     */
    fun shareAppLink(view: View) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // trimIndent drops the leading blank line. The result is the share message, an empty line,
        // then the store URL built from packageName.
        val shareMessage = """
${getString(R.string.share_message)}

https://play.google.com/store/apps/details?id=$packageName""".trimIndent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // Package names passed to Assertions.createChooserIntent together with the send intent.
        val targetApps = arrayListOf(
            "com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.orca",
            "com.twitter.android.lite", "com.snapchat.android", "com.facebook.lite", "com.facebook.katana",
            "com.facebook.mlite", "com.viber.voip", "com.tumblr", "com.skype.raider", "jp.naver.line.android",
            "org.telegram.messenger", "com.google.android.gm"
        )
        val chooser =
            Assertions.createChooserIntent(packageManager, shareIntent, getString(R.string.share_app_button_string), targetApps)
        startActivity(chooser)
    }

    // Returns the product id the offerings callback has stored by the time offerings() returns.
    fun getProductId(position: Int): String? {
        // Starts as an empty string, so if the handler stores nothing the caller gets "" rather
        // than null. The !! in the buy handlers fails only if null is stored.
        var productId = PurchaseState()
        productId.qonversionId = ""
        Qonversion.shared.offerings(
            OfferingsHandler(
                productId,
                position,
                this,
                11
            )
        )
        return productId.qonversionId as String?
    }

    /**
     * The first EntitlementCallback argument and the getProductId position are the same index, so
     * change them together.
     */
    fun btnBuyClicked10(view: View) {
        val entitlementCallback =
            EntitlementCallback(
                0,
                this,
                this,
                11
            )

        Qonversion.shared
            .purchase(this, getProductId(0)!!, entitlementCallback)
    }

    fun btnBuyClicked25(view: View) {
        val entitlementCallback =
            EntitlementCallback(
                1,
                this,
                this,
                11
            )

        Qonversion.shared
            .purchase(this, getProductId(1)!!, entitlementCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
