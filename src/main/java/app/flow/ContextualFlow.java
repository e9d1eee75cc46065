/*
 * Pairs an upstream flow with a coroutine context, both held in public final fields that the
 * constructor sets.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

public final class ContextualFlow implements Flow {

    public final CoroutineContext context;

    public final Flow upstream;

    public ContextualFlow(Flow upstream, CoroutineContext context) {
        this.context = context;
        this.upstream = upstream;
    }
}
