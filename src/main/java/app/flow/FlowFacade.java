/*
 * Exposes a mutable state flow as a plain flow by delegating to FlowWrapperFactory.toFlow.
 */
package app.flow;

public abstract class FlowFacade {
    public static final Flow flow(MutableStateFlow mutableStateFlow) {
        return FlowWrapperFactory.toFlow(mutableStateFlow);
    }
}
