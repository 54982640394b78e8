/*
 * Starts a coroutine from Java code. A two-argument block gets its receiver and completion and is
 * wrapped by the interceptor of the completion's context. It is then resumed once with Unit
 * through a cancellable dispatch.
 */
package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStarter {

    /**
     * Creates and resumes the coroutine for the block; on failure the completion
     * is resumed with the error, which is then rethrown.
     */
    public static final void startCoroutine(Function2 block, AbstractCoroutine receiver,
            AbstractCoroutine completion) {

        try {
            // The raw continuation is wrapped here, so the first resume runs through the
            // dispatcher found in the completion's context.
            Continuation continuation = IntrinsicsKt.intercepted(
                    IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));

            Result.Companion resultField = Result.Companion;

            DispatchedContinuationKt.resumeCancellableWith(continuation, Unit.INSTANCE, null);

        } catch (Throwable e) {
            Result.Companion resultField = Result.Companion;

            // The try also covers creating the continuation, so an error raised there reaches
            // completion as a failed Result too.
            completion.resumeWith(ResultKt.createFailure(e));

            throw e;
        }
    }
}
