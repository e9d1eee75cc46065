/*
 * Base for panels that slide in and out horizontally over the activity. attachView leaves the view
 * invisible, and show and hide guard on isOpen so repeated calls do nothing. animateSlide moves
 * translationX between 0 and slideFactor times the view width over 300 ms.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.beldadex.staratlas.MainActivity

/**
 * slideFactor scales the offscreen offset: 1 starts the panel one width to the right, so a width
 * of 1080 px slides it from 1080 to 0, and a negative value places it on the left.
 */
abstract class SlidingPanel(
    activity: MainActivity,
    val slideFactor: Int
) : BasePanel(activity) {

    var isOpen: Boolean = false

    override fun attachView() {
        super.attachView()
        binding.root.visibility = View.INVISIBLE
    }

    open fun show() {
        if (!isOpen) {
            animateSlide(true)
            isOpen = true
        }
    }

    open fun hide() {
        if (isOpen) {
            animateSlide(false)
            isOpen = false
        }
    }

    fun animateSlide(slideOn: Boolean) {
        binding.root.visibility = View.VISIBLE

        val offscreenX = slideFactor.toFloat() * binding.root.width
        val fromX = if (slideOn) offscreenX else 0.0f
        val toX = if (slideOn) 0.0f else offscreenX

        val animator = ObjectAnimator.ofFloat(binding.root, "translationX", fromX, toX)
        animator.duration = 300L
        animator.start()

        // Only sliding off hides the view again, after the 300 ms run ends, so it stays drawn
        // while it moves. A panel shown again during that run stays visible.
        if (!slideOn) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!isOpen) binding.root.visibility = View.INVISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
}
