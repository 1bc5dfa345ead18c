/*
 * Runs a Mahajana Sampatha number screen where each play press spends one token and animates seven
 * ball views through ten RandomTextLoader instances. The token balance and a review countdown live
 * in the "tokenCount" preferences file under INT_KEY and AD_REVIEW_KEY, the same keys MegaPower
 * reads and writes. onCreate must run first: it binds the views, creates the sound player, starts
 * the consent update, fills the spinner and loads both values. onStart then reloads them, shows a
 * review prompt once the countdown drops below zero, and attaches the spinner listener. Tokens are
 * added back through addTokens, and the purchase and rewarded-ad helpers are all handed this
 * activity and 9.
 */
package com.brararel.lottosrilanka

import android.content.Context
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
import app.base.BaseActivity
import app.billing.PurchaseState
import app.checks.Assertions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.du
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import app.consent.EntitlementCallback
import app.consent.MahajanaSampathaCallbacks
import app.consent.OfferingsHandler
import app.consent.RandomTextLoader
import app.consent.RewardAdCallback
import review.ReviewPrompt

class MahajanaSampatha : BaseActivity() {

    @JvmField var tokens = 0
    /**
     * Counts down one per play press from 11 on a fresh install, so the prompt first shows on the
     * start after the twelfth press, when the count reaches -1.
     */
    private var adReviewCount = 0
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    /**
     * Only read in this class; while it is null, rewardButtonPressed calls loadRewardedAd instead.
     */
    @JvmField var rewardedAd: du? = null
    private lateinit var ball01: TextView
    private lateinit var ball02: TextView
    private lateinit var ball03: TextView
    private lateinit var ball04: TextView
    private lateinit var ball05: TextView
    private lateinit var ball06: TextView
    private lateinit var ball07: TextView
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Chosen in onCreate, before onStart attaches the selection listener.
     */
    private val defaultSpinnerIndex = 9   // Mahajana Sampatha default Spinner item
    lateinit var consentInformation: ConsentInformation

    companion object {
        const val ZERO = 0
        //  add tokens to sharedpreference
        @JvmStatic
        fun MahajanaSampatha.addTokens(number: Int) {
            // Declared as an extension in the companion so code holding the activity can credit
            // tokens. tokenText is lateinit, so calling this before onCreate has set it throws.
            val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            // Inside the extension, tokens is the receiver's field: with a balance of 3,
            // addTokens(10) shows and stores 13.
            this.tokens = tokens + number
            tokenText.text = getString(R.string.token_string).format(this.tokens)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of this file in the process see the new balance.
            editor.putInt("INT_KEY", tokens)
            editor.apply()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mahajana)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        rewardButton = findViewById(R.id.rewardButton)
        // This one player is reused by every play press and released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)
        ball01 = findViewById(R.id.Ball01)
        ball02 = findViewById(R.id.Ball02)
        ball03 = findViewById(R.id.Ball03)
        ball04 = findViewById(R.id.Ball04)
        ball05 = findViewById(R.id.Ball05)
        ball06 = findViewById(R.id.Ball06)
        ball07 = findViewById(R.id.Ball07)

        MobileAds.initialize(this)
        // Marks the request as not coming from a user under the age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // UMP takes a success listener and then a failure listener; a separate
        // MahajanaSampathaCallbacks instance, bound to this activity, fills each role.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            MahajanaSampathaCallbacks(this),
             MahajanaSampathaCallbacks(this)
        )

        //  Spinner view
        val spinner: Spinner = findViewById(R.id.spinner)

