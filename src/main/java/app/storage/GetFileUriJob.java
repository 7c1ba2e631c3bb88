/*
 * Coroutine body that copies a file into the manager's attachments directory under its own name
 * and returns a content Uri for the copy from FileProvider. The directory is created first, a
 * target whose canonical path leaves it is rejected with a SecurityException, and an existing copy
 * with the same name is overwritten. Exceptions from the copy or FileProvider are rethrown
 * unchanged.
 */
package app.storage;

import androidx.core.content.FileProvider;

import kotlin.io.FilesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import java.io.File;

public final class GetFileUriJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStore manager;
    public final File file;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GetFileUriJob(this.manager, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GetFileUriJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            FileStore store = this.manager;
            // The directory must exist before the copy; the false that mkdirs returns for an
            // already existing directory is ignored.
            store.attachmentsDir.mkdirs();
            File directory = store.attachmentsDir;
            // Only the name is kept, so any source directory structure is flattened into the
            // attachments directory.
            String name = this.file.getName();
            File target = new File(directory, name);
            if (directory != null && !StringsKt.startsWith(target.getCanonicalPath(), directory.getCanonicalPath(), false)) {
                throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + directory + ", child = " + name + ")");
            }
            FilesKt.copyTo(this.file, target, true, 8192);
            // The Uri uses the store's provider authority, so the target must sit under a path
            // that provider exposes, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(store.context, store.fileProviderAuthority, target);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public GetFileUriJob(FileStore manager, File file, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.file = file;
    }

}
