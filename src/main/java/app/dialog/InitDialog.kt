/*
 * First-run consent dialog. Confirming runs confirmCallback and closes the dialog, while
 * cancelling only runs cancelCallback and leaves it open. The message text has two tappable spans;
 * each opens the activity's docs view on a document, marks this dialog for reopening and hides it.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import app.engine.StarChartUtils
import app.engine.StringIds
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.InitDialogBinding

class InitDialog(
    private val activity: MainActivity,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : ImmersiveDialog(activity) {

    private val binding = InitDialogBinding.inflate(LayoutInflater.from(activity))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.secondText.setOnClickListener {
            confirmCallback.invoke()
            hide()
            dismiss()
        }
        binding.firstText.setOnClickListener {
            cancelCallback.invoke()
        }
        // These are character offsets into the localized linkText, chosen per locale. They must
        // lie within that string or setSpan throws, and they must be changed whenever the text
        // changes.
        val termsLinkRange = if (StarChartUtils.isChineseLocale()) arrayOf(8, 12) else arrayOf(69, 85)
        val privacyLinkRange = if (StarChartUtils.isChineseLocale()) arrayOf(13, 17) else arrayOf(90, 104)
        val linkText = activity.getString(StringIds.linkText)
        val spannable = SpannableString(linkText).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Index 1 here and 0 in the other span choose which HTML text the docs view
                    // shows.
                    activity.docsView.setHtmlText(1)
                    activity.docsView.setReopenInitDialog(true)
                    activity.docsView.show()
                    // hide rather than dismiss keeps the dialog intact for showing again, which
                    // the reopen flag above requests.
                    hide()
                }
            }, termsLinkRange[0], termsLinkRange[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity.docsView.setHtmlText(0)
                    activity.docsView.setReopenInitDialog(true)
                    activity.docsView.show()
                    hide()
                }
            }, privacyLinkRange[0], privacyLinkRange[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.thirdText.text = spannable
        // LinkMovementMethod routes taps on the text to the ClickableSpans. The transparent
        // highlight keeps a tapped span from staying tinted.
        binding.thirdText.movementMethod = LinkMovementMethod()
        binding.thirdText.setLinkTextColor(Color.parseColor("#c0e0ff"))
        binding.thirdText.highlightColor = Color.TRANSPARENT
    }
}
