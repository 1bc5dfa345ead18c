/*
 * Runs one lottery screen where each play costs a token. onCreate binds the views, starts ad and
 * consent setup, fills the lottery spinner and loads the balance and a review countdown from
 * shared preferences. Each play press plays a sound, starts ten TextSampleReader runs on the five
 * ball views and spends a token if one is left. Every press, paid or not, lowers the countdown,
 * and onStart shows a review prompt once it drops below zero. Purchases go through Qonversion, and
 * addTokens is the static way to change the balance from outside the instance.
 */
package com.brararel.lottosrilanka

import app.billing.PurchaseState
import app.base.BaseActivity
import app.checks.Assertions
import app.consent.DhanaNidhanayaCallbacks
import app.consent.EntitlementCallback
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
 * Tokens and the review counter live in the shared preferences file "tokenCount" under INT_KEY and
 * AD_REVIEW_KEY. Govisetha uses the same file and keys, so both activities spend one shared
 * balance. Each keeps its own in-memory copy, read again on every start.
 */
class DhanaNidhanaya : BaseActivity() {
    lateinit var consentInformation: ConsentInformation
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView

    /**
     * This is a plain public field with no accessors, so addTokens and any class holding the
     * activity can read or change it. It matches INT_KEY only after playButtonPressed or addTokens
     * writes it back.
     */
    @JvmField var tokenCount = 0
    /**
     * This counts down once per play press. With the default 11, the twelfth press leaves it at
     * -1, so the next onStart shows the review prompt.
     */
    private var adReviewCount = 0
    /**
     * Nothing in this class assigns it. While it is null, rewardButtonPressed requests a new ad
     * instead of calling b.
     */
    @JvmField var rewardedAd: du? = null
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * This is the index into R.array.lotto_choices that is selected when the screen opens.
     */
    private val DEFAULT_SPINNER_POSITION = 10

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dhananidhanaya)

        // Disable screen rotation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        rewardButton = findViewById(R.id.rewardButton)

        // One player is created here, restarted on every paid play and released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)


        // Two separate DhanaNidhanayaCallbacks instances are passed, the first as the success
        // listener and the second as the failure listener of the consent update.
        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this,
            params,
            DhanaNidhanayaCallbacks(this),
            DhanaNidhanayaCallbacks(this))

        val spinner: Spinner = findViewById(R.id.spinner)
        val adapter = ArrayAdapter.createFromResource(this, R.array.lotto_choices, R.layout.spinner_list)
        adapter.setDropDownViewResource(R.layout.spinner_list)

        spinner.adapter = adapter


        spinner.setSelection(DEFAULT_SPINNER_POSITION)


        // On the first launch neither key exists, so the player starts with 10 tokens and a review
        // countdown of 11.
        val preferences: SharedPreferences = getSharedPreferences("tokenCount", MODE_PRIVATE)

        // Get the "INT_KEY" value (or a default value if not found)
        tokenCount = preferences.getInt("INT_KEY", 10)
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
            RewardAdCallback(this, 3))
    }

    /**
     * The fetchProductId result is forced non-null with !!, so a null id throws before any
     * purchase starts. Index 0 picks the product, and the same index goes to EntitlementCallback.
     */
    fun btnBuyClicked10(view: View) {
        Qonversion.shared
            .purchase(
                this,
                this.fetchProductId(0)!!,
                EntitlementCallback(0, this, this, 3))
    }

    /**
     * This matches btnBuyClicked10 but uses index 1 both for the product id and for
     * EntitlementCallback.
     */
    fun btnBuyClicked25(view: View) {
        Qonversion.shared
            .purchase(
                this,
                this.fetchProductId(1)!!,
                EntitlementCallback(1, this, this, 3))
    }
    /**
     * The holder's qonversionId is seeded with an empty string before OfferingsHandler gets it.
     * The value returned is whatever qonversionId holds when offerings returns.
     */
    fun fetchProductId(index:Int): String? {
        var productId = PurchaseState()
        productId.qonversionId = ""
        Qonversion.shared.offerings(OfferingsHandler(productId, index, this, 3))
        return productId.qonversionId as String?
    }

    @SuppressLint("SetTextI18n")
    fun playButtonPressed(view: View) {
        // A balance of exactly 0 takes the toast branch, so no sound plays and no token is spent.
        if (tokenCount > 0) {
            mediaPlayer.start()

            // All ten readers write to the same five views and differ only in the sixth argument,
            // which rises from 50 to 1600.
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 50, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 100, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 150, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 200, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 300, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 400, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 500, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 800, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1100, 3).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1600, 3).showRandomLetter()

            // The in-memory count, the label and the stored value are updated together. apply
            // writes to disk asynchronously, but later reads in this process already see the new
            // value.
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
        // This runs in both branches, so presses with no tokens still move the review countdown
        // toward the prompt.
        val editor = getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()

    }

    /**
     * The first press with no ad only starts a load and shows nothing. Showing needs another press
     * after rewardedAd has been set.
     */
    fun rewardButtonPressed(view: View){
        if(rewardedAd == null){
            loadRewardedAd()
        } else{
            rewardedAd?.b(this, DhanaNidhanayaCallbacks(this))
        }
    }

    fun shareAppLink(view: View) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        val message = "\n${getString(R.string.share_message)}\n\nhttps://play.google.com/store/apps/details?id=${packageName}"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message.trimIndent())

        // List of target packages of popular apps
        val targetPackages = arrayListOf(*
            arrayOf(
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
            )
        )

        // Start the share intent
        startActivity(
            Assertions.createChooserIntent(
                packageManager,
                sharingIntent,
                getString(R.string.share_app_button_string),
                targetPackages
            )
        )

    }


    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The current in-memory values are used as defaults, so a key that is missing keeps what
        // this instance already holds instead of resetting to 10 or 11.
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)

        // Only a strictly negative countdown triggers the prompt. Because nothing here resets the
        // countdown, the prompt shows again on every later start.
        if (adReviewCount < ZERO) {
            ReviewPrompt(this).show()
        }
        // A new listener replaces the previous one on each start.
        val spinner: Spinner = findViewById(R.id.spinner)
        // Set an OnItemSelectedListener
        spinner.onItemSelectedListener =
            LotterySpinnerListener(6, this)
    }

    companion object {
        /**
         * This is static so that callbacks holding the activity can change the balance. It
         * needs onCreate to have run, because tokenText is lateinit. A negative addedTokens lowers
         * the balance.
         */
        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun addTokens(nal: DhanaNidhanaya, addedTokens: Int) {
            val editor = nal.getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
            // No lower bound is applied. Adding -3 to a balance of 2 stores -1, and play then only
            // shows the toast until the balance rises above zero.
            nal.tokenCount += addedTokens
            val tokenText = nal.tokenText
            tokenText.text = nal.getString(R.string.token_string).format(nal.tokenCount)
            // Insert the "INT_KEY" and its value
            editor.putInt("INT_KEY", nal.tokenCount)
            editor.apply()

        }
        /**
         * This is the threshold onStart compares the review countdown against.
         */
        const val ZERO = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
