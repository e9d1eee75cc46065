/*
 * Holds a single value for a state flow, with atomic compare-and-set, and stores null as a
 * sentinel. The version counter is odd while an update pass is running. A concurrent setter that
 * finds it odd just adds 2 and returns, and the running pass keeps looping until the version stops
 * changing.
 */
package app.flow

import app.slots.Slot
import app.slots.SlotArrayHolder
import app.slots.SlotSentinels

internal class StateHolder(value: Any) : SlotArrayHolder(), MutableStateFlow {
    @Volatile
    private var _state: Any = value
    private var version = 0

    override fun getValue(): Any? {
        val state = _state
        // null is stored as SlotSentinels.nullSentinel, so reads map it back to null.
        return if (state === SlotSentinels.nullSentinel) null else state
    }

    /**
     * Passing null as expect makes this an unconditional set.
     */
    override fun setValue(value: Any?) { compareAndSetValue(null, value ?: SlotSentinels.nullSentinel) }

    override fun compareAndSet(expect: Any?, update: Any?): Boolean =
        compareAndSetValue(expect ?: SlotSentinels.nullSentinel, update ?: SlotSentinels.nullSentinel)

    private fun compareAndSetValue(expect: Any?, update: Any): Boolean {
        getSlots()
        var slots: Array<out Slot?>?
        var newVersion: Int
        synchronized(this) {
            val curState = _state
            // Comparison uses equals, not identity, so setting an equal value changes nothing and
            // still returns true.
            if (expect != null && curState != expect) return false
            if (curState == update) return true
            _state = update
            val curVersion = version
            if ((curVersion and 1) != 0) {
                version = curVersion + 2
                return true
            }
            newVersion = curVersion + 1
            version = newVersion
            slots = getSlots()
        }
        while (true) {
            // The slots are walked without any action on them
            slots?.forEach { }
            synchronized(this) {
                // If no other update arrived during the pass, the version moves to even and the
                // pass ends. Otherwise the pass takes the new version and slots and runs again.
                if (newVersion == version) {
                    version = newVersion + 1
                    return true
                }
                newVersion = version
                slots = getSlots()
            }
        }
    }
}
