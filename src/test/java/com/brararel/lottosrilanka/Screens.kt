package com.brararel.lottosrilanka

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Test helpers: the screens as the app lists them, and the host's part of running one. */
object Screens {
    /** In the order of R.array.lotto_choices. */
    val ALL: List<Class<out Activity>> = listOf(
        AdaKotipathi::class.java, Shanida::class.java, LagnaWasana::class.java, SuperBall::class.java,
        KotipathiKapruka::class.java, DevelopmentFortune::class.java, Jayoda::class.java, Sasiri::class.java,
        Govisetha::class.java, MahajanaSampatha::class.java, DhanaNidhanaya::class.java,
        DaruDiriSampatha::class.java, JathikaSampatha::class.java, MegaPower::class.java,
        SupiriVasana::class.java, VasanaSampatha::class.java)

    /** Builds a screen whose sound Robolectric's player knows. */
    fun build(screen: Class<out Activity>): ActivityController<out Activity> {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        return Robolectric.buildActivity(screen)
    }

    /** Builds and starts a screen, and lets its consent and ad answers arrive. */
    fun open(screen: Class<out Activity>): Activity = build(screen).setup().get().also { idle() }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun preferences() = RuntimeEnvironment.getApplication().getSharedPreferences("tokenCount", Context.MODE_PRIVATE)
}

fun Activity.tokenLine() = findViewById<TextView>(R.id.token_text).text.toString()

fun Activity.press(id: Int) {
    findViewById<View>(id).performClick()
}

fun Activity.balls(): List<String> = (1..7).mapNotNull { n ->
    findViewById<TextView>(resources.getIdentifier("Ball0$n", "id", packageName))?.text?.toString()
}

fun Activity.rewardedAd(): Any? = javaClass.getField("rewardedAd").get(this)
