/*
 * Works as a one-argument suspend function that maps a DownloadState to a
 * MessageAttachmentDownload. create builds a new instance holding the same DateProvider and puts
 * the argument in L$0. invoke then runs invokeSuspend on that copy, which returns without
 * suspending.
 */
package app.flow2;

import agenda.item.DateProvider;
import app.events.DownloadState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Turns each DownloadState into a MessageAttachmentDownload that shares the captured DateProvider.
 */
public final class MapSuspendLambda extends SuspendLambda implements Function2<DownloadState, Continuation<? super MessageAttachmentDownload>, Object> {
    public final DateProvider $dateProvider;
    public Object L$0;

    public MapSuspendLambda(DateProvider $dateProvider, Continuation $completion) {
        // Arity 2 counts the input value and the continuation.
        super(2, $completion);
        this.$dateProvider = $dateProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the mapping is built.
        ResultKt.throwOnFailure(obj);
        // Throws ClassCastException if the input is not a DownloadState.
        return new MessageAttachmentDownload(this.$dateProvider, (DownloadState) this.L$0);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MapSuspendLambda mapSuspendLambda = new MapSuspendLambda(this.$dateProvider, continuation);
        // The input sits on the new instance, not on this one, so two mappings in flight keep
        // separate values.
        mapSuspendLambda.L$0 = obj;
        return mapSuspendLambda;
    }

    @Override
    public final Object invoke(DownloadState storageRecord, Continuation<? super MessageAttachmentDownload> continuation) {
        return ((MapSuspendLambda) create(storageRecord, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
