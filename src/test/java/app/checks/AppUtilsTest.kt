/*
 * Checks AppUtils' code-to-name tables, its mapping between final-state codes and view visibility,
 * its random range draws and its formatted text. Each test calls the static helpers with literal
 * codes and compares the output with fixed values, so a change to any table, range or message has
 * to be matched here.
 */
package app.checks

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun codeNamesFallBackToTheStringNullOrThrow() {
        // Three lookups turn an unmatched code into the text "null": code 4 for operations, 5 for
        // final states and 0 for display types.
        assertEquals(listOf("NONE", "ADDING", "REMOVING", "null"), (1..4).map { AppUtils.operationTypeName(it) })
        assertEquals(listOf("REMOVED", "VISIBLE", "GONE", "INVISIBLE", "null"), (1..5).map { AppUtils.finalStateName(it) })
        assertEquals(listOf("null", "HTML_DISPLAY", "NATIVE_DISPLAY", "VIDEO"), (0..3).map { AppUtils.displayTypeName(it) })
        assertEquals(listOf("htmlDisplay", "nativeDisplay", "video"), (1..3).map { AppUtils.getDisplayName(it) })
        assertEquals(listOf("ctv", "mobile", "other"), (1..3).map { AppUtils.getPlatformName(it) })
        assertEquals(listOf("beginToRender", "definedByJavascript", "onePixel", "unspecified"),
            (1..4).map { AppUtils.getImpressionOwnerName(it) })
        assertEquals("api-call", AppUtils.getTimingEventName(1))
        assertEquals("public-api-callback", AppUtils.getTimingEventName(14))
        // The other four lookups throw a NullPointerException instead, just past their last known
        // code or at 0.
        for (unknown in listOf({ AppUtils.getDisplayName(4) }, { AppUtils.getPlatformName(0) },
                { AppUtils.getImpressionOwnerName(5) }, { AppUtils.getTimingEventName(15) })) {
            assertThrows(NullPointerException::class.java) { unknown() }
        }
    }

    @Test
    fun finalStatesAndVisibilityMapBothWays() {
        val parent = FrameLayout(context)
        val view = View(context)
        parent.addView(view)
        // Code 1 detaches the view from its parent, and a second call on the detached view must
        // not throw.
        AppUtils.applyFinalState(1, view)
        assertNull(view.parent)
        AppUtils.applyFinalState(1, view)

        for ((state, visibility) in listOf(2 to View.VISIBLE, 3 to View.GONE, 4 to View.INVISIBLE)) {
            AppUtils.applyFinalState(state, view)
            assertEquals(visibility, view.visibility)
            assertEquals(state, AppUtils.getViewState(view))
        }
        // Code 5 leaves the visibility as it was, still INVISIBLE from code 4.
        AppUtils.applyFinalState(5, view)
        assertEquals(View.INVISIBLE, view.visibility)
        assertThrows(NullPointerException::class.java) { AppUtils.applyFinalState(0, view) }

        // A visible view with zero alpha reads as state 4, like an invisible one, and any alpha
        // above zero, even 0.01, reads as 2.
        view.visibility = View.VISIBLE
        view.alpha = 0f
        assertEquals(4, AppUtils.getViewState(view))
        view.alpha = 0.01f
        assertEquals(2, AppUtils.getViewState(view))
        val unknown = assertThrows(IllegalArgumentException::class.java) { AppUtils.visibilityToState(7) }
        assertEquals("Unknown visibility 7", unknown.message)
    }

    @Test
    fun rangeListsAreDistinctRandomDrawsFromTheRange() {
        assertEquals((1..5).toList(), AppUtils.getRangeList(1, 5, 5).map { it as Int }.sorted())
        // Asking for more values than the range holds, 9 from five, still yields each value once.
        assertEquals((1..5).toList(), AppUtils.getRangeList(1, 5, 9).map { it as Int }.sorted())
        // A given digit escapes all 300 draws with odds of 0.9^300, about 2e-14, so a missing
        // digit means the draw never reaches it.
        val draws = List(300) { AppUtils.getRangeList(0, 9, 1).single() as Int }
        assertEquals((0..9).toSet(), draws.toSet())
    }

    @Test
    fun formattedTextUsesTheFirstArgumentsAndPadsWithNull() {
        val view = TextView(context)
        AppUtils.setFormattedText(arrayOf(12, 3), 1, "Tokens: %d", "format(format, *args)", view)
        assertEquals("Tokens: 12", view.text.toString())
        // Count 2 with only one argument pads the second with null, which %s prints as "null".
        AppUtils.setFormattedText(arrayOf(12), 2, "%d %s", "format(format, *args)", view)
        assertEquals("12 null", view.text.toString())
    }
}
