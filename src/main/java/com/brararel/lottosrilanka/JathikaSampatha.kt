package com.brararel.lottosrilanka

import android.annotation.SuppressLint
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
import app.checks.Assertions
import app.consent.EntitlementCallback
import app.consent.JathikaSampathaCallbacks
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.RandomTextLoader
import app.base.BaseActivity
import app.billing.PurchaseState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.du
import com.google.android.gms.internal.ads.TextHelpers
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import review.ReviewPrompt

/**
 * Screen with seven ball views. It keeps its token balance and review countdown in the
 * "tokenCount" preferences file under the same keys Jayoda uses, so both screens read and spend
 * one shared balance.
 */
class JathikaSampatha : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun addTokens(activity: JathikaSampatha, i: Int) = activity.addTokens(i)
    }

    lateinit var consentInformation: ConsentInformation
    @JvmField var tokenCount:Int = 0
    private var adReviewCount:Int = 0
    lateinit var tokenText: TextView
    @JvmField var rewardedAd: du? = null
    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView
    lateinit var Ball06: TextView
    lateinit var Ball07: TextView
    private lateinit var mediaPlayer: MediaPlayer
    lateinit var rewardButton: Button
    /**
     * Zero-based index into R.array.lotto_choices, so 12 preselects the thirteenth entry.
     */
    private val defaultSpinnerPosition = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or those lookups have no
        // views to find.
        setContentView(R.layout.activity_jathika)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)

        //Media player to play the success sound
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        //Get the ball text from the layout
        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)
        Ball06 = findViewById(R.id.Ball06)
        Ball07 = findViewById(R.id.Ball07)

        //AdMob initialization
        MobileAds.initialize(this)

        // tagForUnderAgeOfConsent is set to false on the builder, and the params are then built
        // from that builder.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The same callbacks class is passed for both callback slots, each as its own instance
        // bound to this activity.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            JathikaSampathaCallbacks(this),
            JathikaSampathaCallbacks(this)
        )

        //Spinner attached to layout
        val spinner = findViewById<Spinner>(R.id.spinner)

        // Creating the ArrayAdapter instance having the lotto choices list
        val aa = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        )

        aa.setDropDownViewResource(R.layout.spinner_list)  //Set the layout you want

        // Apply the adapter to the spinner
        spinner.adapter = aa
        // The selection is set here in onCreate, but the item-selected listener is attached only
        // in onStart.
        spinner.setSelection(defaultSpinnerPosition)

        //Get the token count and ad review count
        val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // On first run, with nothing stored yet, the balance starts at 10 tokens.
        tokenCount = sharedPreferences.getInt("INT_KEY", 10)
        // The review countdown starts at 11. Each play press takes one off, so after 12 presses it
        // reads -1 and the next onStart shows the prompt.
        adReviewCount =
            sharedPreferences.getInt("AD_REVIEW_KEY", 11) //Defaults apply when nothing has been stored yet
        tokenText = findViewById(R.id.token_text)
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        // Nothing in this class raises the countdown, so once it is below zero every later onStart
        // prompts again.
        if (adReviewCount < 0) { //Ask for a review once the review countdown drops below zero
            ReviewPrompt(this).show()
        }

        val spinner = findViewById<Spinner>(R.id.spinner)
        // The listener is assigned again on every start, replacing any earlier one.
        spinner.onItemSelectedListener = LotterySpinnerListener(8, this)
    }

    @SuppressLint("SetTextI18n")
    fun playButtonPressed(view: View) {
        // Only a positive balance can be spent, so the decrement below never takes the count under
        // zero.
        if (tokenCount > 0) {
            mediaPlayer.start() //Play the success sound

            // Ten readers are started on the same seven views, differing only in the first
            // argument, which rises from 50 to 1600.
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                50,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                100,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                150,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                200,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                300,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                400,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                500,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                800,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                1100,
                0
            ).showRandomValues()
            RandomTextLoader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                Ball06,
                Ball07,
                1600,
                0
            ).showRandomValues()

            //Decrement the number of tokens by one
            val prefToWrite = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor = prefToWrite.edit()
            // The field is the working copy. The stored value is read back in onCreate and onStart,
            // so both must move together.
            tokenCount -= 1 // the user has one less token
            tokenText.text = String.format(getString(R.string.token_string), tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }

        // Update the ad review count
        val prefToWrite = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefToWrite.edit()
        // This runs whether or not a token was spent, so presses with an empty balance still count
        // toward the review prompt.
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    /**
     * Adds i to the balance with no range check and stores it in the shared file. A negative i
     * lowers the balance.
     */
    fun addTokens(i: Int) {
        val prefToWrite = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefToWrite.edit()
        tokenCount += i //Add the i number of tokens
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        editor.putInt("INT_KEY", tokenCount)
        editor.apply()
    }

    ////////////////Purchase buttons/////////////////////////////////////

    fun btnBuyClicked10(view: View) { // 10 Tokens
        // The 10-token button maps to farraState 0. The trailing 5 matches the value passed to
        // OfferingsHandler and RewardAdCallback in this class.
        Qonversion.shared.purchase(
            this,
            fetchProductId(farraState = 0),
            EntitlementCallback(
                0,
                this,
                this,
                5
            ))
    }

    fun btnBuyClicked25(view: View) { //25 Tokens
        // The 25-token button maps to farraState 1, using the same trailing 5 as the 10-token
        // purchase.
        Qonversion.shared.purchase(
            this,
            fetchProductId(farraState = 1),
            EntitlementCallback(
                1,
                this,
                this,
                5
            ))
    }

    /**
     * The handler receives pState, and this returns whatever qonversionId holds once offerings()
     * returns. It starts as an empty string.
     */
    fun fetchProductId(farraState: Int): String {
        val pState = PurchaseState()
        pState.qonversionId = ""

        Qonversion.shared.offerings(
            OfferingsHandler(
                pState,
                farraState,
                this,
                5
            ))

        // The !! throws NullPointerException if qonversionId is null at this point.
        return pState.qonversionId!!
    }

    ///////////////////////////Reward ads code//////////////////////////////////////
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        // Loading does not show the ad. The reward button shows it only on a later press, once
        // rewardedAd is set.
        du.a(
            this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest, RewardAdCallback(
                this,
                5
            )
        )
    }

    fun rewardButtonPressed(view: View) {
        // rewardedAd is a public var and is not assigned in this class. A press while it is null
        // only starts a load.
        if (rewardedAd != null) {
            rewardedAd?.b(
                this,
                JathikaSampathaCallbacks(this)
            )
        } else {
            loadRewardedAd()
        }
    }

    fun shareAppLink(view: View) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // packageName is appended after the builderOf result, whose second argument ends in "id=",
        // completing the store listing link.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            (
                TextHelpers.builderOf(
                    "\n" + getString(R.string.share_message) + "\n\n",
                    "https://play.google.com/store/apps/details?id="
                ).toString() + packageName
            ).trimIndent()
        )

        // This package list goes to createChooserIntent together with the package manager and the
        // base intent.
        val packagesListToShare: ArrayList<String> = arrayListOf(
            *arrayOf(
                "com.whatsapp",  //Whatsapp
                "com.instagram.android",  //Instagram
                "com.twitter.android",  //Twitter
                "com.facebook.orca",  //Facebook messenger
                "com.twitter.android.lite",  //Twitter Lite
                "com.snapchat.android",  //Snapchat
                "com.facebook.lite",  //Facebook lite
                "com.facebook.katana",  //Facebook
                "com.facebook.mlite",  //Messenger Lite
                "com.viber.voip",  //Viber
                "com.tumblr",  //Tumblr
                "com.skype.raider",  //Skype
                "jp.naver.line.android",  //Line
                "org.telegram.messenger",  //Telegram
                "com.google.android.gm"  //Gmail
            )
        )

        val chooserIntent = Assertions.createChooserIntent(
            packageManager,
            shareIntent,
            getString(R.string.share_app_button_string),
            packagesListToShare
        )

        // Starts whatever intent createChooserIntent returned.
        startActivity(chooserIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
