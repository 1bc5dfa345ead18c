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
import androidx.appcompat.widget.LotterySpinnerListener
import app.base.BaseActivity
import app.billing.PurchaseState
import app.checks.Assertions
import app.consent.AdaKotipathiConsentListener
import app.consent.EntitlementCallback
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.TextSampleReader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.du
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import review.ReviewPrompt

/**
 * The launcher screen. Tokens and the review counter are kept in the shared preferences file
 * "tokenCount" under INT_KEY and AD_REVIEW_KEY, so the balance is common to every screen. The
 * helpers built here all get this screen's number, 0.
 */
class AdaKotipathi : BaseActivity() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adakotipathi)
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
        consentInformation.requestConsentInfoUpdate(this, params,
            AdaKotipathiConsentListener(this), AdaKotipathiConsentListener(this))

        val spinner: Spinner = findViewById(R.id.spinner)
        val adapter = ArrayAdapter.createFromResource(this, R.array.lotto_choices, R.layout.spinner_list)
        adapter.setDropDownViewResource(R.layout.spinner_list)
        spinner.adapter = adapter
        spinner.setSelection(DEFAULT_SPINNER_POSITION)

        val preferences = getSharedPreferences("tokenCount", MODE_PRIVATE)
        // A fresh install starts with 10 tokens and a review counter of 11.
        tokenCount = preferences.getInt("INT_KEY", 10)
        adReviewCount = preferences.getInt("AD_REVIEW_KEY", 11)
        tokenText = findViewById(R.id.token_text)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
    }

    fun loadRewardedAd() {
        du.a(this, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            RewardAdCallback(this, 0))
    }

    fun btnBuyClicked10(view: View) {
        Qonversion.shared.purchase(this, getOfferingProductId(0)!!, EntitlementCallback(0, this, this, 0))
    }

    fun btnBuyClicked25(view: View) {
        Qonversion.shared.purchase(this, getOfferingProductId(1)!!, EntitlementCallback(1, this, this, 0))
    }

    /**
     * The id of the product at index in the main offering, as OfferingsHandler has stored it by
     * the time offerings returns.
     */
    fun getOfferingProductId(index: Int): String? {
        val purchaseState = PurchaseState()
        purchaseState.qonversionId = ""
        Qonversion.shared.offerings(OfferingsHandler(purchaseState, index, this, 0))
        return purchaseState.qonversionId
    }

    fun playButtonPressed(view: View) {
        if (tokenCount > 0) {
            mediaPlayer.start()
            // Ten readers share the five balls, each with a longer delay.
            for (delay in longArrayOf(50, 100, 150, 200, 300, 400, 500, 800, 1100, 1600)) {
                TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, delay, 0).showRandomLetter()
            }

            val editor = getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
            tokenCount -= 1
            tokenText.text = getString(R.string.token_string).format(tokenCount)
            editor.putInt("INT_KEY", tokenCount)
            editor.apply()
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }
        // Every press counts toward the review prompt, whether or not a token was spent.
        val editor = getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
        adReviewCount -= 1
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    fun rewardButtonPressed(view: View) {
        val ad = rewardedAd
        if (ad != null) {
            ad.b(this, AdaKotipathiConsentListener(this))
        } else {
            loadRewardedAd()
        }
    }

    fun shareAppLink(view: View) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        val message = "\n${getString(R.string.share_message)}\n\nhttps://play.google.com/store/apps/details?id=${packageName}"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message.trimIndent())
        val targetPackages = arrayListOf(
            "com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.orca",
            "com.twitter.android.lite", "com.snapchat.android", "com.facebook.lite", "com.facebook.katana",
            "com.facebook.mlite", "com.viber.voip", "com.tumblr", "com.skype.raider", "jp.naver.line.android",
            "org.telegram.messenger", "com.google.android.gm"
        )
        startActivity(Assertions.createChooserIntent(packageManager, sharingIntent,
            getString(R.string.share_app_button_string), targetPackages))
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokenCount = stored.getInt("INT_KEY", tokenCount)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = getString(R.string.token_string).format(tokenCount)
        if (adReviewCount < 0) {
            ReviewPrompt(this).show()
        }
        val spinner: Spinner = findViewById(R.id.spinner)
        spinner.onItemSelectedListener = LotterySpinnerListener(3, this)
    }

    companion object {
        const val defaultTokenFlag = 0
        private const val DEFAULT_SPINNER_POSITION = 0

        /**
         * Adds to the balance, shows it and stores it. It needs onCreate to have run, because
         * tokenText is lateinit.
         */
        @JvmStatic
        fun addTokens(activity: AdaKotipathi, addedTokens: Int) {
            val editor = activity.getSharedPreferences("tokenCount", MODE_PRIVATE).edit()
            activity.tokenCount += addedTokens
            activity.tokenText.text = activity.getString(R.string.token_string).format(activity.tokenCount)
            editor.putInt("INT_KEY", activity.tokenCount)
            editor.apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
