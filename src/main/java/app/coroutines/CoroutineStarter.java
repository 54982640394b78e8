package app.coroutines;

import Callbacks.CheckedChangeAction;

import kotlin.F_2;
import kotlin.coroutines.Continuation;
import kotlin.q_2;
import kotlin.r_2;

import kotlinx.coroutines.internal.j_2;

public final class CoroutineStarter {

    /**
     * Creates and resumes the coroutine for the block; on failure the completion
     * is resumed with the error, which is then rethrown.
     */
    public static final void startCoroutine(CheckedChangeAction block, kotlinx.coroutines.a_2 receiver,
            kotlinx.coroutines.a_2 completion) {

        try {
            Continuation continuation = kotlin.coroutines.intrinsics.b_2.c(
                    kotlin.coroutines.intrinsics.b_2.a(block, receiver, completion));

            int resultField = q_2.v;

            j_2.a(continuation, F_2.a, null);

        } catch (Throwable e) {
            int resultField = q_2.v;

            // If creating or starting the coroutine throws, the completion still receives the
            // failure as its result. The caller also gets the exception.
            completion.resumeWith(r_2.a(e));

            throw e;
        }
    }
}
