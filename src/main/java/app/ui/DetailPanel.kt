/*
 * Shows a sheet describing whatever object RenderState.selection points at, built from lookups in
 * the engine. initTexts fills title, heading, subtitle and chineseName from the selection.
 * updateViews then reads those fields and the selection again to fill the header, icon tint,
 * description text and the DetailItem rows from buildItems. show and hide run a 500 ms vertical
 * slide and fade, and isVisible gates both. Touches on the action button move the sheet with the
 * finger and decide on release whether it snaps back or slides away.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.engine.ArrayIds
import app.engine.StringIds
import app.engine.RenderState
import app.engine.StarChartUtils.buildStarDescription
import app.engine.StarChartUtils.cartesianToEquatorial
import app.engine.StarChartUtils.colorForSpec
import app.engine.StarChartUtils.describeStar
import app.engine.StarChartUtils.findStarIndex
import app.engine.ConstellationCatalog.getAreaTexts
import app.engine.StarChartUtils.getCatalogEntry
import app.engine.ConstellationCatalog.abbreviations
import app.engine.getChineseDetails
import app.engine.StarChartUtils.getChineseName
import app.engine.ConstellationCatalog.chineseNames
import app.engine.getEnglishDetails
import app.engine.StarChartUtils.getEnglishName
import app.engine.ConstellationCatalog.englishNames
import app.engine.getStarDetailKeys
import app.engine.StarChartUtils.getTypeIconRes
import app.engine.StarChartUtils.isChineseLocale
import app.engine.StarChartUtils.setSuperscriptText
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.DetailBinding
import com.beldadex.staratlas.views.DetailListAdapter
import java.util.Locale

/**
 * This panel describes the object in RenderState.selection. Type 0 is a solar-system body, 1 a
 * constellation, and 2 or more a star. Dragging the action button moves the panel vertically.
 */
