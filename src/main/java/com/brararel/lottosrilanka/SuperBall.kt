package com.brararel.lottosrilanka

import app.base.BaseActivity
import app.billing.PurchaseState
import app.checks.AppUtils
import app.checks.Assertions

import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.SuperBallCallbacks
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
import com.google.android.gms.internal.ads.TextHelpers
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion

import review.ReviewPrompt

/**
 * Screen opened with spinner entry 3 preselected. Each play spends one token from the count kept
 * in preferences, and purchases go through Qonversion.
 */
class SuperBall : BaseActivity() {
    //layout elements
    lateinit var tokenText: TextView
    lateinit var rewardButton: Button

    //token variables
    @JvmField var tokens = 0

    //ad review variables
    var adReviewCount = 0

    @JvmField var rewardedAd: du? = null

    //views
    lateinit var ball01: TextView
    lateinit var ball02: TextView
    lateinit var ball03: TextView
    lateinit var ball04: TextView
    lateinit var ball05: TextView

    //spinner selection log: 0=power ball,1=noga,2=lotto plus, 3=super ball,
    //4= dolahapagila, 5=kotipathiya,6=kapruka, 7=mahajana sampatha,
    // 8=osuwasa, 9=ditto 10, 11=potpathiya, 12=mahabala, 13=lotto saubhagya,
    // 14=sapiri wasana, 15=suba aruna, 16=superball draw, 17=suhada wasana
    // 18=daruwan sampatha, 19=doo daruwan sampatha
    val spinnerSelection = 3

    //Define MediaPlayer
    lateinit var mediaPlayer: MediaPlayer

