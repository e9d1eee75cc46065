/*
 * Eases each of 88 per-constellation brightness values toward a target by at most 0.02 per update
 * call, so that showing and hiding fade over frames; the renderers use these values as weights and
 * skip entries at 0. The target is 1 for the selected constellation (selection type 1). Otherwise
 * it is 0.6 or 0, chosen by a display flag and the distance from the eye.
 */
package app.gl

import app.engine.ConstellationCatalog
import app.engine.RenderState
import java.nio.FloatBuffer

/** 星座透明度渐变动画  */
class StarFader {
    val speed = .02f
    /**
     * One entry per index, matching positions read in groups of three.
     */
    var brightness: FloatBuffer = FloatBuffer.allocate(88)

    /**
     * Snaps to the target once it is within one step, so exact values such as 0 are reached. For
     * example, going from 0 to 0.6 takes 30 calls.
     */
    fun approach(index: Int, target: Float) {
        if (brightness[index] == target) return
        if (brightness[index] > target) {
            if (brightness[index] - target < speed)
                brightness.put(index, target)
            else brightness.put(index, brightness[index] - speed)
        } else {
            if (target - brightness[index] < speed)
                brightness.put(index, target)
            else brightness.put(index, brightness[index] + speed)
        }
    }
    fun update() {
        for (i in 0 until 88) {
            if (RenderState.selection.type == 1 && RenderState.selection.objectIndex == i)
                approach(i, 1f)
            else if (RenderState.appSettings.displayFlags.get("onlyShowCenterSte") == false || RenderState.camera.distanceToEye(ConstellationCatalog.positions, i * 3) < .3)
                approach(i, .6f)
                else approach(i, 0f)
        }
    }
}
