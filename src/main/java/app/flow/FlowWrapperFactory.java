/*
 * Wraps a mutable state flow in a ContextualFlow whose context is null.
 */
package app.flow;

public abstract class FlowWrapperFactory {

    public static final Flow toFlow(MutableStateFlow mutableStateFlow) {
        return new ContextualFlow(mutableStateFlow, null);
    }
}
