/*
 * Checks the messages and the stack traces of Assertions' null and lateinit failures.
 */
package app.checks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AssertionsTest {
    @Test
    fun aNullParameterNamesTheMethodThatCheckedIt() {
        Assertions.checkNotNullParameter("ad", "ad")
        val failure = assertThrows(NullPointerException::class.java) { checkAd(null) }
        assertEquals("Parameter specified as non-null is null: method ${javaClass.name}.checkAd, parameter ad", failure.message)
        // The top frame is checkAd itself, so the helper frames are gone and the trace starts at
        // the method that made the check.
        assertEquals("checkAd", failure.stackTrace[0].methodName)
    }

    /**
     * Goes through the checkParameterNotNull alias, which must give the same message as
     * checkNotNullParameter.
     */
    private fun checkAd(ad: Any?) = Assertions.checkParameterNotNull(ad, "ad")

    @Test
    fun aNullExpressionAndAnUnsetPropertyAreNamed() {
        Assertions.checkNotNullExpressionValue("Tokens: %d", "getString(R.string.token_string)")
        val expression = assertThrows(NullPointerException::class.java) {
            Assertions.checkValueNotNull(null, "getString(R.string.token_string)")
        }
        assertEquals("getString(R.string.token_string) must not be null", expression.message)

        val property = assertThrows(UninitializedPropertyAccessException::class.java) {
            Assertions.throwUninitializedProperty("tokenText")
        }
        assertEquals("lateinit property tokenText has not been initialized", property.message)
        // The first frame is this test's lambda, whose class is the test class plus a "$" suffix,
        // so only Assertions' own frames were dropped.
        assertEquals(javaClass.name, property.stackTrace[0].className.substringBefore('$'))
    }
}
