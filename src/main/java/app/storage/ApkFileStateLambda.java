package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The APK the update screen installs, on each change of its file: true when a downloaded
 * apk-to-install file is there (the update can be installed from the device), false otherwise.
 */
public final class ApkFileStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStore fileStore;

    public ApkFileStateLambda(FileStore fileStore, Continuation continuation) {
        super(2, continuation);
        this.fileStore = fileStore;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApkFileStateLambda(this.fileStore, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object change, Object continuation) {
        return ((ApkFileStateLambda) create(change, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.fileStore.apkToInstallFile.exists());
    }
}
