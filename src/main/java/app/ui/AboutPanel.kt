/*
 * Fills the about panel, which slides in from the right, with the app version and three lines that
 * each carry one tappable web link. Each link is a URLSpan over a fixed character range of a
 * localized string, made clickable through a LinkMovementMethod on its TextView.
 */
package app.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import app.engine.StringIds
import app.engine.StarChartUtils.getAppVersion
import app.engine.StarChartUtils.isChineseLocale
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.AboutBinding

class AboutPanel(activity: MainActivity) : SlidingPanel(activity, 1) {

    override val binding = AboutBinding.inflate(LayoutInflater.from(activity))

    init {
        // attachView adds the inflated root to the activity and leaves it invisible until show is
        // called.
        attachView()

        binding.backIcon.root.setOnClickListener {
            onCloseClick(it)
        }

        binding.firstText.text = getAppVersion(activity)

        // Ranges are [start, end) character offsets into the localized string, so the Chinese and
        // English texts each need their own pair. If a string is edited, its pair must follow, and
        // an end past the text length makes setSpan throw.
        val dataSourceLinkRange = if (isChineseLocale()) arrayOf(7, 9) else arrayOf(13, 25)
        val authorLinkRange = if (isChineseLocale()) arrayOf(37, 39) else arrayOf(30, 42)

        val dataSourceText = SpannableString(activity.getString(StringIds.about_data_source))
        dataSourceText.setSpan(URLSpan("https://github.com/ofrohn/d3-celestial"), dataSourceLinkRange[0], dataSourceLinkRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.thirdText.text = dataSourceText
        // Without a LinkMovementMethod the URLSpan is only styled and taps do nothing.
        binding.thirdText.movementMethod = LinkMovementMethod()
        binding.thirdText.setLinkTextColor(Color.parseColor("#c0e0ff"))
        // Tapping a link draws no highlight.
        binding.thirdText.highlightColor = Color.TRANSPARENT

        val authorText = SpannableString(activity.getString(StringIds.about_author))
        authorText.setSpan(URLSpan("https://illustrator.example/"), authorLinkRange[0], authorLinkRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.secondText.text = authorText
        binding.secondText.movementMethod = LinkMovementMethod()
        binding.secondText.setLinkTextColor(Color.parseColor("#c0e0ff"))
        binding.secondText.highlightColor = Color.TRANSPARENT

        val icpRecordText = SpannableString(activity.getString(StringIds.icp_record))
        // This range is the same in every locale, so the record text must be at least 19
        // characters long.
        icpRecordText.setSpan(URLSpan("https://beian.miit.gov.cn"), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerText.text = icpRecordText
        binding.footerText.movementMethod = LinkMovementMethod()
        binding.footerText.setLinkTextColor(Color.parseColor("#c0e0ff"))
        binding.footerText.highlightColor = Color.TRANSPARENT
    }

    fun onCloseClick(view: View) {
        hide()
    }
}
