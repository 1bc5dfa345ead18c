/*
 * An Android screen that draws five lottery balls, spending one stored token per draw. The balance
 * and a review countdown live in the "tokenCount" preferences file under INT_KEY and
 * AD_REVIEW_KEY. onCreate loads them with the defaults 10 and 11, and onStart reads them again.
 * Each method that changes tokenCount writes it back and refreshes tokenText. onCreate must run
 * first, because it binds the lateinit views and creates the media player that the other methods
 * use. Purchases go through Qonversion, and this screen passes 1 as the trailing argument of every
 * helper it builds.
 */
package com.brararel.lottosrilanka

import app.base.BaseActivity
import app.billing.PurchaseState
import app.checks.Assertions
import app.consent.DaruDiriSampathaCallbacks
import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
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
import review.ReviewPrompt

class DaruDiriSampatha : BaseActivity() {

    /**
     * Index into the lotto_choices array that onCreate selects in the spinner; this screen uses 11
     * and DevelopmentFortune uses 5.
     */
    private val initialSpinnerPosition = 11
    @JvmField var tokenCount = 0
    /**
     * Countdown stored under AD_REVIEW_KEY. It starts at 11 and drops by one on each play press,
     * so the twelfth press takes it to -1 and the next onStart shows ReviewPrompt.
     */
    var adReviewCount = 0
    lateinit var tokenText: TextView
    lateinit var ball01: TextView
    lateinit var ball02: TextView
    lateinit var ball03: TextView
    lateinit var ball04: TextView
    lateinit var ball05: TextView
    lateinit var mediaPlayer: MediaPlayer
    lateinit var rewardButton: Button
    /**
     * Starts null and is not assigned in this class; rewardButtonPressed branches on whether it is
     * set.
     */
    @JvmField var rewardedAd: du? = null
    lateinit var consentInformation: ConsentInformation

    companion object {
        const val baseValue = 0

        /**
         * Forwards to the instance method, so Java code holding the activity can add tokens
         * through a static call.
         */
        @JvmStatic
        fun addTokens(activity: DaruDiriSampatha, tokensToAdd: Int) = activity.addTokens(tokensToAdd)
    }

    /**
     * Adds the argument as given, so a negative value lowers the balance. It then shows the sum
     * through the token_string format and saves it with apply, which finishes the disk write in
     * the background.
     */
    fun addTokens(tokensToAdd: Int) {
        val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        tokenCount += tokensToAdd
        tokenText.text = getString(R.string.token_string).format(tokenCount)

        editor.putInt("INT_KEY", tokenCount)
        editor.apply()
    }

    /**
     * Buys the product at offering position baseValue (0). The !! throws NullPointerException if
     * getProductId returns null.
     */
    fun btnBuyClicked10(view: View) {
        Qonversion.shared.purchase(
            this,
            getProductId(baseValue)!!,
            EntitlementCallback(0, this, this, 1)
        )
    }

    /**
     * Same flow as btnBuyClicked10, but for offering position 1.
     */
    fun btnBuyClicked25(view: View) {
        Qonversion.shared.purchase(
            this,
            getProductId(1)!!,
            EntitlementCallback(1, this, this, 1)
        )
    }

    /**
     * Seeds a fresh PurchaseState with an empty id and hands it to OfferingsHandler with the
     * position. It returns whatever qonversionId holds when the offerings call returns.
     */
    fun getProductId(position: Int): String? {
        val purchaseState = PurchaseState()
        purchaseState.qonversionId = ""

        // Retrieve offerings and extract the product id
        Qonversion.shared.offerings(OfferingsHandler(purchaseState, position, this, 1))

        return purchaseState.qonversionId as String?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below can find these views.
        setContentView(R.layout.activity_darudirisampatha)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)

        // Created once per activity and reused on every play press; onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        ball01 = findViewById(R.id.Ball01)
        ball02 = findViewById(R.id.Ball02)
        ball03 = findViewById(R.id.Ball03)
        ball04 = findViewById(R.id.Ball04)
        ball05 = findViewById(R.id.Ball05)

        // Initialize Google Mobile Ads SDK
        MobileAds.initialize(this)

        // Consent is requested without the under-age tag, and separate DaruDiriSampathaCallbacks
        // instances serve as the success and failure listeners.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)


        consentInformation.requestConsentInfoUpdate(this, params, DaruDiriSampathaCallbacks(this), DaruDiriSampathaCallbacks(this))

        // Initialize the Spinner and its adapter
        val ministrySpinner = findViewById<Spinner>(R.id.spinner)
        val adapter = ArrayAdapter.createFromResource(this, R.array.lotto_choices, R.layout.spinner_list)
        adapter.setDropDownViewResource(R.layout.spinner_list)
        ministrySpinner.adapter = adapter

        // Set the default selected item
        ministrySpinner.setSelection(initialSpinnerPosition)

