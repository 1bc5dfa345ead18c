/*
 * Runs a screen where each press of play spends one stored token and starts ten TextSampleReader
 * runs over five ball views, and where tokens can be added through purchase and reward callbacks.
 * The token balance and a play countdown live in the "tokenCount" preferences. onCreate and
 * onStart read them, and playButtonPressed and addTokens write them back, so every screen using
 * that file sees one balance. onCreate must run first, since it assigns the views, the sound
 * player and the consent state that the later handlers use. Purchases look up an offering id
 * through getOfferingId and pass the same index to EntitlementCallback.
 */
package com.brararel.lottosrilanka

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
import app.consent.OfferingsHandler
import app.consent.RewardAdCallback
import app.consent.TextSampleReader
import app.consent.VasanaSampathaConsentListener
import review.ReviewPrompt

class VasanaSampatha : BaseActivity() {

    lateinit var consentInformation: ConsentInformation
    /**
     * Falls by one on every play press, whether or not a token was spent, and is saved under
     * "AD_REVIEW_KEY"; onStart shows the review prompt once it is negative.
     */
    private var adReviewCount = INITIAL_VALUE
    @JvmField var rewardedAd: du? = null
    @JvmField var tokens = INITIAL_VALUE
    lateinit var tokenText: TextView
    /**
     * Index into the lotto_choices array that onCreate preselects on the spinner.
     */
    private val spinnerSelection = 15

    lateinit var rewardButton: Button

    lateinit var Ball01: TextView
    lateinit var Ball02: TextView
    lateinit var Ball03: TextView
    lateinit var Ball04: TextView
    lateinit var Ball05: TextView

