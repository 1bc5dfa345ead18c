package com.brararel.lottosrilanka

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start: does the host's part under Robolectric and prints what the launcher screen shows.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        // The host plays sounds; Robolectric's player needs to know every source it is given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val screenClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(screenClass, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("Screen: ${screenClass.simpleName}")
        println("Title: ${screen.title}")
        println("Lottery: ${screen.findViewById<Spinner>(R.id.spinner).selectedItem}")
        println(screen.findViewById<TextView>(R.id.token_text).text)
        val root = screen.findViewById<ViewGroup>(android.R.id.content)
        val balls = views(root).filter { it.id != View.NO_ID && screen.resources.getResourceEntryName(it.id).startsWith("Ball") }
        println("Balls: " + balls.joinToString(" ") { "[" + (it as TextView).text + "]" })
        views(root).filterIsInstance<Button>().forEach { println("Button: ${it.text}" + if (it.isEnabled) "" else " (disabled)") }
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)
}
