package app.flow;

/**
 * Marker for a flow; MutableStateFlow and ContextualFlow are its kinds.
 */
public interface Flow {
}
