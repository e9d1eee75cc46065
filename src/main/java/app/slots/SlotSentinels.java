/*
 * Three named Symbol markers shared as constants; createStateFlow stores nullSentinel in place of
 * a null initial value.
 */
package app.slots;

import kotlinx.coroutines.internal.Symbol;

public abstract class SlotSentinels {

    public static final Symbol nullSentinel = new Symbol("NULL");

    public static final Symbol uninitializedSentinel = new Symbol("UNINITIALIZED");

    public static final Symbol doneSentinel = new Symbol("DONE");
}
