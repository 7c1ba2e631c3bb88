/*
 * Splits a media timeline into timed segments and passes each to a SegmentConsumer. emitSegment
 * makes one segment for one index, lasting until the next index starts. emitRange walks from a
 * seek position to the end of the timeline. For an inclusive position it then wraps round to the
 * earlier indices, splitting the run that holds the seek time at that time.
 */
package app.util3;

import app.consumer.SegmentConsumer;
import app.media.MediaTimeline;
import app.media.SeekPosition;
import app.media.TimelineSegment;
import java.util.List;

/**
 * Media timeline routines of BytesUtil, a copy of media3 LegacySubtitleUtil (subtitle cues split
 * into timed segments) merged in by R8, moved out of BytesUtil unchanged. Nothing in the app calls them.
 */
public abstract class LibraryBytesUtil {
    /**
     * Nothing is emitted when no segments are active at index n, or when the gap to the next start
     * is not positive; e.g. starts 100 and 250 give a segment at 100 lasting 150. The last index
     * throws unless its list is empty.
     */
    public static void emitSegment(final MediaTimeline mediaTimeline, final int n, final SegmentConsumer segmentConsumer) {
        final long startTimeOf = mediaTimeline.startTimeOf(n);
        final List segmentsAt = mediaTimeline.segmentsAt(startTimeOf);
        if (segmentsAt.isEmpty()) {
            return;
        }
        if (n == mediaTimeline.count() - 1) {
            throw new IllegalStateException();
        }
        long n2 = mediaTimeline.startTimeOf(n + 1) - mediaTimeline.startTimeOf(n);
        if (n2 > 0L) {
            segmentConsumer.accept(new TimelineSegment(segmentsAt, startTimeOf, n2));
        }
    }

    // Emits the segments from the seek position onward, then the earlier ones when the position is inclusive.
    public static void emitRange(final MediaTimeline mediaTimeline, final SeekPosition seekPosition, final SegmentConsumer segmentConsumer) {
        final long timeUs = seekPosition.timeUs;
        int j = 0;
        int indexOf;
        // The sentinel time starts at index 0 and never splits off a leading piece.
        if (timeUs == -9223372036854775807L) {
            indexOf = 0;
        } else {
            indexOf = mediaTimeline.indexOf(timeUs);
            // A -1 from indexOf is treated as past every index, so the forward loop emits nothing.
            if (indexOf == -1) {
                indexOf = mediaTimeline.count();
            }
            // An index starting exactly at the seek time is emitted whole instead of being
            // skipped.
            if (indexOf > 0 && mediaTimeline.startTimeOf(indexOf - 1) == timeUs) {
                --indexOf;
            }
        }
        int n;
        if (timeUs != -9223372036854775807L && indexOf < mediaTimeline.count()) {
            final List segmentsAt = mediaTimeline.segmentsAt(timeUs);
            final long startTimeOf = mediaTimeline.startTimeOf(indexOf);
            if (!segmentsAt.isEmpty()) {
                final long timeUs2 = seekPosition.timeUs;
                if (timeUs2 < startTimeOf) {
                    // The active run is cut at the seek time; its part after the seek time is sent
                    // first, and n = 1 records that the cut was made.
                    segmentConsumer.accept(new TimelineSegment(segmentsAt, timeUs2, startTimeOf - timeUs2));
                    n = 1;
                } else {
                    n = 0;
                }
            } else {
                n = 0;
            }
        } else {
            n = 0;
        }
        for (int i = indexOf; i < mediaTimeline.count(); ++i) {
            emitSegment(mediaTimeline, i, segmentConsumer);
        }
        if (seekPosition.inclusive) {
            // After a cut, the index holding the seek time is left out of the loop and sent below
            // as its part before the seek time; e.g. an index starting at 100 with seek 150
            // becomes a piece at 100 lasting 50.
            if (n != 0) {
                --indexOf;
            }
            for (; j < indexOf; ++j) {
                emitSegment(mediaTimeline, j, segmentConsumer);
            }
            if (n != 0) {
                segmentConsumer.accept(new TimelineSegment(mediaTimeline.segmentsAt(timeUs), mediaTimeline.startTimeOf(indexOf), timeUs - mediaTimeline.startTimeOf(indexOf)));
            }
        }
    }
}
