/*
 * Gathers several unrelated handlers in one class: JPEG capture post-processing, Matroska element
 * parsing, a file cache directory with matching name rules, text-field selection gestures,
 * HTML-to-text visitors, a class-analysis lookup and a pager step. Each instance holds a tag in
 * kind and one untyped target, and each method casts target to the type it needs. A method
 * therefore only works on an instance built with a matching target, and a mismatch fails with
 * ClassCastException. The Matroska methods share the reader's fields as a state machine:
 * startElement resets state, parseIntegerElement fills track and timing fields, and
 * parseBlockElement uses them to split blocks into samples.
 */
package app.media2;

import app.dispatch.CallbackAdapter;

import app.dispatch2.SelectionType;
import app.dispatch2.ToStringHelper;
import app.dispatch2.SessionState;

import app.config.ConfigHolder;

import app.analyzer.Analyzer;
import app.analyzer.AnalysisResult;
import app.analyzer.impl.AnalyzerNode;

import app.classid.ClassId;
import app.classid.ClassIdPath;

import app.detection.MouthDetection;
import app.detection.LoadCallback;

import app.dispatch4.DispatchHost;
import app.dispatch4.ErrorPayload;

import app.mapping.Mapper;
import app.mapping.Resolver;
import app.mapping.ResultWrapper;

import app.rx.Transform;

import app.reactive.Wrapped;

import app.dom.Node;
import app.dom.Element;
import app.dom.TextNode;
import app.dom.DataNode;
import app.dom.visit.NodeVisitor;
import app.dom.escape.Escaper;

import app.collect.Document;
import app.collect.DomNode;
import app.collect.NodeCollector;

import app.lifecycle.Disposable;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.nav.NextClickListener;
import app.util.OngoingBadgesBinding;

import app.callback.Callback;

import app.ui.common.EditorState;

import app.textfield.TextFieldValue;

import androidx.compose.ui.text.TextRange;

import app.focus.FocusHandle;

import app.quirk.DeviceQuirkRegistry;

import app.codec.EncodeException;

import app.capture.ImageRequest;
import app.image.ProcessedImage;

import app.format.ExifReader;
import app.format.StatementBindingHelper;
import app.format.Rects;

import app.stream.StreamReader;

import app.util3.ImageLoader;

import app.scan.ui3.IntHasher;

import app.scheduling.ContextHolder;

import app.extractor.ExtractorInput;
import app.extractor.SeekMap;
import app.extractor.CodecPrivateData;

import app.extractor.matroska.MatroskaReader;
import app.extractor.matroska.TrackBuilder;
import app.extractor.matroska.VarintReader;

import app.extractor.util.ParsableBytes;
import app.extractor.util.ParsableLongArray;
import app.extractor.util.ExtractorUtil;

import app.pipeline.PipelineBody;
import app.pipeline.ColorMapper;

import app.parser.FormatException;
import app.parser.ContainerException;
import app.parser.DrmException;
import app.parser.TrackException;
import app.parser.SeekException;
import app.parser.EndOfStreamException;

import app.io.ByteSink;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Size;
import android.util.SparseArray;
import android.view.inputmethod.InputContentInfo;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Library code (CameraX JPEG capture and quirks, ExoPlayer Matroska parsing, Lottie network cache,
 * Compose text selection, jsoup text visitors, Rx mapping, kotlin-reflect) that R8 had merged into
 * app.media2.TaskHandler, moved out of it unchanged. The app's callbacks stay in TaskHandler.
 */
public class LibraryTaskHandler implements Analyzer, Mapper, Resolver, NodeVisitor, Disposable, NextClickListener {
    /**
     * Tag set by the constructor. onFailure and onSuccess switch on it, and the int constructor
     * also uses it to choose the target.
     */
    public final int kind;
    /**
     * The single collaborator for whichever role this instance plays. Its runtime type must match
     * the cast in the method being called.
     */
    public final Object target;

    /**
     * Kind 27 gets an empty HashMap as target. Any other value gets the large-JPEG quirk entry
     * from the device registry, and findJpegEndOffset treats a null entry as no quirk.
     */
    public LibraryTaskHandler(int i) {
        this.kind = i;
        switch (i) {
            case 27:
                this.target = new HashMap<>();
                break;
            default:
                this.target = (LargeJpegImageQuirk) DeviceQuirkRegistry.quirks.get(LargeJpegImageQuirk.class);
                break;
        }
    }

    /**
     * Kind 12 wraps the host in a CallbackAdapter. extractJpeg reads the incorrect-metadata quirk
     * from that adapter's own target.
     */
    public LibraryTaskHandler(DispatchHost host) {
        this.kind = 12;
        this.target = new CallbackAdapter(host);
    }

    /**
     * Kind 2. The cast fails at construction unless obj is an InputContentInfo, which
     * requestPermission2 later uses.
     */
    public LibraryTaskHandler(Object obj) {
        this.kind = 2;
        this.target = (InputContentInfo) obj;
    }

