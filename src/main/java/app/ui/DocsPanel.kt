/*
 * Shows one of two HTML help texts in a scrolling panel that slides in from the right. setHtmlText
 * picks the text, and show scrolls to the top before sliding in. hide can reopen the activity's
 * init dialog when a caller asked for it through setReopenInitDialog.
 */
package app.ui

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.engine.StringIds
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.DocsBinding

class DocsPanel(private val activity: MainActivity) : SlidingPanel(activity, 1) {

    override val binding = DocsBinding.inflate(LayoutInflater.from(activity))
    private var reopenInitDialog = false

    init {
        attachView()

        binding.backIcon.root.setOnClickListener {
            onCloseClick(it)
        }
    }

    fun onCloseClick(view: View) {
        hide()
    }

    override fun hide() {
        if (isOpen) {
            animateSlide(false)
            isOpen = false
            // Closing with reopenInitDialog set shows the activity's init dialog again, then clears
            // the flag.
            if (reopenInitDialog) {
                activity.initDialog?.show()
                reopenInitDialog = false
            }
        }
    }

    override fun show() {
        if (!isOpen) {
            // Resets the scroll so each opening starts at the top of the text.
            binding.scrollView.fullScroll(View.FOCUS_UP)
            animateSlide(true)
            isOpen = true
        }
    }

    fun setReopenInitDialog(reopenInitDialog: Boolean) {
        this.reopenInitDialog = reopenInitDialog
    }

    fun setHtmlText(type: Int) {
        // Type 0 picks the primary text; any other value picks the secondary one.
        val stringId = if (type == 0) StringIds.docs_text_primary else StringIds.docs_text_secondary
        val text = activity.getString(stringId)

        // The flag argument to fromHtml exists only from API 24 (N), so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.titleText.text = Html.fromHtml(text)
        }
        // Makes links in the parsed HTML tappable.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }
}
