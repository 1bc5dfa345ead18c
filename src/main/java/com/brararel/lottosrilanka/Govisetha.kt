package com.brararel.lottosrilanka

import app.billing.PurchaseState
import app.base.BaseActivity
import app.checks.Assertions
import app.consent.EntitlementCallback
import app.consent.GovisethaCallbacks
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.TextSampleReader
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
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

/**
 * Tokens and the review counter are kept in the shared preferences file "tokenCount" under INT_KEY
 * and AD_REVIEW_KEY. DhanaNidhanaya reads and writes the same keys, so the balance is common to
 * both screens. Each activity loads its copy again on every start.
 */
class Govisetha : BaseActivity() {
    lateinit var consentInformation: ConsentInformation
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView

    @JvmField var tokenCount = 0
    private var adReviewCount = 0
    @JvmField var rewardedAd: du? = null
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Must be a valid index into R.array.lotto_choices, so the array needs at least 9 entries.
     */
    private val DEFAULT_SPINNER_POSITION = 8

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_govisetha)

        // Disable screen rotation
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
        consentInformation.requestConsentInfoUpdate(this,
            params,
            GovisethaCallbacks(this),
            GovisethaCallbacks(this))

        val spinner: Spinner = findViewById(R.id.spinner)
        val adapter = ArrayAdapter.createFromResource(this, R.array.lotto_choices, R.layout.spinner_list)
        adapter.setDropDownViewResource(R.layout.spinner_list)

        spinner.adapter = adapter


        spinner.setSelection(DEFAULT_SPINNER_POSITION)


        val preferences: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)

        // Get the "INT_KEY" value (or a default value if not found)
        tokenCount = preferences.getInt("INT_KEY", 10)
        // A fresh install starts with 10 tokens and a counter of 11. The 12th play press takes the
        // counter to -1, which onStart then checks.
        adReviewCount = preferences.getInt("AD_REVIEW_KEY", 11)
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
    }

    @SuppressLint("SetTextI18n")
    fun loadRewardedAd() {
        val adRequest2 = AdRequest.Builder().build()
        du.a(this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest2,
            RewardAdCallback(this, 4))
    }

    /**
     * Index 0 here and 1 in btnBuyClicked25 choose the product and are passed to
     * EntitlementCallback too. The !! throws if the id comes back null.
     */
    fun btnBuyClicked10(view: View) {
        Qonversion.shared
            .purchase(
                this,
                this.fetchProductId(0)!!,
                EntitlementCallback(0, this, this, 4))
    }

    fun btnBuyClicked25(view: View) {
        Qonversion.shared
            .purchase(
                this,
                this.fetchProductId(1)!!,
                EntitlementCallback(1, this, this, 4))
    }
    /**
     * qonversionId is set to an empty string before the holder goes to OfferingsHandler. The
     * result is the value of qonversionId at the moment offerings returns.
     */
    fun fetchProductId(index:Int): String? {
        var productId = PurchaseState()
        productId.qonversionId = ""
        Qonversion.shared.offerings(OfferingsHandler(productId, index, this, 4))
        return productId.qonversionId as String?
    }

    @SuppressLint("SetTextI18n")
    fun playButtonPressed(view: View) {
        // The balance is only decremented when positive, so playing never makes tokenCount
        // negative.
        if (tokenCount > 0) {
            mediaPlayer.start()

            // All ten readers share the five ball views and start together, given values from 50
            // up to 1600. 4 is the value this activity passes to each of its helpers.
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 50, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 100, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 150, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 200, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 300, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 400, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 500, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 800, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1100, 4).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1600, 4).showRandomLetter()

            // The screen is updated before the new balance is queued for an asynchronous write by
            // apply().
            val editor = getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
            tokenCount -= 1
            tokenText.text = getString(R.string.token_string).format(tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        }
        else {
            // Create a Toast message
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        // This is decremented whether or not a token was available.
        val editor = getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()

    }

    fun rewardButtonPressed(view: View){
        // If no ad is held, the press only loads one, and another press is needed to show it.
        if(rewardedAd == null){
            loadRewardedAd()
        } else{
            rewardedAd?.b(this, GovisethaCallbacks(this))
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun shareAppLink(view: View) {
        // Create a new intent
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        // Add the text you want to share
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        // Find the app details and add the link to share
        val message = "\n${getString(R.string.share_message)}\n\nhttps://play.google.com/store/apps/details?id=${packageName}"

        sharingIntent.putExtra(Intent.EXTRA_TEXT, message.trimIndent())

        // Package names of popular sharing apps
        val targetPackages = arrayListOf(*arrayOf(
            "com.whatsapp",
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
            "com.google.android.gm"
        ))

        // Start the share intent
        startActivity(
            Assertions.createChooserIntent(
                packageManager,sharingIntent,getString(R.string.share_app_button_string), targetPackages
            )
        )
    }


    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)

        // Nothing in this class raises adReviewCount, so once it goes negative this call runs on
        // every onStart.
        if (adReviewCount < ZERO) {
            ReviewPrompt(this).show()
        }
        val spinner: Spinner = findViewById(R.id.spinner)
        // Set an OnItemSelectedListener
        spinner.onItemSelectedListener =
            LotterySpinnerListener(7, this)
    }

    companion object {
        /**
         * This is a companion method so callbacks can update tokenCount. It fails if
         * called before onCreate, because tokenText is lateinit. A negative addedTokens reduces
         * the balance.
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun addTokens(nal: Govisetha, addedTokens: Int) {
            val editor = nal.getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
            nal.tokenCount += addedTokens
            val tokenText = nal.tokenText
            tokenText.text = nal.getString(R.string.token_string).format(nal.tokenCount)
            // Insert the "INT_KEY" and its value
            editor.putInt("INT_KEY", nal.tokenCount)
            editor.apply()

        }
        const val ZERO = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