        // Load token count from SharedPreferences
        val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // First-run defaults when the keys are absent: 10 tokens and a countdown of 11.
        tokenCount = sharedPreferences.getInt("INT_KEY", 10)
        adReviewCount = sharedPreferences.getInt("AD_REVIEW_KEY", 11)
        // tokenText is bound only here, so addTokens, playButtonPressed and onStart all rely on
        // onCreate having run.
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
    }

    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        du.a(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            RewardAdCallback(this, 1)
        )
    }


    fun playButtonPressed(view: View) {

        // Check if tokens are available to play the game
        if (tokenCount > 0) {
            mediaPlayer.start()

            // Ten readers share the same five ball views, each with a larger delay: 50, 100, 150,
            // 200, 300, 400, 500, 800, 1100 and 1600 ms. The gaps widen from 50 to 500 toward the
            // end.
            val delay01 = 50L
            val sampleReader01 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay01, 1)
            sampleReader01.showRandomLetter()

            val delay02 = 100L
            val sampleReader02 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay02, 1)
            sampleReader02.showRandomLetter()

            val delay03 = 150L
            val sampleReader03 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay03, 1)
            sampleReader03.showRandomLetter()

            val delay04 = 200L
            val sampleReader04 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay04, 1)
            sampleReader04.showRandomLetter()

            val delay05 = 300L
            val sampleReader05 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay05, 1)
            sampleReader05.showRandomLetter()

            val delay06 = 400L
            val sampleReader06 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay06, 1)
            sampleReader06.showRandomLetter()

            val delay07 = 500L
            val sampleReader07 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay07, 1)
            sampleReader07.showRandomLetter()

            val delay08 = 800L
            val sampleReader08 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay08, 1)
            sampleReader08.showRandomLetter()

            val delay09 = 1100L
            val sampleReader09 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay09, 1)
            sampleReader09.showRandomLetter()

            val delay10 = 1600L
            val sampleReader10 =
                TextSampleReader(ball01, ball02, ball03, ball04, ball05, delay10, 1)
            sampleReader10.showRandomLetter()


            // Reached only while tokenCount is positive, so a press can take the balance to zero
            // but not below.
            val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            // Decrement the token count after playing
            tokenCount--
            tokenText.text = getString(R.string.token_string).format(tokenCount)

            // Store the updated token count in SharedPreferences
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        } else {
            // Display a Toast message when no tokens are left
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }

        // Decrement the ad review count on every press
        val adReviewsSharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        val adReviewsEditor = adReviewsSharedPreferences.edit()

        // Runs on every press, with or without tokens, so pressing with an empty balance still
        // lowers the countdown.
        adReviewCount--
        adReviewsEditor.putInt("AD_REVIEW_KEY", adReviewCount)
        adReviewsEditor.apply()
    }


    fun rewardButtonPressed(view: View) {
        val ad = rewardedAd
        // Check if the rewarded ad is loaded
        if (ad != null) {
            // Show the rewarded ad
            ad.b(this, DaruDiriSampathaCallbacks(this))
        } else {
            // If the rewarded ad is not loaded, load a new one
            loadRewardedAd()
        }
    }

    fun shareAppLink(view: View) {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"
        i.putExtra(
            Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // trimIndent drops the blank first line made by the leading newline. The shared text
        // therefore starts with share_message, then a blank line, then the store link for this
        // package.
        val text = "\n" + getString(R.string.share_message) + "\n\n" +
                "https://play.google.com/store/apps/details?id=" + packageName
        i.putExtra(Intent.EXTRA_TEXT, text.trimIndent())
        // These package names go to Assertions.createChooserIntent together with the send intent
        // and the chooser title, and the intent it returns is the one started.
        val whitelist = arrayListOf("com.whatsapp",
                "com.instagram.android",
                "com.twitter.android",
                "com.facebook.orca",
                "com.twitter.android.lite",
                "com.snapchat.android",
                "com.facebook.lite",
                "com.facebook.katana",
                "com.facebook.mlite",
                "com.viber.voip",
                "com.tumblr",
                "com.skype.raider",
                "jp.naver.line.android",
                "org.telegram.messenger",
                "com.google.android.gm")
        startActivity(Assertions.createChooserIntent(packageManager, i, getString(R.string.share_app_button_string), whitelist))
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The current field is the fallback, so a missing key keeps the value that onCreate
        // loaded.
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)

        // Nothing here resets the countdown, so the prompt shows on every start while the stored
        // value stays below zero.
        if (adReviewCount < 0) {
            ReviewPrompt(this).show()
        }

        // Set an onItemSelectedListener to handle spinner item selection
        val ministrySpinner = findViewById<Spinner>(R.id.spinner)
        // Attached on each start with 4, the value this screen uses; DevelopmentFortune passes 5.
        ministrySpinner.onItemSelectedListener = LotterySpinnerListener(4, this)
    }



    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
