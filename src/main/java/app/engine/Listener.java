package app.engine;

/**
 * The listener RenderState holds; nothing calls a member of it.
 */
public class Listener {
}
