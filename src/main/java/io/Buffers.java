package io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.io.ByteStreamsKt;

public final class Buffers {
    private Buffers() {
    }

    /** Reads the stream to its end and closes it; the bytes come back in a buffer at position 0. */
    public static ByteBuffer readFully(InputStream stream) throws IOException {
        try (InputStream input = stream) {
            return ByteBuffer.wrap(ByteStreamsKt.readBytes(input));
        }
    }
}
