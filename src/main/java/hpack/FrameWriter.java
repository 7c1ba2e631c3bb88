/*
 * Declares the outgoing side of a framed connection as one interface: a connection preface,
 * settings and their acknowledgement, header blocks and data for a stream id, pings, window
 * updates, stream resets and go-away notices, plus a maximum frame size query. flush pushes
 * buffered output, and Closeable supplies close.
 */
package hpack;

import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public abstract interface FrameWriter extends Closeable {
	public abstract void ackSettings(Settings2 settings) throws IOException;

	public abstract void connectionPreface() throws IOException;

	public abstract void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

	public abstract void flush() throws IOException;

	public abstract void goAway(ErrorCode errorCode, byte[] debugData) throws IOException;

	public abstract void headers(boolean outFinished, int streamId, ArrayList headerBlock) throws IOException;

	public abstract int maxFrameSize();

	public abstract void ping(int payload1, int payload2, boolean ack) throws IOException;

	public abstract void rstStream(int streamId, ErrorCode errorCode) throws IOException;

	public abstract void settings(Settings2 settings) throws IOException;

	public abstract void windowUpdate(long windowSizeIncrement, int streamId) throws IOException;
}
