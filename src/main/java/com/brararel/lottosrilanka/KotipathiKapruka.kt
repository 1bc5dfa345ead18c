/*
 * Runs a lottery number screen where each play costs one token, and a press of the play button
 * fills five ball views through timed readers. Tokens come from a starting balance, purchases or a
 * reward flow. The balance and a review countdown live in the "tokenCount" preferences file under
 * INT_KEY and AD_REVIEW_KEY. onCreate loads them with defaults of 10 and 11, onStart reloads them,
 * and playButtonPressed and addTokens write them back. onCreate must run first, because it binds
 * the lateinit views and the media player that the other methods use.
 */
package com.brararel.lottosrilanka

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
import app.base.BaseActivity
import app.checks.Assertions
import app.consent.KotipathiKaprukaCallbacks
import app.consent.RewardAdCallback
import app.consent.TextSampleReader
import androidx.appcompat.widget.LotterySpinnerListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.du
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback
import review.ReviewPrompt

class KotipathiKapruka : BaseActivity() {

    @JvmField var tokenCount = 0
    /**
     * Drops by one on each play press; a value below ZERO makes onStart show the review prompt.
     */
    var adReviewCount = 0

    /**
     * Not assigned in this class; rewardButtonPressed reads it to choose between calling it and
     * loading a new one.
     */
    @JvmField var rewardedAd: du? = null
    lateinit var consentInformation: ConsentInformation
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Zero-based index into lotto_choices selected when the spinner is filled, so the fifth entry
     * shows first.
     */
    val defaultSpinnerPosition = 4

    companion object {
        const val ZERO = 0

        /**
         * Adds to the given screen's balance, refreshes its label and stores the new total under
         * INT_KEY. tokenText must already be bound by onCreate. Example: a balance of 3 plus a
         * 25-token purchase gives 28, both on screen and in storage.
         */
        @JvmStatic
        fun addTokens(activity: KotipathiKapruka, tokensToAdd: Int) {
            val sharedPreferences = activity.getSharedPreferences("tokenCount", MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            activity.tokenCount += tokensToAdd

            val tokenString = activity.getString(R.string.token_string)
            activity.tokenText.text = String.format(tokenString, activity.tokenCount)
            editor.putInt("INT_KEY", activity.tokenCount)
            editor.apply()
        }
    }

    fun btnBuyClicked10(view: View) {
        // Buys the product at index 0 of the main offering and credits 10 tokens on success. If
        // getProductId returns null, the !! throws before any purchase starts. Errors appear as a
        // long toast.
        Qonversion.shared.purchase(this, getProductId(0)!!, object : QonversionEntitlementsCallback {
            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                addTokens(this@KotipathiKapruka, 10)
            }

            override fun onError(error: QonversionError) {
                Toast.makeText(this@KotipathiKapruka, error.description, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun btnBuyClicked25(view: View) {
        // Same flow as btnBuyClicked10, with the product at index 1 and a credit of 25 tokens.
        Qonversion.shared.purchase(this, getProductId(1)!!, object : QonversionEntitlementsCallback {
            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                addTokens(this@KotipathiKapruka, 25)
            }

            override fun onError(error: QonversionError) {
                Toast.makeText(this@KotipathiKapruka, error.description, Toast.LENGTH_LONG).show()
            }
        })
    }

    /** Looks up the product id at [index] of the main offering. */
    fun getProductId(index: Int): String? {
        var productId: String? = ""
        Qonversion.shared.offerings(object : QonversionOfferingsCallback {
            override fun onSuccess(offerings: QOfferings) {
                // Each safe call yields null when the main offering, its product list or the entry
                // is missing. getOrNull also covers an index past the end, such as index 1 with a
                // single product.
                productId = offerings.main?.products?.getOrNull(index)?.qonversionID
            }

            override fun onError(error: QonversionError) {
                Toast.makeText(this@KotipathiKapruka, error.description, Toast.LENGTH_LONG).show()
            }
        })
        return productId
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kotipathikapruka)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        rewardButton = findViewById(R.id.rewardButton)
        mediaPlayer = MediaPlayer.create(this@KotipathiKapruka, R.raw.success_sound)
        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)
        MobileAds.initialize(this)
        val consentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The same callbacks class serves as both the success and the failure listener, as two
        // separate instances.
        consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, KotipathiKaprukaCallbacks(this), KotipathiKaprukaCallbacks(this))
        val spinner: Spinner = findViewById(R.id.spinner)
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices, R.layout.spinner_list
        )

        adapter.setDropDownViewResource(R.layout.spinner_list)
        spinner.adapter = adapter
        spinner.setSelection(defaultSpinnerPosition)

        val sharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The defaults apply only when a key was never written: a first launch starts with 10
        // tokens and a review countdown of 11.
        tokenCount = sharedPreferences.getInt("INT_KEY", 10)
        adReviewCount = sharedPreferences.getInt("AD_REVIEW_KEY", 11)
        tokenText = findViewById(R.id.token_text)

        // Set up the text view
        val tokenString = getString(R.string.token_string)
        // token_string is a format pattern that takes the count as its argument.
        tokenText.text = String.format(tokenString, tokenCount)
    }

    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        du.a(
            this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest, RewardAdCallback(this, 7)
        )
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The in-memory values act as fallbacks, so a missing key keeps what onCreate loaded.
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        // Example: from the default 11, twelve play presses bring the count to -1, so the next
        // start shows the prompt.
        if (adReviewCount < ZERO) {
            val reviewPrompt = ReviewPrompt(this@KotipathiKapruka)
            reviewPrompt.show()
        }

