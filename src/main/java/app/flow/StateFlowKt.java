/*
 * Creates mutable state flows and applies read-modify-write updates to them through a
 * compareAndSet retry loop.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.functions.Function1;
import app.slots.SlotSentinels;

public abstract class StateFlowKt {

    public static final Symbol noneSentinel = new Symbol("NONE");

    public static final Symbol pendingSentinel = new Symbol("PENDING");

    public static final MutableStateFlow createStateFlow(Object value) {
        // Null is stored as SlotSentinels.nullSentinel, so the holder receives the sentinel rather
        // than null.
        if (value == null) {
            value = SlotSentinels.nullSentinel;
        }
        return new StateHolder(value);
    }

    public static final <T> void update(MutableStateFlow mutableStateFlow, Function1<Object, T> function) {
        // retry until the value was not changed concurrently
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The function runs once per attempt, so under contention it may run several times and
            // should have no side effects.
            if (mutableStateFlow.compareAndSet(value, function.invoke(value))) {
                return;
            }
        }
    }
}
