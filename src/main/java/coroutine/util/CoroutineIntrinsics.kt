// Relies on internal declarations of the Kotlin standard library and kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Implicitly started coroutine without additional dispatch.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The probe returns the continuation that debug tooling can track, and the code below resumes
    // that one rather than completion.
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The coroutine's thread-context elements are installed while its first step runs on this
        // thread and restored in finally, even when it throws.
        val oldState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, cont)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }
    // A suspended coroutine resumes completion itself later.
    if (result === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    cont.resumeWith(Result.success(result as T))
}

/**
 * Starts [block] in this scope without dispatch and returns its result,
 * or [COROUTINE_SUSPENDED] when it suspends or still waits for children.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed completion state, so it goes through
        // makeCompletingOnce like a normal result.
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        // makeCompletingOnce returns COMPLETING_WAITING_CHILDREN while children are still active,
        // and the final state then arrives later.
        val state = makeCompletingOnce(result)
        if (state !== COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) throw state.cause
            return state.unboxState()
        }
    }
    return COROUTINE_SUSPENDED
}