        val spinner: Spinner = findViewById(R.id.spinner)

        // Call the setOnItemSelectedListener
        spinner.onItemSelectedListener = LotterySpinnerListener(10, this)
    }

    fun playButtonPressed(view: View) {
        // With no tokens, the sound, the draw and the charge are all skipped and only a toast
        // appears.
        if (tokenCount > ZERO) {
            mediaPlayer.start()
            // Ten readers are built over the same five ball views, with offsets rising from 50 to
            // 1600; showRandomLetter starts each one straight away.
            random(50L).showRandomLetter()
            random(100L).showRandomLetter()
            random(150L).showRandomLetter()
            random(200L).showRandomLetter()
            random(300L).showRandomLetter()
            random(400L).showRandomLetter()
            random(500L).showRandomLetter()
            random(800L).showRandomLetter()
            random(1100L).showRandomLetter()
            random(1600L).showRandomLetter()

            val sharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The charge follows the start of the draws; the new balance is shown and then stored
            // with apply, which writes in the background.
            tokenCount--
            val tokenString = getString(R.string.token_string)
            tokenText.text = String.format(tokenString, tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }

        val sharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Runs on every press, including presses refused for lack of tokens, so the review
        // countdown moves whatever the balance is.
        adReviewCount--
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    /**
     * Builds a reader over all five ball views with the given offset and a fixed last argument of
     * 6.
     */
    private fun random(offset: Long): TextSampleReader {
        return TextSampleReader(
            Ball01, Ball02, Ball03, Ball04,
            Ball05, offset, 6
        )
    }

    fun rewardButtonPressed(view: View) {
        // Copied to a local so that the null check and the call see the same value.
        val reward = rewardedAd
        if (reward != null) {
            // When a value is present, it is given this screen and a new callbacks object;
            // otherwise loadRewardedAd is called.
            reward.b(
                this,
                KotipathiKaprukaCallbacks(this)
            )
        } else {
            loadRewardedAd()
        }
    }

    /** share app with user's friends */

    fun shareAppLink(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val shareBody = "\n" + getString(R.string.share_message) + "\n\n"
        val shareAppLink = "https://play.google.com/store/apps/details?id=" + packageName
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // trimIndent drops the leading blank line, so the text starts with the share message, then
        // a blank line, then the store link built from packageName.
        intent.putExtra(Intent.EXTRA_TEXT, "$shareBody$shareAppLink".trimIndent())
        val launchableApps = arrayOf(
            "com.whatsapp", "com.instagram.android",
            "com.twitter.android", "com.facebook.orca",
            "com.twitter.android.lite", "com.snapchat.android",
            "com.facebook.lite", "com.facebook.katana",
            "com.facebook.mlite", "com.viber.voip",
            "com.tumblr", "com.skype.raider",
            "jp.naver.line.android", "org.telegram.messenger",
            "com.google.android.gm"
        )
        // The package list is copied into an ArrayList before being passed to createChooserIntent.
        val availableApps = arrayListOf(*launchableApps)
        // Passes the package manager, the send intent, the chooser title and the package list to
        // createChooserIntent, and the result is started directly.
        val chooser = Assertions.createChooserIntent(
            packageManager, intent,
            getString(R.string.share_app_button_string), availableApps
        )
        startActivity(chooser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