    private lateinit var mediaPlayer: MediaPlayer

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun VasanaSampatha.addTokens(numberOfTokens: Int) {
            with( getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
                .edit() ) {
                tokens += numberOfTokens
                tokenText.text = String.format(getString(R.string.token_string), tokens)
                putInt("INT_KEY", tokens)
                apply()
            }
        }
    }

    /**
     * Builds a default AdRequest and hands it to du.a, together with the unit id string and a
     * RewardAdCallback built around this activity; rewardButtonPressed calls this while rewardedAd
     * is still null.
     */
    fun loadRewardedAd() {

        val adRequest = AdRequest.Builder().build()
        du.a(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            RewardAdCallback(this, 15)
        )
    }

    // The offerings callback stores the id in offeringId.qonversionId
    fun getOfferingId(index: Int): String? {
        val offeringId = PurchaseState()
        offeringId.qonversionId = ""
        com.qonversion.android.sdk.Qonversion.shared.offerings(
            OfferingsHandler(offeringId, index,this, 15)
        )
        // This returns whatever offeringId.qonversionId holds when offerings() returns, so it
        // depends on when OfferingsHandler stores the id.
        return offeringId.qonversionId as String?
    }

    /**
     * The two buy handlers differ only in the index they pass to both getOfferingId and
     * EntitlementCallback: 0 here and 1 in the handler below.
     */
    fun btnBuyClicked10(@Suppress("UNUSED_PARAMETER") view: View) {
        val offeringId = getOfferingId(0)
        Qonversion.shared.purchase(this, offeringId!!,
            EntitlementCallback(0, this, this, 15)
        )
    }

    fun btnBuyClicked25(@Suppress("UNUSED_PARAMETER") view: View) {
        val offeringId = getOfferingId(1)
        Qonversion.shared.purchase(this, offeringId!!,
            EntitlementCallback(1, this, this, 15)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vasanasampatha)

        // Locks this activity to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        rewardButton = findViewById(R.id.rewardButton)
        mediaPlayer = MediaPlayer.create(this, R.raw.success_sound)

        Ball01 = findViewById(R.id.Ball01)
        Ball02 = findViewById(R.id.Ball02)
        Ball03 = findViewById(R.id.Ball03)
        Ball04 = findViewById(R.id.Ball04)
        Ball05 = findViewById(R.id.Ball05)

        MobileAds.initialize(this)

        // Marks the user as not under the age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this@VasanaSampatha)
        // The same listener class is built twice, once as the success listener and once as the
        // failure listener, so both outcomes of the consent update reach
        // VasanaSampathaConsentListener.
        consentInformation.requestConsentInfoUpdate(
            this@VasanaSampatha, params,
            VasanaSampathaConsentListener(this),
            VasanaSampathaConsentListener(this)
        )

        val spinner: Spinner = findViewById(R.id.spinner)

        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            this,
            R.array.lotto_choices,
            R.layout.spinner_list
        )

        // The same spinner_list layout serves both the closed spinner and its drop-down rows.
        adapter.setDropDownViewResource(R.layout.spinner_list)
        spinner.adapter = adapter

        spinner.setSelection(spinnerSelection)

        val sharedPreferences = getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
        // On first run nothing is stored, so the balance starts at 10 and the countdown at 11;
        // after that the saved values win.
        tokens = sharedPreferences.getInt("INT_KEY", 10)
        adReviewCount = sharedPreferences.getInt("AD_REVIEW_KEY", 11)

        tokenText = findViewById(R.id.token_text)
        tokenText.text = String.format(getString(R.string.token_string), tokens)
    }

    fun playButtonPressed(@Suppress("UNUSED_PARAMETER") view: View) {

        // Only a positive balance can play, so the balance never drops below zero here: with 1
        // token a press plays and leaves 0, and the next press shows the toast instead.
        if (tokens > 0) {
            mediaPlayer.start()

            // Ten readers are built over the same five ball views, differing only in the Long
            // argument, which rises from 50 to 1600; each also gets 11.
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 50L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 100L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 150L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 200L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 300L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 400L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 500L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 800L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1100L, 11).showRandomLetter()
            TextSampleReader(Ball01, Ball02, Ball03, Ball04, Ball05, 1600L, 11).showRandomLetter()

        with( getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
                .edit() ) {
            // The decrement, label update and save happen together so the stored balance matches
            // the one shown; apply writes in the background.
            tokens--
            tokenText.text = String.format(getString(R.string.token_string), tokens)
            putInt("INT_KEY", tokens)
            apply()
        }
        } else {
            Toast.makeText(this, R.string.toast_string, Toast.LENGTH_LONG).show()
        }

        // Runs after both branches, so the countdown falls on every press. From the first-run
        // value of 11, the twelfth press stores -1, and the next onStart shows the review prompt.
        val editor = getSharedPreferences("tokenCount", Context.MODE_PRIVATE).edit()
        adReviewCount--
        editor.putInt("AD_REVIEW_KEY", adReviewCount)
        editor.apply()
    }

    fun rewardButtonPressed(@Suppress("UNUSED_PARAMETER") view: View) {

        // rewardedAd is a public field that this class never assigns. When it holds a value, its b
        // method gets this activity and a new VasanaSampathaConsentListener; otherwise a new load
        // starts.
        if (rewardedAd != null) {
            rewardedAd?.b(this, VasanaSampathaConsentListener(this))
        } else {
            loadRewardedAd()
        }
    }

    fun shareAppLink(@Suppress("UNUSED_PARAMETER") view: View) {

        // The body is the share message, a blank line and the store details link for this package;
        // trimIndent drops the empty first line that the leading newline creates.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(
            Intent.EXTRA_TEXT, (
            "\n${getString(R.string.share_message)}\n\n" +
                    "https://play.google.com/store/apps/details?id=${packageName}"
        ).trimIndent())

        // Assertions.createChooserIntent gets the package manager, the share intent, the chooser
        // title and a list of fifteen package names spread from an array.
        startActivity(Assertions.createChooserIntent(
            packageManager,
            intent,
            getString(R.string.share_app_button_string),
            arrayListOf(
                *arrayOf(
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
        ))
    }

    override fun onStart() {
        super.onStart()
        // Other screens share the balance and the review countdown and may have changed them
        // while this one was stopped, so both are read again on every start.
        val stored = getSharedPreferences("tokenCount", MODE_PRIVATE)
        tokens = stored.getInt("INT_KEY", tokens)
        adReviewCount = stored.getInt("AD_REVIEW_KEY", adReviewCount)
        tokenText.text = String.format(getString(R.string.token_string), tokens)

        // Shown once the play counter has run below zero
        if (adReviewCount < 0) {
            ReviewPrompt(this).show()
        }

        val spinner: Spinner = findViewById(R.id.spinner)
        // The listener is attached on every start, replacing the previous one, only after onCreate
        // has already preselected index 15.
        spinner.onItemSelectedListener = LotterySpinnerListener(18, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player holds a native player until it is released.
        mediaPlayer.release()
    }
}