    /**
     * Builds a cache file name from a key. Non-word characters are stripped, and a key still over
     * the limit is replaced by its 32-character MD5 hex digest, or cut to the limit if MD5 is
     * unavailable. The temp flag prefixes the extension with ".temp", which gives a separate name
     * for a file still being written.
     */
    public static String cacheFileName(String str, CacheFormat cacheFormat, boolean z) {
        String str2;
        int i = 0;
        if (z) {
            str2 = IntHasher.concat(".temp", cacheFormat.extension);
        } else {
            str2 = cacheFormat.extension;
        }
        // \W+ removes everything except letters, digits and underscore, so a key like "a/b?c"
        // becomes "abc".
        String replaceAll = str.replaceAll("\\W+", "");
        // The limit shrinks by the extension length so that key plus extension stays within 242
        // characters. With a five-character extension, a key of up to 237 characters is kept as it
        // is.
        int length = 242 - str2.length();
        if (replaceAll.length() > length) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(replaceAll.getBytes());
                StringBuilder sb = new StringBuilder();
                while (i < digest.length) {
                    // For a byte argument, %02x formats a negative value as its unsigned form, so
                    // each byte always gives exactly two hex digits, for example -1 gives "ff".
                    sb.append(String.format("%02x", digest[i]));
                    i++;
                }
                replaceAll = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                replaceAll = replaceAll.substring(0, length);
            }
        }
        return StatementBindingHelper.join("lottie_cache_", replaceAll, str2);
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Encodes only the crop region of the captured image to JPEG at the requested quality and
     * rotation, then reads Exif again from the encoded bytes so the metadata belongs to the new
     * image. Encoding and Exif failures are both rethrown as MouthDetection with the cause
     * attached.
     */
    public static ProcessedImage encodeYuvToJpeg(ImageRequest imageRequest) throws MouthDetection {
        ProcessedImage processedImage = imageRequest.image;
        LoadCallback source = (LoadCallback) processedImage.data;
        Rect rect = processedImage.cropRect;
        byte[] bArr;
        try {
            bArr = ImageLoader.encodeToJpeg(source, rect, imageRequest.quality, processedImage.rotation);
        } catch (EncodeException e) {
            throw new MouthDetection("Failed to encode the image to JPEG.", e);
        }
        ExifReader exif;
        try {
            exif = new ExifReader(new StreamReader(new ByteArrayInputStream(bArr)));
        } catch (IOException e2) {
            throw new MouthDetection("Failed to extract Exif from YUV-generated JPEG", e2);
        }
        // The output holds only the cropped pixels, so its size is the crop size and its crop rect
        // becomes the whole image. A crop of (100,50)-(740,530) gives a 640x480 size and a crop of
        // (0,0)-(640,480).
        Size size = new Size(rect.width(), rect.height());
        Rect rect2 = new Rect(0, 0, rect.width(), rect.height());
        RectF rotate = Rects.DEFAULT;
        // The copy of the transform is shifted by the crop origin so that points that mapped into
        // the full frame now map into the cropped output. The source image's transform is not
        // modified.
        Matrix matrix = new Matrix(processedImage.transform);
        matrix.postTranslate((float) (-rect.left), (float) (-rect.top));
        // 256 is the same format value that processImage sends to extractJpeg, so an encoded
        // result carries the same format tag as a JPEG that arrived already encoded.
        return new ProcessedImage(bArr, exif, 256, size, rect2, processedImage.rotation, matrix, processedImage.payload);
    }

    /**
     * Routes by the source image's format: 35 goes through encodeYuvToJpeg, 256 and 4101 go
     * through extractJpeg, and anything else throws IllegalArgumentException. The source is closed
     * exactly once on every path, including when encoding or the format check throws, and the
     * throwable is rethrown unchanged.
     */
    public Object processImage(Object obj) throws Exception {
        ImageRequest imageRequest = (ImageRequest) obj;
        ProcessedImage m = imageRequest.image;
        ProcessedImage processedImage;
        try {
            int format = m.format;
            if (format == 35) {
                processedImage = encodeYuvToJpeg(imageRequest);
            } else if (format == 256 || format == 4101) {
                processedImage = extractJpeg(imageRequest, format);
            } else {
                throw new IllegalArgumentException("Unexpected format: " + format);
            }
        } catch (Throwable th) {
            ((LoadCallback) m.data).close();
            throw th;
        }
        ((LoadCallback) m.data).close();
        return processedImage;
    }

    /**
     * Handles one binary Matroska element by id. For block ids 161 and 163 it runs a state machine
     * on readState: state 0 reads the track number varint, state 1 reads the timecode, flags and
     * lace sizes, and state 2 reads the samples. Other ids copy raw bytes into the current track
     * or the reader, and an unlisted id throws a malformed-container error.
     */
    public void parseBlockElement(int id, int contentSize, ExtractorInput input) throws PipelineBody, FormatException, ContainerException, DrmException, TrackException, SeekException, EndOfStreamException, EOFException {
        MatroskaReader matroskaReader = (MatroskaReader) this.target;
        SparseArray tracks = matroskaReader.tracks;
        // Index in blockBuffer of the first lace size byte, after two timecode bytes, the flags
        // byte and the frame-count byte.
        int bufferPosition = 4;
        if (id == 161 || id == 163) {
            ParsableBytes blockBuffer = matroskaReader.blockBuffer;
            if (matroskaReader.readState == 0) {
                VarintReader varintReader = matroskaReader.varintReader;
                // The track number varint is read by varintReader and not into blockBuffer, so
                // blockBuffer index 0 is the first byte after it. The varint's length is kept so
                // it can be subtracted from contentSize later.
                matroskaReader.blockTrackNumber = (int) varintReader.readVarint(input, false, true, 8);
                matroskaReader.blockHeaderSize = varintReader.length;
                // Marks the block duration as unset until parseIntegerElement assigns it from its
                // own element.
                matroskaReader.blockDurationUs = -9223372036854775807L;
                matroskaReader.readState = 1;
                blockBuffer.reset(0);
            }
            TrackBuilder builder = (TrackBuilder) tracks.get(matroskaReader.blockTrackNumber);
            // No track is registered for this number. The rest of the block, which is contentSize
            // minus the varint already consumed, is skipped, and the state returns to 0 for the
            // next block.
            if (builder == null) {
                input.skipFully(contentSize - matroskaReader.blockHeaderSize);
                matroskaReader.readState = 0;
                return;
            }
            // getClass() here only forces a NullPointerException when the track has no output.
            builder.output.getClass();
            if (matroskaReader.readState == 1) {
                // Collects the two timecode bytes at indexes 0-1 and the flags byte at index 2.
                matroskaReader.ensureBuffer(input, 3);
                // Bits 1-2 of the flags byte select the lacing mode.
                int lacing = (blockBuffer.data[2] & 6) >> 1;
                // No lacing means one frame that fills the block after the varint and the three
                // header bytes. For example, contentSize 500 with a 1-byte varint gives a 496-byte
                // frame.
                if (lacing == 0) {
                    matroskaReader.blockFrameCount = 1;
                    // laceSizes is reused across blocks and only grows, to the larger of double
                    // its length or the frames needed. Entries past blockFrameCount may therefore
                    // still hold values from earlier blocks.
                    int[] sizes = matroskaReader.laceSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    matroskaReader.laceSizes = sizes;
                    sizes[0] = contentSize - matroskaReader.blockHeaderSize - 3;
                } else {
                    matroskaReader.ensureBuffer(input, 4);
                    // The count byte stores the frame count minus one, so 0 means one frame and
                    // 255 means 256 frames.
                    int frameCount = (blockBuffer.data[3] & 0xff) + 1;
                    matroskaReader.blockFrameCount = frameCount;
                    int[] sizes = matroskaReader.laceSizes;
                    if (sizes == null) {
                        sizes = new int[frameCount];
                    } else if (sizes.length < frameCount) {
                        sizes = new int[Math.max(sizes.length * 2, frameCount)];
                    }
                    matroskaReader.laceSizes = sizes;
                    // Fixed-size lacing splits the remaining bytes evenly. contentSize 305 with a
                    // 1-byte varint and 3 frames gives (305-1-4)/3 = 100 bytes each, and integer
                    // division drops any remainder.
                    if (lacing == 2) {
                        int totalSize = contentSize - matroskaReader.blockHeaderSize - 4;
                        int count = matroskaReader.blockFrameCount;
                        Arrays.fill(sizes, 0, count, totalSize / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                        int frame = 0;
                        int totalSize = 0;
                        int last;
                        while (true) {
                            last = matroskaReader.blockFrameCount - 1;
                            if (frame >= last) {
                                break;
                            }
                            // Each frame except the last sums its size bytes. The bytes 255, 255,
                            // 10 give 520, and bufferPosition moves past all three.
                            matroskaReader.laceSizes[frame] = 0;
                            while (true) {
                                int next = bufferPosition + 1;
                                matroskaReader.ensureBuffer(input, next);
                                int byteValue = blockBuffer.data[bufferPosition] & 0xff;
                                int size = matroskaReader.laceSizes[frame] += byteValue;
                                bufferPosition = next;
                                if (byteValue != 255) {
                                    totalSize += size;
                                    frame++;
                                    break;
                                }
                            }
                        }
                        // The last frame takes whatever the block has left after the varint, the
                        // header and lace bytes, and the earlier frames.
                        matroskaReader.laceSizes[last] = contentSize - matroskaReader.blockHeaderSize - bufferPosition - totalSize;
                    } else if (lacing == 3) {
                        // EBML lacing: varint sizes, later ones stored as signed differences.
                        int frame = 0;
                        int totalSize = 0;
                        int last;
                        while (true) {
                            last = matroskaReader.blockFrameCount - 1;
                            if (frame >= last) {
                                break;
                            }
                            matroskaReader.laceSizes[frame] = 0;
                            int next = bufferPosition + 1;
                            matroskaReader.ensureBuffer(input, next);
                            // A zero first byte has no marker bit in any of its eight positions,
                            // so no varint can start there.
                            if (blockBuffer.data[bufferPosition] == 0) {
                                throw PipelineBody.forMalformedContainer(null, "No valid varint length mask found");
                            }
                            int lengthIndex = 0;
                            long j;
                            while (true) {
                                if (lengthIndex >= 8) {
                                    j = 0L;
                                    bufferPosition = next;
                                    break;
                                }
                                // The varint length is one plus the number of leading zero bits.
                                // The first set bit is the marker and is masked off the value.
                                int mask = 1 << 7 - lengthIndex;
                                if ((blockBuffer.data[bufferPosition] & mask) == 0) {
                                    lengthIndex++;
                                    continue;
                                }
                                int end = next + lengthIndex;
                                matroskaReader.ensureBuffer(input, end);
                                // Example: the bytes 0x40 0x05 have their marker 0x40 at
                                // lengthIndex 1, so the value is 0x00 followed by 0x05, which is
                                // 5.
                                j = blockBuffer.data[bufferPosition] & 0xff & ~mask;
                                for (; next < end; next++) {
                                    j = j << 8 | blockBuffer.data[next] & 0xff;
                                }
                                if (frame > 0) {
                                    // Sizes after the first are signed deltas stored with a bias.
                                    // A 1-byte 0xBF decodes to 63, and subtracting the bias of 63
                                    // gives 0, which means the same size as the previous frame.
                                    // For 2-byte varints the bias is 8191.
                                    j -= (1L << lengthIndex * 7 + 6) - 1L;
                                }
                                bufferPosition = end;
                                break;
                            }
                            // Deltas outside the int range are rejected before the cast below,
                            // because the cast would otherwise wrap them.
                            if (j < -2147483648L || j > 2147483647L) {
                                throw PipelineBody.forMalformedContainer(null, "EBML lacing sample size out of range.");
                            }
                            int size = (int) j;
                            int[] laceSizes = matroskaReader.laceSizes;
                            if (frame != 0) {
                                // The delta is added to the previous frame's size to give this
                                // frame's absolute size.
                                size += laceSizes[frame - 1];
                            }
                            laceSizes[frame] = size;
                            totalSize += size;
                            frame++;
                        }
                        // Same remainder rule as Xiph lacing, using the position reached after the
                        // varint sizes.
                        matroskaReader.laceSizes[last] = contentSize - matroskaReader.blockHeaderSize - bufferPosition - totalSize;
                    } else {
                        throw PipelineBody.forMalformedContainer(null, "Unexpected lacing value: " + lacing);
                    }
                }
                byte[] bArr6 = blockBuffer.data;
                // Byte 0 keeps its sign when shifted, which makes the timecode a signed 16-bit
                // offset from the cluster. The bytes 0xFF 0xFE give -2.
                int relativeTimecode = bArr6[1] & 0xff | bArr6[0] << 8;
                long clusterTimeUs = matroskaReader.clusterTimeUs;
                // The offset is relative to clusterTimeUs, which parseIntegerElement sets from the
                // cluster timecode, and it is converted with the reader's time scale.
                matroskaReader.blockTimeUs = matroskaReader.scaleTime(relativeTimecode) + clusterTimeUs;
                // A value of 1 marks a keyframe. That holds for every track of type 2, and
                // otherwise only for id 163 with the top bit of the flags byte set, so id 161
                // blocks on other track types are marked as non-keyframes.
                matroskaReader.blockKeyframe = builder.type != 2 && (id != 163 || (blockBuffer.data[2] & 0x80) != 128) ? 0 : 1;
                matroskaReader.readState = 2;
                matroskaReader.sampleIndex = 0;
            }
            // Id 163 reads and commits every frame at once, then resets to state 0. Each frame's
            // time adds sampleIndex times the track's default duration, converted from nanoseconds
            // to microseconds. For example, frame 2 with a 20,000,000 ns duration adds 40,000 us.
            if (id == 163) {
                while (true) {
                    int i16 = matroskaReader.sampleIndex;
                    if (i16 >= matroskaReader.blockFrameCount) {
                        break;
                    }
                    int readSampleData = matroskaReader.readSampleData(input, builder, matroskaReader.laceSizes[i16], false);
                    long blockTimeUs = matroskaReader.blockTimeUs;
                    matroskaReader.commitSample(builder, matroskaReader.sampleIndex * builder.defaultDurationNs / 1000 + blockTimeUs, matroskaReader.blockKeyframe, readSampleData, 0);
                    matroskaReader.sampleIndex++;
                }
                matroskaReader.readState = 0;
                return;
            }
            // Id 161 only reads the frames, replacing each lace size with the value readSampleData
            // returns. It leaves readState at 2, so a following id 165 element can still look up
            // this block's track.
            while (true) {
                int i17 = matroskaReader.sampleIndex;
                if (i17 >= matroskaReader.blockFrameCount) {
                    return;
                }
                int[] iArr3 = matroskaReader.laceSizes;
                iArr3[i17] = matroskaReader.readSampleData(input, builder, iArr3[i17], true);
                matroskaReader.sampleIndex++;
            }
        } else if (id == 165) {
            // Acts only while a block is in state 2. In any other state this branch does not
            // consume the element's bytes.
            if (matroskaReader.readState == 2) {
                TrackBuilder builder = (TrackBuilder) tracks.get(matroskaReader.blockTrackNumber);
                // The payload is kept only for VP9 tracks when additionalMode equals 4, and it is
                // skipped in every other case.
                if (matroskaReader.additionalMode == 4 && "V_VP9".equals(builder.codecId)) {
                    ParsableBytes parsableBytes2 = matroskaReader.vp9Buffer;
                    parsableBytes2.reset(contentSize);
                    input.readFully(parsableBytes2.data, 0, contentSize, false);
                } else {
                    input.skipFully(contentSize);
                }
            }
        } else if (id == 16877) {
            matroskaReader.requireTrack(id);
            TrackBuilder track = matroskaReader.currentTrack;
            int i = track.codecType;
            // Bytes are stored only for the two codecType values listed. Tracks with any other
            // codecType skip them.
            if (i != 1685485123 && i != 1685480259) {
                input.skipFully(contentSize);
            } else {
                input.readFully(track.strippedBytes = new byte[contentSize], 0, contentSize, false);
            }
        } else if (id == 16981) {
            matroskaReader.requireTrack(id);
            input.readFully(matroskaReader.currentTrack.contentCompressionData = new byte[contentSize], 0, contentSize, false);
        } else if (id == 18402) {
            // The data is read before requireTrack, so the stream is consumed even if requireTrack
            // then throws.
            byte[] bArr3 = new byte[contentSize];
            input.readFully(bArr3, 0, contentSize, false);
            matroskaReader.requireTrack(id);
            matroskaReader.currentTrack.encryptionData = new CodecPrivateData(1, 0, 0, bArr3);
        } else if (id == 21419) {
            // At most four ID bytes fit the scratch layout used below.
            if (contentSize < 0 || contentSize > 4) {
                throw PipelineBody.forMalformedContainer(null, "SeekID size " + contentSize + " not supported");
            }
            ParsableBytes parsableBytes = matroskaReader.scratch;
            Arrays.fill(parsableBytes.data, (byte) 0);
            // The ID bytes are written right-aligned within the first four zeroed bytes, so a
            // shorter ID is padded with leading zeros before it is read back from position 0.
            input.readFully(parsableBytes.data, 4 - contentSize, contentSize, false);
            parsableBytes.setPosition(0);
            matroskaReader.seekPositionId = (int) parsableBytes.readLong();
        } else if (id == 25506) {
            matroskaReader.requireTrack(id);
            input.readFully(matroskaReader.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize, false);
        } else if (id == 30322) {
            matroskaReader.requireTrack(id);
            input.readFully(matroskaReader.currentTrack.projectionData = new byte[contentSize], 0, contentSize, false);
        } else {
            throw PipelineBody.forMalformedContainer(null, "Unexpected id: " + id);
        }
    }

    /**
     * Looks up a finished cache file for the key by trying the JSON, ZIP and GZIP names in that
     * order, and returns the first that exists, or null. Only non-temp names are checked, so a
     * file still under the temp name from writeCacheFile is not found here.
     */
    public File cacheFileForName(String str) {
        File file = new File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getNetworkCacheDir(), cacheFileName(str, CacheFormat.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    /**
     * Turns the target's mode into an index. Index 0 gives 443, index 1 gives 80, and any other
     * index throws AssertionError naming the mode.
     */
    public int getPort() {
        int i = ((ConfigHolder) this.target).mode;
        int i2 = IntHasher.toIndex(i);
        if (i2 == 0) {
            return 443;
        }
        if (i2 == 1) {
            return 80;
        }
        throw new AssertionError(ToStringHelper.toName(i).concat(" not handled"));
    }

    /**
     * Returns how many bytes of a JPEG to keep. Without the quirk the whole array counts, and the
     * same happens when none of the triggers holds. The triggers are a brand and model on the
     * quirk's list, the quirk's e() check, or data over 10,000,000 bytes, and any one of them is
     * enough once the quirk is present.
     */
    public int findJpegEndOffset(byte[] bytes) {
        if (this.target != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.e()
                || bytes.length > 10000000)) {
            int segmentLength;
            int end;
            // Walk the JPEG segments up to the start-of-scan marker, then look for the end-of-image marker.
            for (int offset = 2; offset + 4 <= bytes.length; offset += segmentLength + 2) {
                byte marker = bytes[offset];
                // A segment must start with 0xFF. Any other byte ends the walk, and the full
                // length is returned.
                if (marker != -1) {
                    break;
                }
                int position = offset + 2;
                // The big-endian length after the two marker bytes counts itself but not the
                // marker, which is why the loop steps by length + 2. A segment at offset 2 with
                // length 16 puts the next marker at offset 20.
                segmentLength = (bytes[position] & 0xff) << 8 | bytes[offset + 3] & 0xff;
                if (marker == -1 && bytes[offset + 1] == -38) {
                    while (true) {
                        // end points just past the end-of-image marker, so the returned length
                        // includes the marker. If the scan runs off the array, the full length is
                        // returned instead.
                        end = position + 2;
                        if (end > bytes.length) {
                            end = -1;
                            break;
                        }
                        if (bytes[position] == -1 && bytes[position + 1] == -39) {
                            break;
                        }
                        position++;
                    }
                    return end == -1 ? bytes.length : end;
                }
            }
            return bytes.length;
        }
        return bytes.length;
    }

    /**
     * Applies one unsigned-integer Matroska element by id. Values for the current track are stored
     * after requireTrack, and timing values are converted with scaleTime. Version and encoding
     * fields outside the single values accepted here throw a malformed-container error, and
     * unlisted ids are ignored.
     */
    public void parseIntegerElement(long value, int id) throws PipelineBody {
        MatroskaReader matroskaReader = (MatroskaReader) this.target;
        // Only forces a NullPointerException when the target is null.
        matroskaReader.getClass();
        if (id == 20529) {
            if (value != 0L) {
                throw PipelineBody.forMalformedContainer(null, "ContentEncodingOrder " + value + " not supported");
            }
        } else if (id == 20530) {
            if (value != 1L) {
                throw PipelineBody.forMalformedContainer(null, "ContentEncodingScope " + value + " not supported");
            }
        } else {
            switch (id) {
                case 131:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.type = (int) value;
                    break;
                case 136:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.isDefault = value == 1L;
                    break;
                case 155:
                    matroskaReader.blockDurationUs = matroskaReader.scaleTime(value);
                    break;
                case 159:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.channels = (int) value;
                    break;
                case 176:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.width = (int) value;
                    break;
                case 179:
                    matroskaReader.requireMaster(id);
                    // Cue times and cue positions go into two arrays that startElement creates
                    // fresh.
                    matroskaReader.cueTimes.add(matroskaReader.scaleTime(value));
                    break;
                case 186:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.height = (int) value;
                    break;
                case 215:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.trackNumber = (int) value;
                    break;
                case 231:
                    matroskaReader.clusterTimeUs = matroskaReader.scaleTime(value);
                    break;
                case 238:
                    matroskaReader.additionalMode = (int) value;
                    break;
                case 241:
                    // Only the first position of each cue point is kept. startElement clears
                    // cueRecorded when the next cue point begins.
                    if (!matroskaReader.cueRecorded) {
                        matroskaReader.requireMaster(id);
                        matroskaReader.cuePositions.add(value);
                        matroskaReader.cueRecorded = true;
                    }
                    break;
                case 251:
                    matroskaReader.hasReferenceBlock = true;
                    break;
                case 16871:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.codecType = (int) value;
                    break;
                case 16980:
                    if (value != 3L) {
                        throw PipelineBody.forMalformedContainer(null, "ContentCompAlgo " + value + " not supported");
                    }
                    break;
                case 17029:
                    if (value < 1L || value > 2L) {
                        throw PipelineBody.forMalformedContainer(null, "DocTypeReadVersion " + value + " not supported");
                    }
                    break;
                case 17143:
                    if (value != 1L) {
                        throw PipelineBody.forMalformedContainer(null, "EBMLReadVersion " + value + " not supported");
                    }
                    break;
                case 18401:
                    if (value != 5L) {
                        throw PipelineBody.forMalformedContainer(null, "ContentEncAlgo " + value + " not supported");
                    }
                    break;
                case 18408:
                    if (value != 1L) {
                        throw PipelineBody.forMalformedContainer(null, "AESSettingsCipherMode " + value + " not supported");
                    }
                    break;
                case 21420:
                    // Seek positions are stored relative to the segment, so the segment's offset
                    // is added to give an absolute stream position.
                    matroskaReader.seekPosition = value + matroskaReader.segmentOffset;
                    break;
                case 21432: {
                    int mode = (int) value;
                    matroskaReader.requireTrack(id);
                    // Only the file values 0, 1, 3 and 15 are mapped, and 1 and 3 are swapped to 2
                    // and 1. Any other value leaves the -1 default set by startElement.
                    if (mode == 0) {
                        matroskaReader.currentTrack.stereoMode = 0;
                    } else if (mode == 1) {
                        matroskaReader.currentTrack.stereoMode = 2;
                    } else if (mode == 3) {
                        matroskaReader.currentTrack.stereoMode = 1;
                    } else if (mode == 15) {
                        matroskaReader.currentTrack.stereoMode = 3;
                    }
                    break;
                }
                case 21680:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.displayWidth = (int) value;
                    break;
                case 21682:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.displayUnit = (int) value;
                    break;
                case 21690:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.displayHeight = (int) value;
                    break;
                case 21930:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.isForced = value == 1L;
                    break;
                case 21938: {
                    matroskaReader.requireTrack(id);
                    TrackBuilder w3 = matroskaReader.currentTrack;
                    w3.hasDisplay = true;
                    w3.bitsPerChannel = (int) value;
                    break;
                }
                case 21945: {
                    matroskaReader.requireTrack(id);
                    int range = (int) value;
                    // The values 1 and 2 are swapped when stored. Other values keep the -1
                    // default.
                    if (range == 1) {
                        matroskaReader.currentTrack.colorRange = 2;
                    } else if (range == 2) {
                        matroskaReader.currentTrack.colorRange = 1;
                    }
                    break;
                }
                case 21946: {
                    matroskaReader.requireTrack(id);
                    int transferFromCode = ColorMapper.transferFromCode((int) value);
                    // ColorMapper returns -1 for codes it does not map, and in that case the
                    // default stays.
                    if (transferFromCode != -1) {
                        matroskaReader.currentTrack.colorTransfer = transferFromCode;
                    }
                    break;
                }
                case 21947: {
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.hasDisplay = true;
                    int primariesFromCode = ColorMapper.primariesFromCode((int) value);
                    if (primariesFromCode != -1) {
                        matroskaReader.currentTrack.colorPrimaries = primariesFromCode;
                    }
                    break;
                }
                case 21948:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.maxCll = (int) value;
                    break;
                case 21949:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.maxFall = (int) value;
                    break;
                case 21998:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.maxBlockAddId = (int) value;
                    break;
                case 22186:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.codecDelayNs = value;
                    break;
                case 22203:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.seekPreRollNs = value;
                    break;
                case 25188:
                    matroskaReader.requireTrack(id);
                    matroskaReader.currentTrack.audioBitDepth = (int) value;
                    break;
                case 30114:
                    matroskaReader.blockDiscardPadding = value;
                    break;
                case 30321: {
                    matroskaReader.requireTrack(id);
                    int projection = (int) value;
                    // The values 0 to 3 are stored unchanged. Other values leave the -1 default.
                    if (projection == 0) {
                        matroskaReader.currentTrack.projectionType = 0;
                    } else if (projection == 1) {
                        matroskaReader.currentTrack.projectionType = 1;
                    } else if (projection == 2) {
                        matroskaReader.currentTrack.projectionType = 2;
                    } else if (projection == 3) {
                        matroskaReader.currentTrack.projectionType = 3;
                    }
                    break;
                }
                case 2352003:
                    matroskaReader.requireTrack(id);
                    // parseBlockElement multiplies this by the frame index to space laced frames
                    // in time.
                    matroskaReader.currentTrack.defaultDurationNs = (int) value;
                    break;
                case 2807729:
                    matroskaReader.timecodeScale = value;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Only kind 8 reacts to failure, by closing its target. Every other kind ignores the
        // failure.
        switch (this.kind) {
            case 8:
                ((LoadCallback) this.target).close();
                return;
            default:
                return;
        }
    }

    /**
     * Handles one drag step. With a focused, non-empty field and a live input connection, it
     * extends the selection to position and returns true; otherwise it returns false.
     */
    public boolean onDrag(long position, Callback callback) {
        EditorState editor = (EditorState) this.target;
        if (editor.isFocused() && editor.current().content.value.length() != 0) {
            SessionState session = editor.session;
            if (session != null && session.connection() != null) {
                applySelection(editor.current(), position, false, callback);
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is left to finish, because onDrag already applies the selection on every step.
     */
    public void onDragDone() {
    }

    /**
     * Starts a selection gesture under the same conditions as onDrag. It requests focus if a focus
     * handle exists, moves the cursor to position and clears the anchor to -1, refreshes, then
     * applies the selection with the start flag set.
     */
    public boolean onStart(long position, Callback callback) {
        EditorState editor = (EditorState) this.target;
        if (editor.isFocused() && editor.current().content.value.length() != 0) {
            SessionState session = editor.session;
            if (session != null && session.connection() != null) {
                FocusHandle focusHandle = editor.focusHandle;
                if (focusHandle != null) {
                    focusHandle.request();
                }
                editor.cursorPosition = position;
                editor.anchor = -1;
                editor.refresh(true);
                applySelection(editor.current(), editor.cursorPosition, true, callback);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cache subdirectory under the context's cache dir. A plain file that holds the
     * name is deleted first, and the directory is created if it is missing.
     */
    public File getNetworkCacheDir() {
        File file = new File(((ContextHolder) this.target).context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the whole first plane of a JPEG capture into a byte array. Without the quirk the copy
     * is used as it is. With the quirk, segments are walked from offset 2: if the start-of-scan
     * marker is reached, the bytes from 0 up to the buffer's limit are kept. Otherwise the array
     * is searched from index 2 for a later start-of-image marker and cut from there, and if none
     * is found the full copy stays.
     */
    public ProcessedImage extractJpeg(ImageRequest imageRequest, int i) {
        ProcessedImage m = imageRequest.image;
        LoadCallback source = (LoadCallback) m.data;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) ((CallbackAdapter) this.target).target;
        int start = 0;
        byte[] bArr;
        if (quirk != null) {
            // The copy is sized by capacity, not limit, and rewind makes the read start at index
            // 0.
            ByteBuffer buffer = source.planes()[0].buffer();
            int capacity = buffer.capacity();
            bArr = new byte[capacity];
            buffer.rewind();
            buffer.get(bArr);
            int searchPosition = 2;
            int offset = 2;
            while (true) {
                byte marker;
                if (offset + 4 <= capacity && (marker = bArr[offset]) == -1) {
                    if (marker != -1 || bArr[offset + 1] != -38) {
                        offset += ((bArr[offset + 2] & 0xff) << 8 | bArr[offset + 3] & 0xff) + 2;
                        continue;
                    }
                } else {
                    // The start-of-scan marker was not reachable: look for a later start-of-image marker.
                    while (true) {
                        int next = searchPosition + 1;
                        if (next > capacity) {
                            start = -1;
                            break;
                        }
                        if (bArr[searchPosition] == -1 && bArr[next] == -40) {
                            start = searchPosition;
                            break;
                        }
                        searchPosition = next;
                    }
                    if (start == -1) {
                        break;
                    }
                }
                bArr = Arrays.copyOfRange(bArr, start, buffer.limit());
                break;
            }
        } else {
            ByteBuffer buffer2 = source.planes()[0].buffer();
            bArr = new byte[buffer2.capacity()];
            buffer2.rewind();
            buffer2.get(bArr);
        }
        ExifReader exif = m.exif;
        // A source that arrives as JPEG must already carry Exif. A missing Exif throws
        // NullPointerException here.
        Objects.requireNonNull(exif);
        Matrix transform = m.transform;
        ErrorPayload payload = m.payload;
        Size size = m.size;
        Rect cropRect = m.cropRect;
        int rotation = m.rotation;
        // All metadata comes from the source image, and the output keeps the format value the
        // caller passed in.
        return new ProcessedImage(bArr, exif, i, size, cropRect, rotation, transform, payload);
    }

    @Override
    public Wrapped apply(Object obj) {
        return ResultWrapper.wrap(((Transform) this.target).apply(obj));
    }

    public void requestPermission2() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 8 ignores success. Every other kind needs a Runnable target and runs it, so any
        // other target type throws ClassCastException here.
        switch (this.kind) {
            case 8:
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }

    /**
     * Runs when a Matroska master element opens, to reset or prepare the reader state that its
     * children fill. It first requires an extractor output to be set.
     */
    public void startElement(long contentPosition, long contentSize, int id) throws PipelineBody {
        MatroskaReader matroskaReader = (MatroskaReader) this.target;
        ExtractorUtil.requireOutput(matroskaReader.extractorOutput);
        switch (id) {
            case 160:
                // Clears per-block values so they do not carry over from the previous block.
                matroskaReader.hasReferenceBlock = false;
                matroskaReader.blockDiscardPadding = 0L;
                break;
            case 174: {
                // Fresh track where -1 means unset for the dimension, color and projection fields.
                // Fixed defaults include one channel, 8000 Hz, the default flag on and language
                // "eng". parseIntegerElement overwrites these as child elements arrive.
                TrackBuilder track = new TrackBuilder();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasDisplay = false;
                track.colorPrimaries = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxCll = 1000;
                track.maxFall = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channels = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.isDefault = true;
                track.language = "eng";
                matroskaReader.currentTrack = track;
                break;
            }
            case 187:
                matroskaReader.cueRecorded = false;
                break;
            case 19899:
                // Both seek fields start at -1 until the entry's child elements set them.
                matroskaReader.seekPositionId = -1;
                matroskaReader.seekPosition = -1L;
                break;
            case 20533:
                matroskaReader.requireTrack(id);
                matroskaReader.currentTrack.hasContentEncoding = true;
                break;
            case 21968:
                matroskaReader.requireTrack(id);
                matroskaReader.currentTrack.hasDisplay = true;
                break;
            case 408125543: {
                long segmentOffset = matroskaReader.segmentOffset;
                // A second segment start is accepted only at the same offset already recorded. A
                // value of -1 means no segment has been recorded yet.
                if (segmentOffset != -1L && segmentOffset != contentPosition) {
                    throw PipelineBody.forMalformedContainer(null, "Multiple Segment elements not supported");
                }
                matroskaReader.segmentOffset = contentPosition;
                matroskaReader.segmentSize = contentSize;
                break;
            }
            case 475249515:
                matroskaReader.cueTimes = new ParsableLongArray();
                matroskaReader.cuePositions = new ParsableLongArray();
                break;
            case 524531317:
                // Publishes a seek map with the known duration once, at the first such element. A
                // live stream with a known cues position sets deferredOutput instead.
                if (!matroskaReader.hasOutput) {
                    if (matroskaReader.isLive && matroskaReader.cuesPosition != -1L) {
                        matroskaReader.deferredOutput = true;
                    } else {
                        matroskaReader.extractorOutput.seekMap(new SeekMap(matroskaReader.durationUs));
                        matroskaReader.hasOutput = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Computes the new selection through EditorState. The editor shows a cursor when the resulting
     * range is collapsed and a selection otherwise.
     */
    public void applySelection(TextFieldValue value, long position, boolean isStartOfSelection, Callback callback) {
        SelectionType type = TextRange.isCollapsed(EditorState.computeSelection((EditorState) this.target, value, position, isStartOfSelection, false, callback, false)) ? SelectionType.Cursor : SelectionType.Selection;
        ((EditorState) this.target).setSelectionType(type);
    }

    /**
     * Copies the stream into the temp-named cache file in 1 KB chunks and returns that file. The
     * sink is closed before the input stream, and the input stream is closed even when opening or
     * writing the file throws.
     */
    public File writeCacheFile(String str, InputStream inputStream, CacheFormat cacheFormat) throws IOException {
        String cacheFileName = cacheFileName(str, cacheFormat, true);
        File file = new File(getNetworkCacheDir(), cacheFileName);
        try {
            OutputStream sink = ByteSink.wrapOutput(new FileOutputStream(file), file);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    sink.write(bArr, 0, read);
                }
                sink.flush();
            } finally {
                sink.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public void appendSpace(Node node, int depth) {
        // An inline element whose parent is a text node or a non-block element gets one separating
        // space, unless the buffer already ends with whitespace.
        if (node instanceof Element) {
            Element element = (Element) node;
            Node parent = node.parent();
            if (element.tag.isInline && (parent instanceof TextNode || parent instanceof Element && !((Element) parent).tag.isBlock)) {
                StringBuilder sb = (StringBuilder) this.target;
                if (!TextNode.endsWithSpace(sb)) {
                    sb.append(' ');
                }
            }
        }
    }

    @Override
    public AnalysisResult analyze(ClassId classId) {
        ClassIdPath path = classId.getPath();
        ArrayList<DomNode> list = new ArrayList<>();
        NodeCollector.collect((Document) this.target, path, list);
        for (DomNode node : list) {
            if (node instanceof AnalyzerNode) {
                AnalysisResult analyze = ((AnalyzerNode) node).analyzer.analyze(classId);
                if (analyze != null) {
                    return analyze;
                }
            }
        }
        return null;
    }

    @Override
    public void appendNode(Node node, int depth) {
        // Ordinary text goes through Escaper with a flag that says whether the buffer already ends
        // in whitespace. Text under a preformatted element, or from a DataNode, is copied
        // verbatim.
        StringBuilder sb = (StringBuilder) this.target;
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            String text = textNode.text();
            if (!Element.isPreformattedElement(textNode.parentElement) && !(textNode instanceof DataNode)) {
                Escaper.escape(text, sb, TextNode.endsWithSpace(sb));
            } else {
                sb.append(text);
            }
        } else if (node instanceof Element) {
            Element element = (Element) node;
            // An inline element or a br gets a separating space only after earlier text that does
            // not already end in whitespace, so the output never starts with a space or doubles
            // one here.
            if (sb.length() > 0 && (element.tag.isInline || element.hasTagName("br")) && !TextNode.endsWithSpace(sb)) {
                sb.append(' ');
            }
        }
    }

    /**
     * ViewPager2's accessibility page-forward action (the library's own code, merged in by R8 and
     * moved here from TaskHandler unchanged).
     */
    @Override
    public boolean onNextClick(View currentView) {
        // The next index is taken from the view passed in, while the move is applied to the pager
        // held by the binding.
        int next = ((ViewPager2) currentView).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((OngoingBadgesBinding) this.target).pager;
        // The pager moves only while user input is enabled. The click is reported as handled either
        // way.
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(next, true);
        }
        return true;
    }
}
