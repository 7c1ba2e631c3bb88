package avatar;

import Sf.D_2;

import app.util3.V2_2;

import app.dispatch6.ResultUtils;

import java.io.File;
import java.io.PrintWriter;

/**
 * Replaces the file's contents with text and returns once the writer has been passed to V2_2.b.
 */
public final class WriteTextFile
extends se.i_2
implements Ae.n_2 {
    public final File file;
    public final String text;

    public WriteTextFile(File file, String string, qe.e_2 continuation) {
        super(2, continuation);
        this.file = file;
        this.text = string;
    }

    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new WriteTextFile(this.file, this.text, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WriteTextFile)this.create((D_2)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultUtils.throwOnFailure(object);
            // PrintWriter(File) creates the file or truncates it to empty. A missing directory
            // throws FileNotFoundException, which propagates.
            PrintWriter writer = new PrintWriter(this.file);
            try {
                // PrintWriter does not throw on write errors. It records them for checkError.
                writer.print(this.text);
            }
            catch (Throwable throwable) {
                try {
                    throw throwable;
                }
                catch (Throwable rethrown) {
                    V2_2.b(writer, throwable);
                    throw rethrown;
                }
            }
            V2_2.b(writer, null);
            return le.z.a;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
