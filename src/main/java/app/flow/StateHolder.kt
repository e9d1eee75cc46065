package app.flow

import app.flow.c_2
import app.flow.h_2
import app.slots.a_2

internal class StateHolder(value: Any) : a_2<h_2>(), c_2<Any?> {
    @Volatile
    private var _state: Any = value
    private var version = 0

    override var value: Any?
        get() {
            val state = _state
            // null is stored as g0.c_2.a, so reads map it back to null.
            return if (state === g0.c_2.a) null else state
        }
        set(value) { compareAndSetValue(null, value ?: g0.c_2.a) }

    override fun a(expect: Any?, update: Any?): Boolean =
        compareAndSetValue(expect ?: g0.c_2.a, update ?: g0.c_2.a)

    private fun compareAndSetValue(expect: Any?, update: Any): Boolean {
        b()
        var slots: Array<h_2?>?
        var newVersion: Int
        synchronized(this) {
            val curState = _state
            // A null expect means an unconditional set.
            if (expect != null && curState != expect) return false
            // Setting an equal value succeeds without changing version.
            if (curState == update) return true
            _state = update
            val curVersion = version
            // An odd version means another caller is still looping below. Adding 2 keeps it odd
            // and makes that loop run once more, and this call returns at once.
            if ((curVersion and 1) != 0) {
                version = curVersion + 2
                return true
            }
            newVersion = curVersion + 1
            version = newVersion
            slots = b()
        }
        while (true) {
            // The slots are walked without any action on them
            slots?.forEach { }
            synchronized(this) {
                // Exits only when no update landed during the walk, leaving version even.
                if (newVersion == version) {
                    version = newVersion + 1
                    return true
                }
                newVersion = version
                slots = b()
            }
        }
    }
}
