package app.slots;

/**
 * Element type of SlotArrayHolder's slots.
 */
public abstract class Slot {
}
