/*
 * Runs the Shanida lottery screen: a paid draw that fills five ball views, a token balance kept in
 * the shared preferences file "tokenCount", and entry points for rewarded ads, consent, sharing
 * and in-app purchases. onCreate binds the views, starts the ads SDK, requests consent info and
 * loads the stored values (10 tokens and a review countdown of 11 on first run). onStart reloads
 * both values and attaches the spinner listener, so it relies on views bound in onCreate. Each
 * play spends one token and lowers the countdown, while addTokens raises the balance and writes it
 * to the same key.
 */
package com.brararel.lottosrilanka

import app.checks.Assertions
import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.ShanidaCallbacks
import app.consent.TextSampleReader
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
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import app.base.BaseActivity
import app.billing.PurchaseState
import review.ReviewPrompt

/**
 * Shanida
 *
 * This activity class handles the functionality for the Shanida lottery screen.
 */
class Shanida : BaseActivity() {

    companion object {
        /**
         * Index into the lotto_choices array that onCreate preselects in the spinner.
         */
        const val DEFAULT_POSITION = 1

        /**
         * Add a specific number of tokens.
         *
         * @param amount The number of tokens to add.
         */
        @JvmStatic
        fun addTokens(shanida: Shanida, amount: Int) {
            // Reads tokenText, a lateinit view, so calling this before onCreate has bound it
            // throws; the label and the stored INT_KEY value change together, e.g. a balance of 3
            // plus 5 shows and saves 8.
            val sharedPrefs = shanida.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()

            shanida.tokenCount += amount
            shanida.tokenText.text = shanida.getString(R.string.token_string).format(shanida.tokenCount)

            editor.putInt("INT_KEY", shanida.tokenCount)
            editor.apply()
        }
    }

    /**
     * In-memory copy of the INT_KEY balance; each change in this class is followed by a write, so
     * other screens reading the file see the same number.
     */
    @JvmField var tokenCount = 0
    /**
     * Countdown toward a review prompt, stored under AD_REVIEW_KEY; onStart shows ReviewPrompt
     * once it is below zero.
     */
    var adReviewCount = 0
    lateinit var consentInformation: ConsentInformation
    /**
     * This class never assigns it anything but null; rewardButtonPressed uses it when it is
     * non-null and calls loadRewardedAd otherwise.
     */
    @JvmField var rewardedAd: du? = null
    val spinnerPosition = DEFAULT_POSITION

    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView
    lateinit var rewardButton: Button
    lateinit var tokenText: TextView
    lateinit var mediaPlayer: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shanida)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)

        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // A separate ShanidaCallbacks instance is passed as the success listener and as the
        // failure listener.
        consentInformation.requestConsentInfoUpdate(this, params, ShanidaCallbacks(this), ShanidaCallbacks(this))

        val spinner: Spinner = findViewById(R.id.spinner)
        ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.spinner_list)
            spinner.adapter = adapter
        }
        // The selection is made before any listener is attached, because the listener is only set
        // in onStart.
        spinner.setSelection(spinnerPosition)

        val sharedPrefs = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // The defaults apply only when the keys are absent: a fresh install starts with 10 tokens
        // and a countdown of 11.
        tokenCount = sharedPrefs.getInt("INT_KEY", 10)
        adReviewCount = sharedPrefs.getInt("AD_REVIEW_KEY", 11)
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
    }

    /**
     * Handles the Play button press event.
     */
    fun playButtonPressed(view: View) {
        // With a zero or negative balance nothing is drawn or charged; only the toast appears.
        if (tokenCount > 0) {
            mediaPlayer.start()
            // Ten readers share the same five balls and the same 8, each with a larger value than
            // the last, from 50 up to 1600, and all are started in this one call.
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 50, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 100, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 150, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 200, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 300, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 400, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 500, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 800, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1100, 8).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1600, 8).showRandomLetter()

            val sharedPrefs = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            // The token is charged after the readers are started; e.g. a balance of 4 becomes 3 on
            // the label and under INT_KEY.
            tokenCount -= 1
            tokenText.text = getString(R.string.token_string).format(tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        // This sits outside the if, so the countdown drops on every press, even when only the
        // toast was shown; from the default 11, the twelfth press reaches -1 and the next onStart
        // shows the review prompt.
        val sharedPrefs = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    /**
     * Handles the Reward button press event.
     */
    fun rewardButtonPressed(view: View) {
        if (rewardedAd != null) {
            rewardedAd?.b(this, ShanidaCallbacks(this))
        } else {
            loadRewardedAd()
        }
    }

    /**
     * Load a rewarded ad for the Shanida activity.
     * This method requests and loads a rewarded ad from the Google Mobile Ads SDK.
     */
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        du.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
        RewardAdCallback(this, 12))
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The current field values act as fallbacks, so if a key is missing the in-memory numbers
        // are kept rather than reset to 10 and 11.
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
        if (adReviewCount < 0) ReviewPrompt(this).show()

        val spinner: Spinner = findViewById(R.id.spinner)
        // Attached on every start, after the preselection made in onCreate.
        spinner.onItemSelectedListener = LotterySpinnerListener(15, this)
    }

    /**
     * Share the app link via various social media platforms.
     */
    fun shareAppLink(view: View) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // trimIndent drops the leading and trailing blank lines of the raw string, leaving the
        // share text, an empty line, then the store link built from this app's package name.
        val shareMessage = """
${getString(R.string.share_message)}

https://play.google.com/store/apps/details?id=$packageName""".trimIndent()
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // These package names go to Assertions.createChooserIntent with the send intent and the
        // title, and the chooser it returns is what gets started.
        val targetApps = arrayListOf(
            "com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.orca",
            "com.twitter.android.lite", "com.snapchat.android", "com.facebook.lite", "com.facebook.katana",
            "com.facebook.mlite", "com.viber.voip", "com.tumblr", "com.skype.raider", "jp.naver.line.android",
            "org.telegram.messenger", "com.google.android.gm"
        )
        val chooser = Assertions.createChooserIntent(packageManager, shareIntent, getString(R.string.share_app_button_string), targetApps)
        startActivity(chooser)
    }

    // Returns the product id the offerings callback has stored by the time offerings() returns.
    fun getProductId(position: Int): String? {
        // The id starts empty, so if the handler has not stored one before offerings() returns,
        // the caller gets "" rather than null.
        var productId = PurchaseState()
        productId.qonversionId = ""
        Qonversion.shared.offerings(
            OfferingsHandler(
                productId,
                position,
                this,
                12
            )
        )
        return productId.qonversionId as String?
    }

    fun btnBuyClicked10(view: View) {
        val entitlementCallback =
            EntitlementCallback(
                0,
                this,
                this,
                12
            )

        // Position 0 is used both for the product lookup and for the EntitlementCallback; the !!
        // throws only when the stored id is null, not when it is empty.
        Qonversion.shared
            .purchase(this, getProductId(0)!!, entitlementCallback)
    }

    fun btnBuyClicked25(view: View) {
        val entitlementCallback =
            EntitlementCallback(
                1,
                this,
                this,
                12
            )

        // Same flow as btnBuyClicked10, with position 1 for both the product lookup and the
        // callback.
        Qonversion.shared
            .purchase(this, getProductId(1)!!, entitlementCallback)
    }

    override fun onDestroy() {
        // The player is released after super.onDestroy, and mediaPlayer must not be started again
        // after this point.
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
