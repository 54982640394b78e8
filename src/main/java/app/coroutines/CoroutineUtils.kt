package app.coroutines

import kotlinx.coroutines.D0_2
import kotlinx.coroutines.internal.E_2
import kotlinx.coroutines.x_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs [block] on [receiver] in the current thread with this coroutine as its completion and
 * completes this coroutine with the outcome. Returns [COROUTINE_SUSPENDED] if the block suspended
 * or the coroutine still waits for its children, rethrows a failure, and otherwise returns the
 * unboxed final state.
 */
public fun E_2.undispatchedResult(receiver: E_2, block: suspend E_2.() -> Any?): Any? {
    var result: Any?
    try {
        // A suspend lambda with a receiver runs as a function of receiver and continuation;
        // passing this makes it the completion.
        result = (block as (E_2, E_2) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the failure lets it pass through Q like any other result.
        result = x_2(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = this.Q(result)
    if (state === D0_2.b) {
        return COROUTINE_SUSPENDED
    } else {
        if (state is x_2) {
            throw state.a
        }
        return D0_2.a(state)
    }
}