        //  Populates the spinner with the values from the lotto_choices array
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        )
        // The same spinner_list layout serves the closed spinner and its dropdown rows.
        adapter.setDropDownViewResource(R.layout.spinner_list)
        spinner.adapter = adapter

        // Displays selected spinner item
        spinner.setSelection(defaultSpinnerIndex)

        //  retrieve saved tokens and ad review count from shared preferences
        val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // A missing key means a first run, which starts with 10 tokens; ZERO + 10 is just 10.
        tokens = sharedPref.getInt("INT_KEY", ZERO + 10)
        adReviewCount = sharedPref.getInt("AD_REVIEW_KEY", ZERO + 11)

        // Must be bound here, because onStart and addTokens write to it without a check.
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokens)

    }

    //Display numbers randomly when play button  activated

     fun playButtonPressed(view: View) {

         // With a balance of 0 the toast shows instead, so this path never takes tokens below 0.
         if (tokens > 0) {    // check tokens are available
             mediaPlayer.start()
             // Run the random number loaders on the 7 balls with increasing delays
             val randomTextLoader1 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 50L, 1)
             // Each loader is started as soon as it is built, so all ten are running before the
             // token is taken below.
             randomTextLoader1.showRandomValues()
             val randomTextLoader2 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 100L, 1)
             randomTextLoader2.showRandomValues()
             val randomTextLoader3 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 150L, 1)
             randomTextLoader3.showRandomValues()
             val randomTextLoader4 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 200L, 1)
             randomTextLoader4.showRandomValues()
             val randomTextLoader5 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 300L, 1)
             randomTextLoader5.showRandomValues()
             val randomTextLoader6 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 400L, 1)
             randomTextLoader6.showRandomValues()
             val randomTextLoader7 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 500L, 1)
             randomTextLoader7.showRandomValues()
             val randomTextLoader8 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 800L, 1)
             randomTextLoader8.showRandomValues()
             val randomTextLoader9 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 1100L, 1)
             randomTextLoader9.showRandomValues()
             val randomTextLoader10 = RandomTextLoader(ball01, ball02, ball03, ball04, ball05, ball06, ball07, 1600L, 1)
             randomTextLoader10.showRandomValues()
             val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
             val editor: SharedPreferences.Editor = sharedPref.edit()
             // The token is spent when the draw starts, not when the loaders finish, and the new
             // balance is saved at once.
             tokens--
             tokenText.text = getString(R.string.token_string).format(tokens)
             editor.putInt("INT_KEY", tokens)
             editor.apply()
         }
         else {
             Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
         }

         // Reduce ad review count
         val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
         // This runs after either branch, so presses with no tokens left still move the countdown
         // toward the review prompt.
         val editor: SharedPreferences.Editor = sharedPref.edit()
         adReviewCount--
         editor.putInt("AD_REVIEW_KEY", adReviewCount)
         editor.apply()

     }

    //  Get the product IDs
    fun getProductId(index: Int): String? {
        // The same PurchaseState goes to OfferingsHandler with the index, this activity and 9, and
        // its qonversionId is read right after offerings is called.
        val productIds = PurchaseState()
        productIds.qonversionId = ""

        Qonversion.shared.offerings(OfferingsHandler(productIds, index, this, 9))
        return productIds.qonversionId as String?
    }

    //  products 1
    fun btnBuyClicked10(view: View) {
        // The index passed to getProductId and to EntitlementCallback must match so both refer to
        // one product; !! throws if getProductId returns null.
        Qonversion.shared.purchase(
            this,
            getProductId(0)!!,
            EntitlementCallback(0, this, this, 9)

        )
    }

    // product 2
    fun btnBuyClicked25(view: View) {
        Qonversion.shared.purchase(
            this,
            getProductId(1)!!,
            EntitlementCallback(1, this, this, 9)
        )
    }

    //  Load Reward Ad
    fun loadRewardedAd() {
        // Use an activity context to get the rewarded ad.
        val adRequest = AdRequest.Builder().build()
        val adUnitID = "YOUR_REWARDED_AD_UNIT_ID"
        // RewardAdCallback gets this activity and 9, the same value every other helper in this
        // class receives.
        du.a(
            this,
            adUnitID,
            adRequest,
            RewardAdCallback(this, 9)
        )
    }

    // Show the rewarded ad, or load one if none is ready
    fun rewardButtonPressed(view: View) {
        // When rewardedAd is null, the press only calls loadRewardedAd; showing needs a later
        // press after the field has been set.
        rewardedAd?.let { ad ->
            ad.b(this, MahajanaSampathaCallbacks(this))
        } ?: run {
            loadRewardedAd()
        }
    }

    //  Ball views
    fun getBall01(): TextView {
        // The ball fields are private, so these getters are how code outside the class reaches the
        // views; each throws if called before onCreate binds it.
        return ball01
    }
    fun getBall02(): TextView {
        return ball02
    }
    fun getBall03(): TextView {
        return ball03
    }
    fun getBall04(): TextView {
        return ball04
    }
    fun getBall05(): TextView {
        return ball05
    }
    fun getBall06(): TextView {
        return ball06
    }
    fun getBall07(): TextView {
        return ball07
    }

    //  Share application
    fun shareAppLink(view: View) {
        val shareApp = getString(R.string.app_name)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareApp)
            // The raw string has no margin prefix, so trimMargin only drops its blank first line,
            // leaving the share message, a blank line and the store URL built from packageName.
            putExtra(Intent.EXTRA_TEXT, """
${getString(R.string.share_message)}

https://play.google.com/store/apps/details?id=${packageName}""".trimMargin())
        }
        //  packages offered in the chooser
        val packages = arrayListOf(
                "com.whatsapp", "com.instagram.android",
                "com.twitter.android", "com.facebook.orca", "com.twitter.android.lite",
                "com.snapchat.android", "com.facebook.lite", "com.facebook.katana",
                "com.facebook.mlite", "com.viber.voip", "com.tumblr",
                "com.skype.raider", "jp.naver.line.android",
                "org.telegram.messenger",
                "com.google.android.gm"
        )
        // The chooser is built from the package manager, the send intent, the chooser title and
        // the fifteen package names, and the result is started as is.
        val shareIntent = Assertions.createChooserIntent(packageManager, sendIntent, getString(R.string.share_app_button_string), packages)
        startActivity(shareIntent)
    }

    //  Show the review dialog when due and attach the spinner listener
    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // The current fields act as defaults, so a missing key keeps the values onCreate loaded.
        tokens = stored.getInt("INT_KEY", tokens)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokens)

         // Nothing in this class raises the count, so once it passes below zero the prompt shows
         // on every later start.
         if (adReviewCount < ZERO) {
            ReviewPrompt(this).show()
        }

        val spinner: Spinner = findViewById(R.id.spinner)
        // A new listener replaces the old one on each start, always after setSelection in onCreate
        // has picked item 9.
        spinner.onItemSelectedListener = LotterySpinnerListener(12, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
