/*
 * Runs under Robolectric, once in English and once in Chinese. For each of the two clickable spans
 * in the consent dialog's third text, it checks that the span opens the docs panel on a page whose
 * title begins with the span's own words. It then checks that going back from the docs restores
 * the dialog.
 */
package app.dialog

import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import com.beldadex.staratlas.Jobs
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.InitDialogBinding
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The consent dialog's two links open the docs on page 1 and page 0; closing the docs shows the dialog again. */
@RunWith(RobolectricTestRunner::class)
class InitDialogTest {
    /**
     * Captured when the test instance is built, because the loop below changes the JVM default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun linksOpenTheirDocsPageAndClosingTheDocsShowsTheDialogAgain() {
        for (language in listOf("en", "zh")) {
            Locale.setDefault(Locale.forLanguageTag(language))
            // Both resource qualifiers and the default Locale are switched, so getString and
            // locale checks see the same language.
            RuntimeEnvironment.setQualifiers(language)
            val activity = Jobs.start(false).get()
            // The !! fails the test at once if this start shows no consent dialog.
            val dialog = activity.initDialog!!
            val third = InitDialogBinding.bind(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).thirdText
            val text = third.text as Spanned
            // Sorting by start offset pairs the first link in reading order with
            // docs_text_secondary and the second with docs_text_primary.
            val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
            assertEquals(2, links.size)
            for ((link, page) in links.zip(listOf(R.string.docs_text_secondary, R.string.docs_text_primary))) {
                link.onClick(third)
                // Runs the main looper's queued work so the click's effects land before the
                // asserts.
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(activity.docsView.isOpen)
                assertFalse(dialog.isShowing)
                val shown = activity.docsView.binding.titleText.text.toString()
                // The title shows rendered HTML, so the expected string goes through Html.fromHtml
                // before comparing.
                assertEquals(Html.fromHtml(activity.getString(page), Html.FROM_HTML_MODE_LEGACY).toString(), shown)
                // the link's words are the title of the page it opens
                val words = text.substring(text.getSpanStart(link), text.getSpanEnd(link))
                assertTrue("$language: '$words' opens '${shown.take(20)}'", shown.startsWith(words))

                activity.docsView.binding.backIcon.root.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(activity.docsView.isOpen)
                assertTrue(dialog.isShowing)
            }
        }
    }
}
