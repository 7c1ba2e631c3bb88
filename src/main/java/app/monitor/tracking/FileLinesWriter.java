/*
 * Coroutine body that writes each string in a list to a file as its own line, in UTF-8, replacing
 * what the file held. create copies the file and list into a fresh instance bound to a new
 * continuation, and invoke runs that copy's invokeSuspend straight away. invokeSuspend does all
 * the work in one step, with no point where it suspends. The stream is wrapped by Sentry's file
 * instrumentation, buffered at 8192 chars, and closed whether the loop finishes or throws.
 */
package app.monitor.tracking;

import app.dispatch6.ResultUtils;
import io.sentry.instrumentation.file.SentryFileOutputStream;
import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileLinesWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final List lines;

    public FileLinesWriter(File file, ArrayList arrayList, Continuation person) {
        super(2, person);
        this.file = file;
        this.lines = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation person) {
        // The constructor only ever stores an ArrayList in lines, so this cast back to ArrayList
        // holds.
        return new FileLinesWriter(this.file, (ArrayList) this.lines, person);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileLinesWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultUtils.throwOnFailure(obj);
            Charset charset = Charsets.UTF_8;
            File file = this.file;
            // A plain FileOutputStream opens without append, so any earlier content of the file is
            // truncated before the first line is written.
            FileOutputStream fileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, charset);
            PrintWriter writer = new PrintWriter(new BufferedWriter(outputStreamWriter, 8192));
            List list = this.lines;
            try {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // PrintWriter does not throw IOException from println; a failed write sets its
                    // error flag and the loop carries on.
                    writer.println((String) it.next());
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the writer and attaches any close failure to e as
                    // suppressed, so the loop's own exception is the one that propagates.
                    CloseableKt.closeFinally(writer, e);
                }
            }
            // On the normal path this close flushes the buffer; without it, up to 8192 buffered
            // chars would never reach the file.
            CloseableKt.closeFinally(writer, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions, such as the FileNotFoundException from opening the stream, leave
            // unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
