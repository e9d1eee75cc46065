/*
 * Holds a public Slot array that getSlots returns directly; the array stays null until it is
 * assigned.
 */
package app.slots;

public abstract class SlotArrayHolder {
    public Slot[] slots;

    public final Slot[] getSlots() {
        return this.slots;
    }
}
