/*
 * Runs a simulated clock where time = speed * system time + offset, kept between minTime and
 * maxTime. Pausing, speed changes, resets and seeks all work by adjusting offset. tick must be
 * called regularly; it recomputes the time and passes it to each listener.
 */
package app.engine

class SimulationClock {
    private var currentTime: Long = System.currentTimeMillis()
    private var lastTime: Long = System.currentTimeMillis()
    private var offset: Long = 0L
    private var speed: Int = 1
    private var running: Boolean = true
    private val listeners = ArrayList<(Long) -> Unit>()
    private val minTime: Long = -631152000000L
    private val maxTime: Long = 2524608000000L

    fun addListener(listener: (Long) -> Unit) {
        listeners.add(listener)
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
        // Keeps time continuous: with currentTime 1000, lastTime 500 and speed 3, offset becomes
        // -500, so a tick at 510 gives 3 * 510 - 500 = 1030.
        offset = currentTime - speed * lastTime
    }

    fun isRunning(): Boolean {
        return running
    }

    fun resetTime() {
        // Makes speed * lastTime + offset equal lastTime, which puts the clock back on system
        // time.
        offset = (1 - speed) * lastTime
        currentTime = lastTime
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun seekTo(ts: Long) {
        offset += ts - currentTime
    }

    fun getTime(): Long {
        return currentTime
    }

    fun tick() {
        val currentOsTime = System.currentTimeMillis()
        // The clock stays still while paused or when pinned at a bound
        if (running) {
            if (currentTime == maxTime && speed > 0 || currentTime == minTime && speed < 0) {
                offset -= speed * (currentOsTime - lastTime)
            }
        } else {
            offset -= speed * (currentOsTime - lastTime)
        }
        currentTime = speed * currentOsTime + offset
        lastTime = currentOsTime
        // Clamping also shifts offset by the excess, so later ticks continue from the bound
        // instead of jumping.
        if (currentTime > maxTime) {
            offset -= currentTime - maxTime
            currentTime = maxTime
        }
        if (currentTime < minTime) {
            offset += minTime - currentTime
            currentTime = minTime
        }
        for (listener in listeners) {
            listener.invoke(currentTime)
        }
    }
}
