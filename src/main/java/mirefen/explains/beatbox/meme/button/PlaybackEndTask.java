/*
 * A Kotlin suspend lambda written out as a state machine. create makes a fresh task carrying the
 * activity and duration, invoke runs that task, and invokeSuspend waits duration milliseconds,
 * then stops the activity's GIF animation. label records that the delay has started, so the
 * resumed call goes straight to the stop. Cancelling the job during the delay makes the resume
 * rethrow, so the stop never runs.
 */
package mirefen.explains.beatbox.meme.button;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/** The coroutine that playSound launches: waits for the clip to end, then stops the GIF. */
public final class PlaybackEndTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ActividadPrincipal activity;
    private final int duration;
    private int label;

    public PlaybackEndTask(ActividadPrincipal activity, int duration, Continuation<? super PlaybackEndTask> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.duration = duration;
    }

    public final Continuation create(Object value, Continuation<?> completion) {
        return new PlaybackEndTask(this.activity, this.duration, (Continuation) completion);
    }

    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((PlaybackEndTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // delay returns COROUTINE_SUSPENDED when it actually parks; the coroutine machinery
            // later calls invokeSuspend again with label 1.
            if (DelayKt.delay(this.duration, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        this.activity.animation.stop();
        return Unit.INSTANCE;
    }
}
