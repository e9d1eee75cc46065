/*
 * Shows the simulation clock as year-to-second fields and gives controls to play or pause it,
 * reset it, set its speed and step any single field up or down. Clock updates reach setTime, which
 * splits the time into fields, recomputes which step buttons may be used and posts the new text to
 * the view. A step button changes the field array with carries, joins the fields back into a
 * string, parses it and seeks the clock to that value. The fields are split and parsed by one
 * formatter, so they follow whatever time zone setTimeZone last set.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import app.engine.DrawableIds
import app.engine.RenderState
import app.engine.ViewIds
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.TimeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimePanel(context: MainActivity) : BasePanel(context), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	
	override val binding: TimeBinding = TimeBinding.inflate(LayoutInflater.from(context))
	
	/**
	 * True while a fade runs; further show or hide calls are dropped until VisibilityListener
	 * clears it.
	 */
	private var animating = false
	
	private val steps = intArrayOf(-7200, -3600, -1800, -600, -300, -120, -60, -30, -10, -5, -2, -1, 1, 2, 5, 10, 30, 60, 120, 300, 600, 1800, 3600, 7200)
	/**
	 * Even indexes step a field up and odd ones step it down, and index / 2 is the position of
	 * that field in time.
	 */
	private val buttons: Array<ImageButton>
	/**
	 * One flag per entry in buttons, in the same order.
	 */
	var enabled: BooleanArray = booleanArrayOf(true, true, true, true, true, true, true, true, true, true, true, true)
	/**
	 * Declared above time because time's initializer calls splitTime, which uses this formatter.
	 */
	private val formatter: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
	var time: IntArray = splitTime(System.currentTimeMillis())
	/**
	 * Entries 0 to 5 are upper bounds that disable the up buttons at indexes 0, 2, …, 10, and
	 * entries 6 to 11 are lower bounds that disable the down buttons at 1, 3, …, 11.
	 */
	val limits: LongArray = longArrayOf(2493072000000L, 2521929600000L, 2524521600000L, 2524604400000L, 2524607940000L, 2524607999000L, -599616000000L, -628473600000L, -631065600000L, -631148400000L, -631151940000L, -631151999000L)
	private var lastTimeMillis = 0L
	
	init {
		buttons = arrayOf(binding.yearUp, binding.yearDown, binding.monthUp, binding.monthDown, binding.dayUp, binding.dayDown, binding.hourUp, binding.hourDown, binding.minuteUp, binding.minuteDown, binding.secondUp, binding.secondDown)
		
		attachView()
		
		binding.root.visibility = View.INVISIBLE
		
		binding.progressSeekBar.setOnSeekBarChangeListener(this)
		
		// Set after the listener is attached, so onProgressChanged runs and sets the speed to
		// steps[12], which is 1.
		binding.progressSeekBar.progress = 12
		
		RenderState.simulationClock.addListener { this.setTime(it) }
		
		binding.playPause.setOnClickListener(this)
		binding.reset.setOnClickListener(this)
		for (button in buttons) {
			button.setOnClickListener(this)
		}
	}
	
	fun hide() {
		if (binding.root.visibility == View.INVISIBLE) return
		
		animateVisibility(false)
	}
	
	fun show() {
		if (binding.root.visibility == View.VISIBLE) return
		
		animateVisibility(true)
	}
	
	private fun animateVisibility(visible: Boolean) {
		if (animating) return
		
		animating = true
		
		// Made visible before either fade, so a fade-in can be seen; a hidden panel goes invisible
		// again only in onAnimationEnd.
		binding.root.visibility = View.VISIBLE
		
		val from = if (visible) 0f else 1f
		val to = if (visible) 1f else 0f
		
		val animator = ObjectAnimator.ofFloat(binding.root, "alpha", from, to)
		animator.duration = 300
		animator.start()
		
		val listener = VisibilityListener(visible, this)
		animator.addListener(listener)
	}
	
	private fun updateEnabled() {
		// Starts with every flag true on each call, so a button comes back once the clock is
		// within its bound again.
		val enabled = booleanArrayOf(true, true, true, true, true, true, true, true, true, true, true, true)
		
		if (RenderState.simulationClock.getTime() > this.limits[0]) enabled[0] = false
		
		if (RenderState.simulationClock.getTime() > this.limits[1]) enabled[2] = false
		
		if (RenderState.simulationClock.getTime() > this.limits[2]) enabled[4] = false
		
		if (RenderState.simulationClock.getTime() > this.limits[3]) enabled[6] = false
		
		if (RenderState.simulationClock.getTime() > this.limits[4]) enabled[8] = false
		
		if (RenderState.simulationClock.getTime() > this.limits[5]) enabled[10] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[6]) enabled[1] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[7]) enabled[3] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[8]) enabled[5] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[9]) enabled[7] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[10]) enabled[9] = false
		
		if (RenderState.simulationClock.getTime() < this.limits[11]) enabled[11] = false
		
		this.enabled = enabled
	}
	
	override fun onClick(view: View?) {
		if (view == null) return
		
		if (view.id == ViewIds.PLAY_PAUSE) {
			RenderState.simulationClock.setRunning(!RenderState.simulationClock.isRunning())
			val icon = if (RenderState.simulationClock.isRunning()) DrawableIds.pause else DrawableIds.play
			binding.playPause.setImageResource(icon)
		} else if (view.id == ViewIds.RESET) {
			RenderState.simulationClock.resetTime()
			setTime(RenderState.simulationClock.getTime())
		} else {
			// Keeps the milliseconds that the second-level fields drop. Kotlin's % keeps the sign
			// of the dividend, so for -1500 it gives -500, which becomes 500. Added to the parsed
			// second -2000, that restores -1500.
			var offset = RenderState.simulationClock.getTime() % 1000
			if (offset < 0) {
				offset += 1000
			}
			
			adjustField(buttons.indexOf(view))
			
			RenderState.simulationClock.seekTo(formatter.parse(formatTime(time))!!.time + offset)
		}
	}
	
	/**
	 * Does the split and UI work only when the whole second changes, so clock ticks within one
	 * second cost nothing.
	 */
	fun setTime(time: Long) {
		val lastSecond = lastTimeMillis / 1000
		val newSecond = time / 1000
		
		lastTimeMillis = time
		
		if (lastSecond == newSecond) return
		
		this.time = splitTime(time)
		
		updateEnabled()
		
		// Update UI on main thread
		binding.root.post {
			binding.yearText.text = "%04d".format(this.time[0])
			binding.monthText.text = "%02d".format(this.time[1])
			binding.dayText.text = "%02d".format(this.time[2])
			binding.hourText.text = "%02d".format(this.time[3])
			binding.minuteText.text = "%02d".format(this.time[4])
			binding.secondText.text = "%02d".format(this.time[5])
			
			for (x in buttons.indices) {
				buttons[x].isEnabled = this.enabled[x]
			}
		}
	}
	
	fun setTimeZone(timeZone: TimeZone) {
		// Changes how later clock times are split and how stepped fields are parsed. The shown
		// fields stay as they are until the next change of second.
		formatter.timeZone = timeZone
	}
	
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		// progress indexes steps directly, so the seek bar's 24 positions map to the speeds -7200
		// through 7200, and no position gives speed zero.
		RenderState.simulationClock.setSpeed(this.steps[progress])
		binding.speedText.text = "×" + this.steps[progress]
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar) {
		// Not needed
	}
	
	override fun onStopTrackingTouch(seekBar: SeekBar) {
		// Not needed
	}
	
	// Even indexes step a field up, odd ones step it down; overflow carries into the next larger field
	private fun adjustField(field: Int) {
		// For fields 0 and 1 this range is computed but not used, because the year is never
		// wrapped.
		val range = fieldRange(field)
		
		when (field) {
			0 -> time[0]++
			1 -> time[0]--
			else -> {
				if (field % 2 == 0) {
					if (time[field / 2] < range[1]) {
						// For example, stepping the minute up from 59 sets it to 0 and calls
						// adjustField(6), which steps the hour up.
						time[field / 2]++
					} else {
						time[field / 2] = range[0]
						adjustField(field - 2)
					}
				} else {
					if (time[field / 2] > range[0]) {
						time[field / 2]--
					} else {
						time[field / 2] = range[1]
						adjustField(field - 2)
						// A day stepped down from the 1st becomes the last day of the previous month.
						if (field == 5) time[2] = daysInMonth(time[0], time[1])
					}
				}
			}
		}
		
		// A month or year change can leave the day past the end of the month, so it is clamped.
		// For example, stepping the month up from 31 January 2023 gives 28 February.
		if (time[2] > daysInMonth(time[0], time[1])) {
			time[2] = daysInMonth(time[0], time[1])
		}
	}
	
	private fun daysInMonth(year: Int, month: Int): Int {
		return when (month) {
			// Gregorian leap rule: 1900 gets 28 days and 2000 gets 29.
			2 -> if ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) 28 else 29
			4, 6, 9, 11 -> 30
			else -> 31
		}
	}
	
	private fun fieldRange(field: Int): IntArray {
		val r: IntArray
		val index = field / 2
		if (index == 1) {
			r = intArrayOf(1, 12)
		} else if (index == 2) {
			// Uses the month now held in time, so a day wrap goes by the current month's length.
			r = intArrayOf(1, daysInMonth(this.time[0], this.time[1]))
		} else {
			when (index) {
				3 -> r = intArrayOf(0, 23)
				4, 5 -> r = intArrayOf(0, 59)
				else -> r = intArrayOf(0, 0)
			}
		}
		return r
	}
	
	private fun splitTime(time: Long): IntArray {
		// The fixed substring offsets depend on the pattern's fixed field widths, which give a
		// 14-character string.
		val timeStr = formatter.format(Date(time))
		return intArrayOf(
			timeStr.substring(0, 4).toInt(),
			timeStr.substring(4, 6).toInt(),
			timeStr.substring(6, 8).toInt(),
			timeStr.substring(8, 10).toInt(),
			timeStr.substring(10, 12).toInt(),
			timeStr.substring(12, 14).toInt()
		)
	}
	
	private fun formatTime(items: IntArray): String {
		// Builds the same 14-character layout that the formatter parses.
		return ("%04d".format(items[0]) + "%02d".format(items[1]) + "%02d".format(items[2]) + "%02d".format(items[3]) + "%02d".format(items[4])) + "%02d".format(items[5])
	}
	
	/**
	 * Animation listener for show/hide animations
	 */
	private class VisibilityListener(
		private val visible: Boolean,
		private val panel: TimePanel
	) : Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {
		}
		
		/**
		 * Hides the view only after a fade-out. After either fade it clears animating so the next
		 * show or hide is accepted.
		 */
		override fun onAnimationEnd(animation: Animator) {
			if (!visible) {
				panel.binding.root.visibility = View.INVISIBLE
			}
			panel.animating = false
		}
		
		override fun onAnimationCancel(animation: Animator) {
		}
		
		override fun onAnimationRepeat(animation: Animator) {
		}
	}
}
