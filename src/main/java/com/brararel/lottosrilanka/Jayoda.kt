package com.brararel.lottosrilanka

import android.annotation.SuppressLint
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
import app.checks.Assertions
import app.consent.EntitlementCallback
import app.consent.JayodaCallbacks
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.TextSampleReader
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
 * Screen with five ball views. It shares the "tokenCount" preferences file and its keys with
 * JathikaSampatha, so tokens bought or spent here change that screen's balance too.
 */
class Jayoda : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun addTokens(activity: Jayoda, i: Int) = activity.addTokens(i)
    }

    lateinit var consentInformation: ConsentInformation
    @JvmField var tokenCount:Int = 0
    private var adReviewCount:Int = 0
    lateinit var tokenText: TextView
    @JvmField var rewardedAd: du? = null //Reward ad
    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView
    private lateinit var mediaPlayer: MediaPlayer
    lateinit var rewardButton: Button
    /**
     * Zero-based index into R.array.lotto_choices, so 6 preselects the seventh entry.
     */
    private val defaultSpinnerPosition = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_jayoda)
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

        //AdMob initialization
        MobileAds.initialize(this)

        // tagForUnderAgeOfConsent is set to false on the builder, and the params are then built
        // from that builder.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Separate JayodaCallbacks instances fill both callback slots.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            JayodaCallbacks(this),
            JayodaCallbacks(this)
        )

        //Spinner attached to layout
        val spinner = findViewById<Spinner>(R.id.spinner)

        // Creating the ArrayAdapter instance having the lotto choices list
        val aa = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        )

         aa.setDropDownViewResource(R.layout.spinner_list) //Set the layout you want

        // Apply the adapter to the spinner
        spinner.adapter = aa
        // The selection is set before onStart attaches the item-selected listener.
        spinner.setSelection(defaultSpinnerPosition)

        //Get the token count from the preferences
        val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // With nothing stored yet, the balance starts at 10.
        tokenCount = sharedPreferences.getInt("INT_KEY", 10)

        // The review countdown defaults to 11, so the twelfth play press brings it to -1 and the
        // next onStart prompts.
        adReviewCount =
            sharedPreferences.getInt("AD_REVIEW_KEY", 11)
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
        // The countdown is only ever decreased here, so once below zero it prompts on every start.
        if (adReviewCount < 0) { //Ask for a review once the review countdown drops below zero
            ReviewPrompt(this).show()
        }

        val spinner = findViewById<Spinner>(R.id.spinner)
        // The listener is replaced on each start. It gets 9 here, where JathikaSampatha passes 8.
        spinner.onItemSelectedListener = LotterySpinnerListener(9, this)
    }

    @SuppressLint("SetTextI18n")
    fun playButtonPressed(view: View) {
        // A token is spent only while the balance is positive, keeping it at zero or above.
        if (tokenCount > 0) {
            mediaPlayer.start() //Play the success sound
            // Ten readers share the five views and the trailing 5, differing only in the first
            // argument, which rises from 50 to 1600.
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                50,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                100,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                150,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                200,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                300,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                400,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                500,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                800,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                1100,
                5
            ).showRandomLetter()
            TextSampleReader(
                Ball01,
                Ball02,
                Ball03,
                Ball04,
                Ball05,
                1600,
                5
            ).showRandomLetter()

            //Decrement the number of tokens by one
            val prefToWrite = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefToWrite.edit()
            // The field and the stored INT_KEY value must change together, since the stored value
            // is reread only in onCreate and onStart.
            tokenCount -= 1 // the user has one less token
            tokenText.text = String.format(getString(R.string.token_string), tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            // apply() updates memory immediately and persists in the background.
            editor.apply()
        } else {
            //Show a toast to the user indicating that they have no tokens
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }

        // Update the ad review count
        val prefToWrite = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefToWrite.edit()
        // This counts every press, including ones refused for lack of tokens.
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    /**
     * Adds i without bounds checks and writes the result to the shared balance.
     */
    fun addTokens(i: Int) {
        val prefToWrite = getSharedPreferences("tokenCount", MODE_PRIVATE)
        val editor = prefToWrite.edit()
        tokenCount += i //Add the i number of tokens to the token count
        tokenText.text = String.format(getString(R.string.token_string), tokenCount)
        editor.putInt("INT_KEY", tokenCount)
        editor.apply()
    }

    ////////////////Purchase buttons////////////////////////
    fun btnBuyClicked10(view: View) { // 10 Tokens
        // farraState 0 is the 10-token product. The trailing 6 is the value this class passes to
        // every purchase, offerings and reward callback.
        Qonversion.shared.purchase(
            this,
            fetchProductId(farraState = 0),
            EntitlementCallback(
                0,
                this,
                this,
                6
            ))
    }

    fun btnBuyClicked25(view: View) { //25 Tokens
        // farraState 1 is the 25-token product, using the same trailing 6.
        Qonversion.shared.purchase(
            this,
            fetchProductId(farraState = 1),
            EntitlementCallback(
                1,
                this,
                this,
                6
            ))
    }

    /**
     * Returns qonversionId as it stands when offerings() returns, starting from an empty string.
     * The !! throws if it is null.
     */
    fun fetchProductId(farraState: Int): String {
        val pState = PurchaseState()
        pState.qonversionId = ""

        Qonversion.shared.offerings(
            OfferingsHandler(
                pState,
                farraState,
                this,
                6
            ))

        return pState.qonversionId!!
    }

    ///////////////////////////Reward ads code//////////////////////////////////////
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        // Only requests the ad. Showing it takes another press once rewardedAd is non-null.
        du.a(
            this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest, RewardAdCallback(
                this,
                6
            )
        )
    }

    fun rewardButtonPressed(view: View) {
        // rewardedAd is public and not set in this class. While it is null, a press starts a load
        // instead of showing an ad.
        if (rewardedAd != null) {
            rewardedAd?.b(
                this,
                JayodaCallbacks(this)
            )
        } else {
            loadRewardedAd()
        }
    }

    fun shareAppLink(view: View) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        // The store URL prefix ends in "id=", so appending packageName yields this app's listing
        // link.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            (
                TextHelpers.builderOf(
                    "\n" + getString(R.string.share_message) + "\n\n",
                    "https://play.google.com/store/apps/details?id="
                ).toString() + packageName
            ).trimIndent()
        )

        // This list is handed to createChooserIntent with the base send intent.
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

        startActivity(chooserIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
