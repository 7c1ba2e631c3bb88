/*
 * Runs FileLinesWriter as a blocking coroutine over a temporary file and checks that the file then
 * holds exactly the given lines, one per line.
 */
package app.monitor.tracking;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLinesWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesEachLineAndReplacesEarlierContent() throws Exception {
        File file = folder.newFile("session.txt");
        // Seeding old content makes the test fail if the writer appends instead of replacing the
        // file.
        Files.write(file.toPath(), "old content\n".getBytes(StandardCharsets.UTF_8));

        ArrayList<String> lines = new ArrayList<>(Arrays.asList("step 1", "step 2"));
        // The writer is handed to runBlocking as the coroutine body, so the write has finished
        // when this call returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FileLinesWriter(file, lines, null));

        assertEquals(Arrays.asList("step 1", "step 2"), Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }
}
