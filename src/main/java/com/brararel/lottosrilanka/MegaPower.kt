/*
 * Runs a Mega Power number screen where a play press spends one token and animates six ball views
 * through ten MegaPowerReader instances. It shares the "tokenCount" preferences file with
 * MahajanaSampatha, so both screens draw from one token balance under INT_KEY and one review
 * countdown under AD_REVIEW_KEY. onCreate binds the views, creates the sound player, starts the
 * consent update, fills the spinner at item 13 and loads both values. onStart reloads them, shows
 * the review prompt when the countdown is negative, and attaches the spinner listener. Purchases
 * and rewarded ads go through the same helper classes as the other screen, each given this
 * activity and 10.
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
import com.google.android.gms.internal.ads.MegaPowerReader
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import app.consent.EntitlementCallback
import app.consent.MegaPowerCallbacks
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import review.ReviewPrompt

class MegaPower : BaseActivity() {

    /**
     * Public field for the shared balance; addTokens and playButtonPressed update it together with
     * INT_KEY.
     */
    @JvmField var tokens = 0
    /**
     * Decremented on every play press and saved to AD_REVIEW_KEY; below zero, onStart shows the
     * review prompt.
     */
    private var adReviewCount = 0
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button
    /**
     * Read by rewardButtonPressed only; a null value sends the press to loadRewardedAd.
     */
    @JvmField var rewardedAd: du? = null
    private lateinit var ball01: TextView
    private lateinit var ball02: TextView
    private lateinit var ball03: TextView
    private lateinit var ball04: TextView
    private lateinit var ball05: TextView
    private lateinit var ball06: TextView
    private lateinit var mediaPlayer: MediaPlayer
    private val defaultSpinnerIndex = 13   // Mega Power default Spinner item
    lateinit var consentInformation: ConsentInformation


    companion object {
        const val ZERO = 0
        //  add tokens to sharedpreference
        @JvmStatic
        fun MegaPower.addTokens(number: Int) {
            // An extension in the companion lets outside code holding the activity add tokens. The
            // UI update needs tokenText, which exists only after onCreate.
            val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            // Adds to the receiver's field, so a balance of 0 plus addTokens(10) gives 10 on
            // screen and in storage.
            this.tokens = tokens + number
            tokenText.text = getString(R.string.token_string).format(this.tokens)
            editor.putInt("INT_KEY", tokens)
            editor.apply()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_megapower)
        requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        rewardButton = findViewById(R.id.rewardButton)
        // A single player for the success sound, started by each play press with tokens and
        // released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        ball01 = findViewById(R.id.Ball01)
        ball02 = findViewById(R.id.Ball02)
        ball03 = findViewById(R.id.Ball03)
        ball04 = findViewById(R.id.Ball04)
        ball05 = findViewById(R.id.Ball05)
        ball06 = findViewById(R.id.Ball06)



        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Separate MegaPowerCallbacks instances are passed as the success and failure listeners of
        // the consent update.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            MegaPowerCallbacks(this),
            MegaPowerCallbacks(this)
        )

        //  Spinner view
        val spinner: Spinner = findViewById(R.id.spinner)

        //  Populates the spinner with the values from the lotto_choices array
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        )
        adapter.setDropDownViewResource(R.layout.spinner_list)
        spinner.adapter = adapter

        // Displays selected spinner item
        spinner.setSelection(defaultSpinnerIndex)

        //  retrieve saved tokens and ad review count from shared preferences
        val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // First run: no stored key, so the balance starts at 10 and the countdown below at 11.
        tokens = sharedPref.getInt("INT_KEY", ZERO + 10)
        adReviewCount = sharedPref.getInt("AD_REVIEW_KEY", ZERO + 11)

        // Bound before onStart, which writes to it on every start.
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokens)

    }

    //  Get the product IDs
    fun getProductId(index: Int): String? {
        val productIds = PurchaseState()
        productIds.qonversionId = ""

        Qonversion.shared.offerings(OfferingsHandler(productIds, index, this, 10))
        // qonversionId is read straight after offerings is called on the PurchaseState shared with
        // OfferingsHandler, which also gets the index, this activity and 10.
        return productIds.qonversionId as String?
    }

    //Display numbers randomly when play button  activated

    fun playButtonPressed(view: View) {

        // Only a positive balance allows a draw, so the stored balance cannot go below 0 here.
        if (tokens > 0) {    // check tokens are available
            mediaPlayer.start()
            // Run the random number loaders on the 6 balls with increasing delays
            val megaPowerReader = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 50L)
            megaPowerReader.showRandomValues()
            val megaPowerReader1 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 100L)
            megaPowerReader1.showRandomValues()
            val megaPowerReader2 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 150L)
            megaPowerReader2.showRandomValues()
            val megaPowerReader3 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 200L)
            megaPowerReader3.showRandomValues()
            val megaPowerReader4 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 300L)
            megaPowerReader4.showRandomValues()
            val megaPowerReader5 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 400L)
            megaPowerReader5.showRandomValues()
            val megaPowerReader6 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 500L)
            megaPowerReader6.showRandomValues()
            val megaPowerReader7 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 800L)
            megaPowerReader7.showRandomValues()
            val megaPowerReader8 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 1100L)
            megaPowerReader8.showRandomValues()
            val megaPowerReader9 = MegaPowerReader(getBall01(), getBall02(), getBall03(), getBall04(), getBall05(), getBall06(), 1600L)
            megaPowerReader9.showRandomValues()
            val sharedPref: SharedPreferences = this.getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            // Taken right after all ten readers are started, then saved, so leaving the screen
            // mid-draw still costs the token.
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
        // Runs whether or not a token was spent; from the starting value of 11, the twelfth press
        // leaves -1 and the next onStart shows the prompt.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        adReviewCount--
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    //  products 1
    fun btnBuyClicked10(view: View) {
        // Index 0 selects both the product ID and the EntitlementCallback case, so the two must
        // stay in step.
        Qonversion.shared.purchase(
            this,
            getProductId(0)!!,
            EntitlementCallback(0, this, this, 10)
        )

    }

    // product 2
    fun btnBuyClicked25(view: View) {

        // Same flow as btnBuyClicked10 with index 1.
        Qonversion.shared.purchase(
            this,
            getProductId(1)!!,
            EntitlementCallback(1, this, this, 10)
        )
    }

    //  Load Reward Ad
    fun loadRewardedAd() {
        // Use an activity context to get the rewarded ad.
        val adRequest = AdRequest.Builder().build()
        val adUnitID = "YOUR_REWARDED_AD_UNIT_ID"
        // RewardAdCallback receives this activity and 10, the value every helper in this class is
        // given.
        du.a(
            this,
            adUnitID,
            adRequest,
            RewardAdCallback(this, 10)
        )
    }

    // Show the rewarded ad, or load one if none is ready
    fun rewardButtonPressed(view: View) {
        // When no ad is held, the press only calls loadRewardedAd.
        rewardedAd?.let { ad ->
            ad.b(this, MegaPowerCallbacks(this))
        } ?: run {
            loadRewardedAd()
        }
    }

    //  Ball views
    fun getBall01(): TextView {
        // Used by playButtonPressed and outside callers; the lateinit fields throw if read before
        // onCreate.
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

    //  Share application
    fun shareAppLink(view: View) {
        val shareApp = getString(R.string.app_name)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareApp)
            // trimMargin finds no "|" margins and only removes the blank first line of this text.
            putExtra(Intent.EXTRA_TEXT,"""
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
        // The chooser gets the same fifteen package names as the other screen's share action.
        val shareIntent = Assertions.createChooserIntent(packageManager, sendIntent, getString(R.string.share_app_button_string), packages)
        startActivity(shareIntent)
    }

    //  Show the review dialog when due and attach the spinner listener
    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // Another screen may have spent or added tokens meanwhile; the field is only the fallback
        // if the key is absent.
        tokens = stored.getInt("INT_KEY", tokens)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokens)

        // Only true once AD_REVIEW_KEY is negative, and nothing in this class raises it again.
        if (adReviewCount < ZERO) {
            ReviewPrompt(this).show()
        }

        val spinner: Spinner = findViewById(R.id.spinner)
        // Replaces any listener from an earlier start; attached only after onCreate has selected
        // item 13.
        spinner.onItemSelectedListener = LotterySpinnerListener(13, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
