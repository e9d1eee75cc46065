/*
 * Adds no members beyond those it inherits from Slot.
 */
package app.flow;

import app.slots.Slot;

public abstract class StateFlowSlot extends Slot {
}
