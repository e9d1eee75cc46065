// ScopeCoroutine is internal to kotlinx.coroutines, as in the code under test.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.util

import app.crash.handler.PreHandlerUncaughtHandler
import app.flow.ContextualFlow
import app.flow.FlowFacade
import app.flow.StateFlowKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library pieces app.flow, coroutine.util and app.crash.handler. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {

    @Test
    fun stateFlowHoldsNullUpdatesAndComparesBeforeSetting() {
        val flow = StateFlowKt.createStateFlow(null)
        assertNull(flow.value)
        // The lambda maps null to 0 and adds 1, so the value becomes 1.
        StateFlowKt.update(flow) { ((it as Int?) ?: 0) + 1 }
        assertEquals(1, flow.value)
        // The value is 1, not 5, so the swap fails and leaves 1 in place. The matching swap then
        // sets 2.
        assertFalse(flow.compareAndSet(5, 7))
        assertTrue(flow.compareAndSet(1, 2))
        assertEquals(2, flow.value)
        flow.value = null
        assertNull(flow.value)
        // The wrapper keeps the same flow object as upstream and carries no context.
        val wrapped = FlowFacade.flow(flow) as ContextualFlow
        assertSame(flow, wrapped.upstream)
        assertNull(wrapped.context)
    }

    @Test
    fun undispatchedStartRunsOnTheCallerUpToTheFirstSuspension() {
        var result: Result<Int>? = null
        // The completion only records the Result, so its state shows whether and how the coroutine
        // ended.
        val completion = Continuation<Int>(EmptyCoroutineContext) { result = it }
        var ranOn: Thread? = null
        var resumeLater: Continuation<Int>? = null
        val block: suspend String.() -> Int = { ranOn = Thread.currentThread(); length + suspendCoroutine<Int> { resumeLater = it } }
        // The block runs on the calling thread until suspendCoroutine. Until resumeLater is
        // called, no result exists; resuming with 10 then ends it with 3 + 10 = 13.
        block.startCoroutineUndispatched("abc", completion)
        assertSame(Thread.currentThread(), ranOn)
        assertNull(result)
        resumeLater!!.resume(10)
        assertEquals(13, result!!.getOrNull())

        val failing: suspend String.() -> Int = { throw IllegalStateException(this) }
        // An exception thrown before any suspension reaches the completion as a failure instead of
        // escaping to the caller.
        failing.startCoroutineUndispatched("boom", completion)
        assertEquals("boom", result!!.exceptionOrNull()!!.message)

        fun scope() = ScopeCoroutine(EmptyCoroutineContext, Continuation<Int>(EmptyCoroutineContext) {})
        // Without suspension, undispatched returns the block's value directly: 5 + 1 = 6. A block
        // that suspends returns the COROUTINE_SUSPENDED marker instead.
        assertEquals(6, scope().undispatched(5) { this + 1 })
        assertSame(COROUTINE_SUSPENDED, scope().undispatched(5) { suspendCoroutine<Int> {} })
        // Unlike startCoroutineUndispatched, undispatched throws the block's exception to the
        // caller.
        val thrown = assertThrows(IllegalStateException::class.java) { scope().undispatched("bad") { throw IllegalStateException(this) } }
        assertEquals("bad", thrown.message)
    }

    @Test
    fun crashHandlerTakesCoroutineFailuresAndPassesNoneOnOutsideApi26And27() {
        var escaped: Throwable? = null
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        // Captures anything the current thread would report as uncaught. The previous handler is
        // put back in finally even if an assertion fails.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> escaped = e }
        try {
            // Dispatchers.Unconfined runs the body at once on this thread, so the job has already
            // failed when launch returns.
            val job = CoroutineScope(PreHandlerUncaughtHandler() + Dispatchers.Unconfined).launch { throw IllegalStateException("crash") }
            assertTrue(job.isCancelled)
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        // Nothing reached the thread's handler, so PreHandlerUncaughtHandler took the failure
        // itself.
        assertNull(escaped)
    }
}