    companion object{
        const val ZERO = 0
        /**
         * This is the preferences file name, not an entry key. The token count lives under INT_KEY
         * and the play counter under AD_REVIEW_KEY in this same file.
         */
        private val SHARED_PREFERENCES_KEY: String = "tokenCount"
        private val INT_KEY: String = "INT_KEY"

        /**
         * The annotation lets Java callers use SuperBall.addTokens directly.
         */
        @JvmStatic
        fun addTokens(ball: SuperBall, i: Int) {
//add the given number of tokens and save the new count
            val sharedPreferences = ball.getSharedPreferences(SHARED_PREFERENCES_KEY,
                    Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The value of i is added without a check, so a negative amount lowers the balance.
            // The sum is written under the key that onCreate reads, so it survives a restart.
            ball.tokens += i
            val tokenString = ball.getString(R.string.token_string)
            AppUtils.setFormattedText(arrayOf(ball.tokens), 1, tokenString, "format(format, *args)", ball.tokenText)
            editor.putInt(INT_KEY, ball.tokens)
            // apply() queues the disk write in the background. The field and the label already
            // hold the new count before it lands.
            editor.apply()
        }
    }

    lateinit var consentInformation: ConsentInformation
    /**
     * Qonversion In App Purchase Integration
     */
    fun btnBuyClicked10(view: View) {
        // The !! throws NullPointerException when getOfferingId returns null. Offering index 0 is
        // used here, and the 25 button passes 1.
        Qonversion.shared.purchase(this, getOfferingId(ZERO)!!,
                EntitlementCallback(ZERO, this,this,
                        13))
    }

    fun btnBuyClicked25(view: View) {
        Qonversion.shared.purchase(this, getOfferingId(1)!!,
                EntitlementCallback(1, this,this,
                        13))
    }

    /**
     * Prepare For Purchasing
     * Retrieve offering id
     * Returns the ID of the Qonversion Offering
     */
    fun getOfferingId(id: Int): String? {
        val purchaseState = PurchaseState()
        // The state object is handed to the handler after this. Whatever result holds when
        // offerings() returns is what the caller gets.
        purchaseState.qonversionId = ""

        Qonversion.shared
                .offerings(
                        OfferingsHandler(purchaseState, id, this, 13)
                )
        // The cast throws ClassCastException if result holds anything other than a String or null.
        return purchaseState.qonversionId as String?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the findViewById calls below, which can only find views in the
        // inflated layout.
        setContentView(R.layout.activity_superball)
        //set screen orientation to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)
        //call the textview objects
        ball01 = findViewById(R.id.Ball01)
        ball02 = findViewById(R.id.Ball02)
        ball03 = findViewById(R.id.Ball03)
        ball04 = findViewById(R.id.Ball04)
        ball05 = findViewById(R.id.Ball05)
        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, params, SuperBallCallbacks(this), SuperBallCallbacks(this)
        )


        //call the spinner object
        val spinner = findViewById<Spinner>(R.id.spinner)
        //create an adapter to fill the spinner with the lottery names
        val spinnerAdapter =
            ArrayAdapter.createFromResource(this, R.array.lotto_choices, R.layout.spinner_list)
        //specify the layout to use when the list of choices appear
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_list)
        //apply the adapter to the spinner
        spinner.adapter = spinnerAdapter
        //set the selection on launched lottery
        spinner.setSelection(spinnerSelection)
        //get number of tokens from shared preferences
        val sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        // With no saved value, a first launch starts at 10 tokens. SupiriVasana reads and writes
        // the same file and key, so the balance is shared between these screens.
        tokens = sharedPreferences.getInt(INT_KEY, 10)
        // Starts at 11 and drops by one on every play press. After 11 presses it is 0, and the
        // 12th press makes it -1, which sends onStart into its negative branch.
        adReviewCount = sharedPreferences.getInt("AD_REVIEW_KEY", 11)
        //token view setup
        tokenText = findViewById(R.id.token_text)
        // addTokens writes to tokenText, so it can only run after this assignment in onCreate.
        val tokenString = getString(R.string.token_string)
        AppUtils.setFormattedText(arrayOf(tokens), 1,tokenString,
                "format(format, *args)",tokenText)


    }


    //load rewarded ad
    fun loadRewardedAd() {
        val request = AdRequest.Builder().build()
        du.a(this, "ca-app-pub-0000000000000000/0000000000", request,
            RewardAdCallback(this, 13))
    }

    fun playButtonPressed(view: View) {
        //check whether there are enough tokens to generate numbers
        if (tokens > 0) {
            //Start the mediaplayer
            mediaPlayer.start()
            //generate number for button
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 50, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 100, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 150, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 200, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 300, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 400, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 500, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 800, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 1100, 9
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 1600, 9
            ).showRandomLetter()
            //decrement the number of available tokens
            val sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY,
                    Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The tokens > 0 guard keeps this path from going below zero. With 1 token the count
            // becomes 0, and the next press only shows the toast.
            tokens -= 1
            val tokenString = getString(R.string.token_string)
            AppUtils.setFormattedText(arrayOf(tokens), 1, tokenString,
                    "format(format, *args)", tokenText)
            editor.putInt(INT_KEY, tokens)
            //commit new token count to the shared preference
            editor.apply()
        } else {
            //if there are no tokens left, alert the user through a toast
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        //decrement ad review count in shared preferences
        val sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // This runs whether or not a token was spent, so presses made with an empty balance still
        // count toward the ad review threshold. Nothing here ever raises the value again.
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }



    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences(SHARED_PREFERENCES_KEY, MODE_PRIVATE)
        tokens = stored.getInt(INT_KEY, tokens)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        AppUtils.setFormattedText(arrayOf(tokens), 1, getString(R.string.token_string), "format(format, *args)", tokenText)
        //run the helper once the ad review count drops below zero
        if (adReviewCount < 0) {
            val reviewPrompt = ReviewPrompt(this)
            reviewPrompt.show()
        }
        //handle spinner item selection
        val spinner = findViewById<Spinner>(R.id.spinner)
        // A new listener replaces the previous one on every start.
        spinner.onItemSelectedListener = LotterySpinnerListener(16, this)
    }


    fun rewardButtonPressed(view: View) {
        // When no ad is held, this press only starts a load. Nothing in this method shows the ad
        // once it arrives, so another press is needed.
        if (rewardedAd != null) {
            rewardedAd!!.b(this, SuperBallCallbacks(this))
        } else {
            loadRewardedAd()
        }
    }

    //open a dialog box for sharing
    fun shareAppLink(view: View) {
        val myShare = Intent(Intent.ACTION_SEND)
        myShare.type = "text/plain"
        myShare.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name))
        // The text is a newline, the share message, a blank line, then the store address with this
        // app's packageName appended.
        val messageBody = TextHelpers.builderOf("\n" + getString(R.string.share_message) + "\n\n",
                "https://play.google.com/store/apps/details?id=").append(packageName).toString().trimIndent()
        myShare.putExtra(Intent.EXTRA_TEXT, messageBody)
        val preferApps = arrayOf(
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
                "com.google.android.gm",
        )
        val packList: MutableList<String?> = arrayListOf(*preferApps)
        val chooser = Assertions.createChooserIntent(packageManager, myShare, getString(R.string.share_app_button_string), packList)
        startActivity(chooser)
    }



    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