class DetailPanel(private val activity: MainActivity) : BasePanel(activity),
    View.OnTouchListener {

    override val binding = DetailBinding.inflate(LayoutInflater.from(activity))
    
    /**
     * Set only by initTexts to the computeTitle result; heading, which the header shows, can
     * differ for stars.
     */
    var title: String = ""
        private set
    
    /**
     * Tracks whether the sheet is shown. It turns false only when a slide-off animation ends or
     * setVisible is called, not when hide starts.
     */
    var isVisible: Boolean = false
        private set

    /**
     * Star name from getChineseName, kept so updateViews can look up its extra text; empty for
     * non-stars.
     */
    private var chineseName: String = ""
    private var heading: String = ""
    private var subtitle: String = ""
    /**
     * Distance between the finger's raw Y and the sheet's translation at ACTION_DOWN; dragging
     * marks whether any ACTION_MOVE has come since.
     */
    private var touchOffsetY: Float = 0f
    private var dragging: Boolean = false

    init {
        attachView()
        // The sheet stays hidden until show runs, though its texts are already filled from the
        // current selection.
        binding.root.visibility = View.INVISIBLE

        binding.actionButton.setOnTouchListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        initTexts()
        updateViews()
    }

    private fun animateSlide(slideOn: Boolean) {
        binding.root.visibility = View.VISIBLE

        val fromAlpha: Float
        val toAlpha: Float
        val fromY: Float
        val toY: Float

        if (slideOn) {
            // When already visible, for example after a drag left it at translationY 120, the
            // slide starts from there; otherwise it starts one full view height down.
            fromY = if (isVisible) binding.root.translationY else binding.root.height.toFloat()
            toY = 0f
            // Alpha rests at 0.8 rather than 1 while shown, so the sheet stays slightly
            // see-through.
            fromAlpha = if (!isVisible) 0.0f else 0.8f
            toAlpha = 0.8f
        } else {
            fromY = binding.root.translationY
            toY = binding.root.height.toFloat()
            fromAlpha = 0.8f
            toAlpha = 0.0f
        }

        val animatorY = ObjectAnimator.ofFloat(binding.root, "translationY", fromY, toY)
        val animatorAlpha = ObjectAnimator.ofFloat(binding.root, "alpha", fromAlpha, toAlpha)

        animatorY.duration = 500L
        animatorAlpha.duration = 500L

        animatorY.start()
        animatorAlpha.start()

        // Only the slide-off clears isVisible and hides the view, and only after the 500 ms
        // vertical run ends.
        if (!slideOn) {
            animatorY.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isVisible = false
                    binding.root.visibility = View.INVISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * Assembles the rows for the current selection. The type checks are separate ifs, so a
     * negative type yields an empty list.
     */
    fun buildItems(): List<DetailItem> {
        val list = ArrayList<DetailItem>()
        val index = RenderState.selection.objectIndex
        // The detail strings are laid out with ten entries per solar-system body.
        val details = if (isChineseLocale()) getChineseDetails() else getEnglishDetails()

        if (RenderState.selection.type == 0) {
            // Body rows start at index times ten, so body 3 reads entries 30 to 39.
            val detIdx = index * 10
            list.add(DetailItem(getResourceString(StringIds.solar_field_0_label), details[detIdx]))
            list.add(DetailItem(getResourceString(StringIds.solar_field_1_label), details[detIdx + 1]))
            list.add(DetailItem(getResourceString(StringIds.solar_field_2_label), details[detIdx + 2]))
            list.add(DetailItem(getResourceString(StringIds.solar_field_3_label), details[detIdx + 3]))
            list.add(DetailItem(getResourceString(StringIds.solar_field_4_label), details[detIdx + 4]))
            
            // Body 0 gets fields 0–4, the alternate label for field 7, field 8 and two fixed rows.
            // Body 1 gets fields 0–8 with the alternate label for field 7. Every other body gets
            // all ten fields.
            if (index != 0) {
                list.add(DetailItem(getResourceString(StringIds.solar_field_5_label), details[detIdx + 5]))
                list.add(DetailItem(getResourceString(StringIds.solar_field_6_label), details[detIdx + 6]))
            }
            
            if (index == 0 || index == 1) {
                list.add(DetailItem(getResourceString(StringIds.solar_field_7_alt_label), details[detIdx + 7]))
            } else {
                list.add(DetailItem(getResourceString(StringIds.solar_field_7_label), details[detIdx + 7]))
            }
            
            list.add(DetailItem(getResourceString(StringIds.solar_field_8_label), details[detIdx + 8]))
            
            if (index != 0 && index != 1) {
                list.add(DetailItem(getResourceString(StringIds.solar_field_9_label), details[detIdx + 9]))
            }
            
            if (index == 0) {
                list.add(DetailItem(getResourceString(StringIds.spectral_type_label), "G2V"))
                list.add(DetailItem(getResourceString(StringIds.sun_extra_label), getResourceString(StringIds.sun_extra_value)))
            }
        }

        if (RenderState.selection.type == 1) {
            // Elements 0 and 1 are shown as hours and minutes, and 3 and 4 as degrees and
            // arcminutes; stars below also show elements 2 and 5 as seconds.
            val equatPos = cartesianToEquatorial(RenderState.selection.position)
            if (isChineseLocale()) {
                list.add(DetailItem(getResourceString(StringIds.english_name_label), englishNames()[index]))
            }
            // Area entries are comma-separated. Part 0 is the size and part 1 the percentage.
            val areaParts = getAreaTexts()[index].split(",")
            list.add(DetailItem(getResourceString(StringIds.constellation_size_label), areaParts[0] + getResourceString(StringIds.constellation_size_unit) + " / " + areaParts[1] + "%"))
            list.add(DetailItem(getResourceString(StringIds.right_ascension_label), equatPos[0].toString() + "h " + equatPos[1].toString() + "m"))
            list.add(DetailItem(getResourceString(StringIds.declination_label), equatPos[3].toString() + "° " + equatPos[4].toString() + "'"))
        }

        if (RenderState.selection.type >= 2) {
            val equatPos = cartesianToEquatorial(RenderState.selection.position)
            val entry = getCatalogEntry(index)
            // entry[4] holds the constellation abbreviation; its position in abbreviations()
            // indexes the parallel chineseNames and englishNames lists.
            val constellationIndex = abbreviations().indexOf(entry[4])
            val englishName = getEnglishName(index)

            if (Locale.getDefault().language == "zh" && englishName != "") {
                list.add(DetailItem(getResourceString(StringIds.english_name_label), englishName))
            }
            
            val constellationName = if (Locale.getDefault().language == "zh") chineseNames()[constellationIndex] else englishNames()[constellationIndex]
            list.add(DetailItem(getResourceString(StringIds.constellation_label), constellationName))
            
            // Values above 99999 get a fixed text instead of the formatted number.
            if (entry[0].toFloat() > 99999.0f) {
                list.add(DetailItem(getResourceString(StringIds.star_field_0_label), getResourceString(StringIds.star_field_0_beyond_limit)))
            } else {
                list.add(DetailItem(getResourceString(StringIds.star_field_0_label), getResourceString(StringIds.star_field_0_format, entry[0])))
            }
            
            list.add(DetailItem(getResourceString(StringIds.star_field_1_label), entry[1]))
            list.add(DetailItem(getResourceString(StringIds.star_field_2_label), entry[2]))
            list.add(DetailItem(getResourceString(StringIds.spectral_type_label), entry[3]))
            list.add(DetailItem(getResourceString(StringIds.right_ascension_label), equatPos[0].toString() + "h " + equatPos[1].toString() + "m " + equatPos[2].toString() + "s"))
            list.add(DetailItem(getResourceString(StringIds.declination_label), equatPos[3].toString() + "° " + equatPos[4].toString() + "' " + equatPos[5].toString() + "\""))
            
            // HR and HD rows appear only when those numbers are nonzero, while the HIP row always
            // shows the selection index.
            if (RenderState.selection.hrNumber != 0) {
                list.add(DetailItem("HR", RenderState.selection.hrNumber.toString()))
            }
            if (RenderState.selection.hdNumber != 0) {
                list.add(DetailItem("HD", RenderState.selection.hdNumber.toString()))
            }
            list.add(DetailItem("HIP", index.toString()))
        }

        return list
    }

    /**
     * Falls back step by step: localized name, then describeStar, then HR, HD and finally the HIP
     * index. It returns an empty string only when all are missing and the index is -1.
     */
    fun computeTitle(): String {
        val index = RenderState.selection.objectIndex
        val type = RenderState.selection.type

        if (type == 0) {
            return activity.resources.getStringArray(ArrayIds.solar_names)[index]
        }
        if (type == 1) {
            return if (isChineseLocale()) chineseNames()[index] else englishNames()[index]
        }

        if (isChineseLocale()) {
            val chName = getChineseName(index)
            if (chName != "") {
                // A Chinese name longer than seven characters that contains '/' keeps only its
                // second slash-separated part, so "ab/cdefgh" becomes "cdefgh".
                return if (chName.length > 7 && chName.indexOf('/') >= 0) {
                    chName.split('/')[1]
                } else {
                    chName
                }
            }
        } else {
            val enName = getEnglishName(index)
            if (enName != "") {
                return enName
            }
        }

        val desc = describeStar(index)
        if (desc != "") {
            return desc
        }

        if (RenderState.selection.hrNumber != 0) {
            return "HR " + RenderState.selection.hrNumber
        } else if (RenderState.selection.hdNumber != 0) {
            return "HD " + RenderState.selection.hdNumber
        } else if (index != -1) {
            return "HIP $index"
        }
        return ""
    }

    fun getResourceString(resId: Int, str: String? = null): String {
        // The argument fills a format placeholder when the resource has one, as for
        // star_field_0_format; other strings ignore it.
        return activity.resources.getString(resId, str)
    }

    fun hide() {
        // Does nothing unless shown; isVisible stays true until the slide-off finishes.
        if (isVisible) {
            animateSlide(false)
        }
    }

    /**
     * Changes only the flag, with no animation or visibility change, so later show or hide calls
     * act on the new value.
     */
    fun setVisible(value: Boolean) {
        isVisible = value
    }

    fun show() {
        if (!isVisible) {
            // animateSlide reads isVisible to pick the start position, so the flag is set only
            // after the call.
            animateSlide(true)
            isVisible = true
        }
    }

    /** Rebuilds the texts and rows for the current selection. */
    fun refresh() {
        // initTexts must run first, since updateViews reads the heading, subtitle and chineseName
        // it sets.
        initTexts()
        updateViews()
    }

    fun updateViews() {
        binding.recyclerView.adapter = DetailListAdapter(buildItems(), activity)

        setSuperscriptText(binding.textDetailStarName, heading)
        binding.fourthText.setText(subtitle)

        binding.iconView.setImageResource(
            getTypeIconRes(RenderState.selection.type, RenderState.selection.objectIndex)
        )

        if (RenderState.selection.type >= 2) {
            // Star types start at 2, so type 2 asks colorForSpec for 0; other types clear the
            // tint.
            val color = colorForSpec(RenderState.selection.type - 2)
            binding.iconView.setImageTintList(ColorStateList.valueOf(color))
        } else {
            binding.iconView.setImageTintList(null)
        }

        if (RenderState.selection.type == 0) {
            binding.firstText.setText(activity.resources.getStringArray(ArrayIds.solar_texts)[RenderState.selection.objectIndex])
            binding.secondText.visibility = View.VISIBLE
            binding.firstText.visibility = View.VISIBLE
        } else if (RenderState.selection.type == 1) {
            binding.firstText.setText(activity.resources.getStringArray(ArrayIds.constellation_texts)[RenderState.selection.objectIndex])
            binding.secondText.visibility = View.VISIBLE
            binding.firstText.visibility = View.VISIBLE
        } else {
            var detailText = ""
            // Star description texts sit in star_details at the position where the object index
            // appears in getStarDetailKeys(); an index not listed there has no such text.
            val detailIdx = getStarDetailKeys().indexOf(RenderState.selection.objectIndex)
            if (detailIdx >= 0) {
                detailText = activity.resources.getStringArray(ArrayIds.star_details)[detailIdx]
            }

            // In the Chinese locale, the text for chineseName is appended after any other text,
            // separated by a blank line.
            if (isChineseLocale()) {
                // findStarIndex maps the name to a position in chinese_star_texts; a negative
                // result adds nothing.
                val chineseTextIndex = findStarIndex(chineseName)
                if (chineseTextIndex >= 0) {
                    if (detailText != "") {
                        detailText += "\n\n"
                    }
                    detailText += activity.resources.getStringArray(ArrayIds.chinese_star_texts)[chineseTextIndex]
                }
            }

            // With no text for the star, both description views are removed from the layout with
            // GONE.
            if (detailText != "") {
                binding.firstText.setText(detailText)
                binding.secondText.visibility = View.VISIBLE
                binding.firstText.visibility = View.VISIBLE
            } else {
                binding.secondText.visibility = View.GONE
                binding.firstText.visibility = View.GONE
            }
        }
    }

    fun initTexts() {
        val index = RenderState.selection.objectIndex
        val type = RenderState.selection.type
        
        // title must be set before heading copies it. Stars then replace heading with the built
        // description.
        title = computeTitle()
        heading = title
        
        // Stars build the heading from the Chinese name only in the Chinese locale, and they use
        // one fixed subtitle.
        if (type >= 2) {
            chineseName = getChineseName(index)
            heading = buildStarDescription(index, if (isChineseLocale()) chineseName else null, null)
            subtitle = getResourceString(StringIds.star_subtitle)
        } else {
            chineseName = ""
        }

        if (type == 0) {
            subtitle = activity.resources.getStringArray(ArrayIds.solar_descriptions)[index]
        }

        if (type == 1) {
            subtitle = getResourceString(StringIds.constellation_label)
        }
    }

    /**
     * On release, a plain tap or a release below raw Y 300 px slides the sheet away, while a drag
     * released higher snaps it back to translation 0.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            view?.performClick()
            if (event.rawY > 300.0f || !dragging) {
                hide()
            } else {
                animateSlide(true)
            }
            dragging = false
        }

        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Storing the offset keeps the sheet from jumping: a press at raw Y 800 with
            // translation 0 gives 800, and a move to 950 then sets translation 150.
            touchOffsetY = event.rawY - binding.root.translationY
        }

        if (event?.action == MotionEvent.ACTION_MOVE) {
            binding.root.translationY = event.rawY - touchOffsetY
            dragging = true
        }

        // Returning false leaves the event to the button's own handling.
        return false
    }
}
