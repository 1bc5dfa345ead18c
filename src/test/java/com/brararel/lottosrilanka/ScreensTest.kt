/*
 * Drives every lottery screen through Robolectric and checks what a user sees: launcher and
 * spinner routing, one token per play, ball ranges, the shared token and review counters, consent
 * and rewarded ads, purchases, sharing and the review prompt. Most tests loop over Screens.ALL, so
 * a change in one screen's layout, draw or counters fails with that screen's name. Balances carry
 * from screen to screen through the shared "tokenCount" preferences, which is why several tests
 * keep a running total instead of resetting it.
 */
package com.brararel.lottosrilanka

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import app.consent.RewardAdCallback
import app.errors.LoadError
import com.google.android.ump.UserMessagingPlatform
import com.qonversion.android.sdk.Qonversion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storeLink = "https://play.google.com/store/apps/details?id=com.brararel.lottosrilanka"

    @Test
    fun theLauncherIsAdaKotipathiWithTenTokensOnAFreshInstall() {
        // The launcher intent comes from the manifest, so this checks which class the app opens
        // first.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AdaKotipathi::class.java.name, launch.component!!.className)

        val screen = Screens.open(AdaKotipathi::class.java)
        assertEquals("Tokens: 10", screen.tokenLine())
        assertEquals("Ada Kotipathi", screen.findViewById<Spinner>(R.id.spinner).selectedItem)
    }

    @Test
    fun choosingAnotherLotteryOpensItsScreenAndTheOwnEntryNothing() {
        // Each screen must open at its own spinner position, which has to equal its index here and
        // in SCREENS.
        Screens.ALL.forEachIndexed { position, screenClass ->
            val screen = Screens.open(screenClass)
            val spinner = screen.findViewById<Spinner>(R.id.spinner)
            assertEquals(position, spinner.selectedItemPosition)
            // Reselecting the own entry is what the spinner does on its first layout and must
            // start nothing; AdaKotipathi passes 3, POSITIONS[0] is 0, so position 0 is skipped.
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, 0)
            assertNull(screenClass.simpleName, shadowOf(screen).nextStartedActivity)

            // The other position wraps, so VasanaSampatha at 15 opens AdaKotipathi at 0.
            val other = (position + 1) % Screens.ALL.size
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, other, 0)
            assertEquals(Screens.ALL[other].name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    /** How a screen fills its balls: groups of numbers drawn together, then a letter or a sign. */
    private class Draw(val groups: List<Pair<Int, IntRange>>, val last: Regex?)

    @Test
    fun playTakesOneTokenAndFillsEveryBallWithinItsRange() {
        val letter = Regex("[A-Z]")
        val sign = Regex("Aries|Taurus|Gemini|Cancer|Leo|Virgo|Libra|Scorpio|Sagittarius|Capricorn|Aquarius |Pisces")
        /**
         * Each digit ball is its own group of one, so digits are checked for range only and may
         * repeat across balls.
         */
        val digits = { n: Int -> List(n) { 1 to 0..9 } }
        val draws = mapOf(
            AdaKotipathi::class.java to Draw(listOf(4 to 1..77), letter),
            Shanida::class.java to Draw(listOf(4 to 1..75), letter),
            LagnaWasana::class.java to Draw(listOf(4 to 1..662), sign),
            SuperBall::class.java to Draw(listOf(4 to 1..77), letter),
            KotipathiKapruka::class.java to Draw(listOf(4 to 1..80), letter),
            DevelopmentFortune::class.java to Draw(listOf(3 to 1..70, 1 to 1..9), letter),
            Jayoda::class.java to Draw(listOf(4 to 1..70), letter),
            Sasiri::class.java to Draw(digits(3), null),
            Govisetha::class.java to Draw(listOf(4 to 1..80), letter),
            MahajanaSampatha::class.java to Draw(digits(6), letter),
            DhanaNidhanaya::class.java to Draw(listOf(4 to 1..82), letter),
            DaruDiriSampatha::class.java to Draw(listOf(4 to 1..95), letter),
            JathikaSampatha::class.java to Draw(digits(6), sign),
            MegaPower::class.java to Draw(listOf(4 to 1..62, 1 to 1..15), letter),
            SupiriVasana::class.java to Draw(listOf(4 to 1..62, 1 to 1..15), null),
            VasanaSampatha::class.java to Draw(listOf(4 to 1..96), letter))

        for ((screenClass, draw) in draws) {
            // Reset before each screen, since the shared balance would otherwise fall by one per
            // screen and "Tokens: 9" would fail.
            Screens.preferences().edit().putInt("INT_KEY", 10).commit()
            val screen = Screens.open(screenClass)
            screen.press(R.id.play_button)
            // Two seconds outlast the longest ball delay, 1600 ms in AdaKotipathi, so every posted
            // draw has landed before the balls are read.
            Screens.idle(2000)

            val name = screenClass.simpleName
            assertEquals(name, "Tokens: 9", screen.tokenLine())
            assertEquals(name, 9, Screens.preferences().getInt("INT_KEY", -1))
            // balls() reads Ball01 to Ball07 in order and skips those a layout lacks, so the
            // groups below consume them front to back.
            val balls = screen.balls()
            var next = 0
            for ((count, range) in draw.groups) {
                val numbers = balls.subList(next, next + count).map { it.toInt() }
                assertTrue("$name $numbers in $range", numbers.all { it in range })
                // Numbers in one group must differ, as each group is one draw of distinct values.
                assertEquals("$name $numbers distinct", count, numbers.toSet().size)
                next += count
            }
            if (draw.last != null) {
                // The ball after the groups holds a letter or a zodiac sign.
                assertTrue("$name ${balls[next]}", draw.last.matches(balls[next++]))
            }
            // No ball may be left unchecked, so an extra ball in a layout fails here.
            assertEquals(name, balls.size, next)
        }
    }

    @Test
    fun playWithoutTokensShowsTheToastAndTakesNothing() {
        Screens.preferences().edit().putInt("INT_KEY", 0).commit()
        val screen = Screens.open(Govisetha::class.java)
        // Without tokens nothing is drawn, so all five balls stay empty even after two seconds.
        screen.press(R.id.play_button)
        Screens.idle(2000)

        assertEquals(app.getString(R.string.toast_string), ShadowToast.getTextOfLatestToast())
        assertEquals("Tokens: 0", screen.tokenLine())
        assertEquals(listOf("", "", "", "", ""), screen.balls())
    }

    @Test
    fun theBalanceIsOneAcrossScreensAndRestarts() {
        // One play on MegaPower leaves 9, which another screen and a new MegaPower both read back.
        Screens.open(MegaPower::class.java).press(R.id.play_button)
        assertEquals("Tokens: 9", Screens.open(Sasiri::class.java).tokenLine())
        assertEquals("Tokens: 9", Screens.open(MegaPower::class.java).tokenLine())

        // A screen left open behind another one goes on from what the other one stored.
        var tokens = 40
        Screens.preferences().edit().putInt("INT_KEY", tokens).commit()
        // The play above took the review count from 11 on a fresh install to 10.
        var reviewCount = 10
        Screens.ALL.forEachIndexed { position, screenClass ->
            val behind = Screens.build(screenClass).setup().pause().stop()
            Screens.open(Screens.ALL[(position + 1) % Screens.ALL.size]).press(R.id.play_button)
            // Its onStart reads the preferences again, so it shows what the other screen stored:
            // 40 - 1 = 39 in the first round.
            val screen = behind.restart().start().resume().get()
            val name = screenClass.simpleName
            assertEquals(name, "Tokens: ${tokens - 1}", screen.tokenLine())
            screen.press(R.id.play_button)
            // Each round spends two plays, one per screen, and each play also lowers the review
            // count by one.
            tokens -= 2
            reviewCount -= 2
            assertEquals(name, tokens, Screens.preferences().getInt("INT_KEY", -1))
            assertEquals(name, reviewCount, Screens.preferences().getInt("AD_REVIEW_KEY", -99))
        }
    }

    @Test
    fun consentIsAskedOnceAndEveryRewardedAdPaysThreeTokensAndLoadsTheNext() {
        val consent = UserMessagingPlatform.getConsentInformation(app)
        // The status is 2 before any screen runs and 3 once the first has asked, and later screens
        // must leave it at 3.
        assertEquals(2, consent.consentStatus)
        var tokens = 10
        for (screenClass in Screens.ALL) {
            val screen = Screens.open(screenClass)
            val name = screenClass.simpleName
            assertEquals(3, consent.consentStatus)
            val ad = screen.rewardedAd()
            assertNotNull(name, ad)

            // Pressing with an ad loaded must add 3 tokens to the shared balance at once.
            screen.press(R.id.rewardButton)
            tokens += 3
            assertEquals(name, "Tokens: $tokens", screen.tokenLine())
            assertEquals(name, tokens, Screens.preferences().getInt("INT_KEY", -1))
            // The button stays disabled until the main looper runs the next ad load.
            assertFalse(name, screen.findViewById<Button>(R.id.rewardButton).isEnabled)
            Screens.idle()
            assertTrue(name, screen.findViewById<Button>(R.id.rewardButton).isEnabled)
            assertTrue(name, screen.rewardedAd() !== null && screen.rewardedAd() !== ad)
        }
    }

    @Test
    fun aConsentFormThatKeepsFailingToLoadStillLetsTheRewardedAdLoad() {
        // A static switch makes every consent form load fail; the finally block turns it off so
        // that later tests are unaffected.
        UserMessagingPlatform.failFormLoads = true
        try {
            val looper = shadowOf(Looper.getMainLooper())
            for (screenClass in Screens.ALL) {
                val screen = Screens.build(screenClass).create().get()
                var tasks = 0
                // At most 20 tasks run, so a form load that retries without end fails the idle
                // check instead of hanging the test.
                while (!looper.isIdle && tasks++ < 20) looper.runOneTask()
                assertTrue(screenClass.simpleName, looper.isIdle)
                // The rewarded ad must still load although no consent form ever loaded.
                assertNotNull(screenClass.simpleName, screen.rewardedAd())
            }
        } finally {
            UserMessagingPlatform.failFormLoads = false
        }
    }

    @Test
    fun aFailedAdLoadDisablesTheButtonAndAsksAgain() {
        val screen = Screens.open(KotipathiKapruka::class.java) as KotipathiKapruka
        // 7 is KotipathiKapruka's number: POSITIONS[7] is 4, and SCREENS[4] is KotipathiKapruka.
        RewardAdCallback(screen, 7).onAdFailedToLoad(LoadError())
        assertNull(screen.rewardedAd)
        assertFalse(screen.rewardButton.isEnabled)

        // The failure posts a new load, which arrives on idle and enables the button again.
        Screens.idle()
        assertNotNull(screen.rewardedAd)
        assertTrue(screen.rewardButton.isEnabled)
    }

    @Test
    fun anUnpaidPurchaseShowsItsErrorAndAPaidOneAddsItsPack() {
        var tokens = 10
        for (screenClass in Screens.ALL) {
            val screen = Screens.open(screenClass)
            val name = screenClass.simpleName
            // With no paid purchase armed the press fails, its toast names the product id and the
            // balance is unchanged.
            screen.press(R.id.buy10_button)
            assertEquals(name, "The purchase of tokens_10 was not paid.", ShadowToast.getTextOfLatestToast())
            assertEquals(name, "Tokens: $tokens", screen.tokenLine())

            for ((button, pack) in listOf(R.id.buy10_button to 10, R.id.buy25_button to 25)) {
                // Arms one paid purchase, so the next press adds its pack of 10 or 25.
                Qonversion.shared.payNextPurchase()
                screen.press(button)
                tokens += pack
                assertEquals(name, "Tokens: $tokens", screen.tokenLine())
                assertEquals(name, tokens, Screens.preferences().getInt("INT_KEY", -1))
                if (screenClass != KotipathiKapruka::class.java && screenClass != LagnaWasana::class.java) {
                    assertEquals(name, "You bought $pack tokens.", ShadowToast.getTextOfLatestToast())
                }
            }
        }
    }

    @Test
    fun sharingStartsAChooserWithTheMessageAndTheStoreLink() {
        val message = app.getString(R.string.share_message)
        for (screenClass in Screens.ALL) {
            val screen = Screens.open(screenClass)
            screen.press(R.id.share_button)
            // No share apps are registered here, so the chooser wraps the share intent itself,
            // with no initial intents.
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            // The message is built with a leading newline that trimIndent drops, leaving the
            // message, a blank line and the link.
            assertEquals(screenClass.simpleName, "$message\n\n$storeLink", share.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals("Lotto Sri Lanka", share.getStringExtra(Intent.EXTRA_SUBJECT))
        }
    }

    @Test
    fun theChooserOffersOnlyTheListedAppsThatCanShare() {
        // Three apps can take plain-text sends, but only the first two are expected back from the
        // chooser.
        for (packageName in listOf("com.whatsapp", "org.telegram.messenger", "com.example.notes")) {
            val info = ResolveInfo()
            info.activityInfo = ActivityInfo()
            info.activityInfo.packageName = packageName
            info.activityInfo.name = "$packageName.Share"
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), info)
        }
        val screen = Screens.open(Jayoda::class.java)
        screen.press(R.id.share_button)
        val chooser = shadowOf(screen).nextStartedActivity

        // The first matching app becomes the chooser's main intent and the rest its initial
        // intents, in the order the package manager returned them.
        val first = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val rest = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!
        assertEquals(listOf("com.whatsapp", "org.telegram.messenger"), listOf(first.`package`) + rest.map { it.`package` })
    }

    @Test
    fun theTwelfthPressBringsTheReviewPromptOnTheNextStart() {
        val screen = Screens.open(DaruDiriSampatha::class.java)
        // A fresh review count of 11 reaches 0 after 11 presses, and the prompt needs it below 0,
        // so there is no dialog yet, not even on a new start.
        repeat(11) { screen.press(R.id.play_button) }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        Screens.open(DaruDiriSampatha::class.java)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The twelfth press makes it -1, so the next screen to start, whichever lottery it shows,
        // brings up the prompt.
        screen.press(R.id.play_button)
        val next = Screens.open(SuperBall::class.java)
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.review_title), shadowOf(prompt).title)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        val store = shadowOf(next).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse(storeLink), store.data)
    }

    @Test
    fun everyScreenAsksForAReviewOnceTheCountIsBelowZero() {
        Screens.preferences().edit().putInt("AD_REVIEW_KEY", -1).commit()
        for (screenClass in Screens.ALL) {
            // Cleared each round so that only a dialog from this screen can pass the check.
            ShadowAlertDialog.reset()
            Screens.open(screenClass)
            assertNotNull(screenClass.simpleName, ShadowAlertDialog.getLatestAlertDialog())
        }
    }
}
