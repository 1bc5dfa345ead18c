package com.brararel.lottosrilanka

import app.base.BaseActivity
import app.billing.PurchaseState
import app.checks.AppUtils
import app.checks.Assertions

import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.SupiriVasanaConsentListener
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
 * Screen opened with spinner entry 14 preselected. It keeps its token balance in the same
 * preferences file and key as SuperBall, so tokens earned or spent here show up there too.
 */
class SupiriVasana : BaseActivity() {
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
    val spinnerSelection = 14

    //Define MediaPlayer
    lateinit var mediaPlayer: MediaPlayer

    companion object{
        const val ZERO = 0
        /**
         * This names the preferences file. The count is stored under INT_KEY and the play counter
         * under AD_REVIEW_KEY inside it.
         */
        private val SHARED_PREFERENCES_KEY: String = "tokenCount"
        private val INT_KEY: String = "INT_KEY"

        /**
         * The annotation exposes addTokens as a static method to Java callers.
         */
        @JvmStatic
        fun addTokens(vasana: SupiriVasana, i: Int) {
//add the given number of tokens and save the new count
            val sharedPreferences = vasana.getSharedPreferences(SHARED_PREFERENCES_KEY,
                    Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The amount i is added unchecked, so a negative value reduces the balance. The total
            // is saved under INT_KEY, where onCreate will read it back.
            vasana.tokens += i
            val tokenString = vasana.getString(R.string.token_string)
            AppUtils.setFormattedText(arrayOf(vasana.tokens), 1, tokenString,
                    "format(format, *args)", vasana.tokenText)
            editor.putInt(INT_KEY, vasana.tokens)
            // apply() writes asynchronously. The in-memory count and the label are already updated
            // at this point.
            editor.apply()
        }
    }

    lateinit var consentInformation: ConsentInformation
    /**
     * Qonversion In App Purchase Integration
     */
    fun btnBuyClicked10(view: View) {
        // The !! throws NullPointerException if getOfferingId returns null. Index 0 picks the
        // first offering, and spinnerSelection (14) goes to the callback.
        Qonversion.shared.purchase(this, getOfferingId(ZERO)!!,
                EntitlementCallback(ZERO, this,this,
                        spinnerSelection))
    }

    fun btnBuyClicked25(view: View) {
        Qonversion.shared.purchase(this, getOfferingId(1)!!,
                EntitlementCallback(1, this,this,
                        spinnerSelection))
    }

    /**
     * Prepare For Purchasing
     * Retrieve offering id
     * Returns the ID of the Qonversion Offering
     */
    fun getOfferingId(id: Int): String? {
        val purchaseState = PurchaseState()
        // The handler receives this state object afterward. The caller gets whatever result
        // contains once offerings() returns.
        purchaseState.qonversionId = ""

        Qonversion.shared
                .offerings(
                        OfferingsHandler(purchaseState, id, this, spinnerSelection)
                )
        // The cast fails with ClassCastException if result is set to a non-String value.
        return purchaseState.qonversionId as String?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before the findViewById calls, which look only inside the inflated
        // layout.
        setContentView(R.layout.activity_supirivasana)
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
        //initialize the mobile ads SDK for ad load
        MobileAds.initialize(this)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, params,
                SupiriVasanaConsentListener(this),
                SupiriVasanaConsentListener(this)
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
        // With no saved value, a first launch starts at 10 tokens. Because the key is shared, this
        // is only the starting value when no screen has saved a count yet.
        tokens = sharedPreferences.getInt(INT_KEY, 10)
        // Starts at 11 and loses one per play press. The 12th press takes it to -1, and from then
        // on onStart takes its negative branch.
        adReviewCount = sharedPreferences.getInt("AD_REVIEW_KEY", 11)
        //token view setup
        tokenText = findViewById(R.id.token_text)
        // addTokens updates tokenText, so calling it before this assignment in onCreate would
        // touch an uninitialised property.
        val tokenString = getString(R.string.token_string)
        AppUtils.setFormattedText(arrayOf(tokens), 1, tokenString,"format(format, *args)",
                tokenText )


    }

    //load rewarded ad
    fun loadRewardedAd() {
        val request = AdRequest.Builder().build()
        du.a(this, "ca-app-pub-0000000000000000/0000000000", request,
                RewardAdCallback(this, spinnerSelection))
    }

    fun playButtonPressed(view: View) {
        //check whether there are enough tokens to generate numbers
        if (tokens > 0) {
            //Start the mediaplayer
            mediaPlayer.start()
            //generate number for button
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 50, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 100, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 150, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 200, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 300, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 400, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 500, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 800, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 1100, 10
            ).showRandomLetter()
            TextSampleReader(
                ball01, ball02, ball03, ball04, ball05, 1600, 10
            ).showRandomLetter()
            //decrement the number of available tokens
            val sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY,
                    Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // The tokens > 0 check means this never takes the count below zero. For example, 1
            // becomes 0, and the following press only shows the toast.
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
        // This is decremented even when the toast path ran, so presses with no tokens still move
        // toward the threshold. No code in this class increases it.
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
        // Every start installs a fresh listener in place of the old one.
        spinner.onItemSelectedListener = LotterySpinnerListener(17, this)
    }


    fun rewardButtonPressed(view: View) {
        // Without a held ad, the press only requests a load. Showing it takes a second press after
        // rewardedAd is set.
        if (rewardedAd != null) {
            rewardedAd!!.b(this, SupiriVasanaConsentListener(this))
        } else {
            loadRewardedAd()
        }
    }

    //open a dialog box for sharing
    fun shareAppLink(view: View) {
        val myShare = Intent(Intent.ACTION_SEND)
        myShare.type = "text/plain"
        myShare.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name))
        // The body is a newline, the share message, a blank line, and the store address ending
        // with packageName.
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
