/*
 * Single class that stands in for many media, path, metrics and layout interfaces, with the kind
 * field choosing behaviour where it matters. Subtitle support is spread over three methods:
 * isTextMimeType, createSubtitleDecoder and getTrackType all accept the same eight MIME strings,
 * so a true result from the first means the other two will not throw. Static helpers turn a File
 * or string into a FilePath and test whether a path names a .class file. Codec methods read the
 * platform MediaCodecList directly. Many interface methods have empty bodies or return constants.
 */
package app.media;

import files.DbStepCapture;
import files.FilePath;

import filesupport.Aligner;
import filesupport.PathSupport;

import subtitles.Billing;

import services.BusinessServices;

import consumers.ObjectConsumer;

import ttml.FragmentContainer;

import layout.ScanGalleryArgs;
import layout.AttachmentDetailFragment;

import settings.SettingsFragment;

import formats.BaseSetting;

import playback.StageContinuationA;
import playback.ParcelCreatorC;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.view.View;

import app.transform.BooleanBase;

import cache.FileCache;

import codecs.CodecList;

import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.firebase.messaging.u_2;

import camera.callbacks.DataSourceSetter;

import io.sentry.l1_2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import animation.MathTables;

import app.dialog.OpenHelperCallbacks;

import app.scan.ui3.IntHasher;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public final class MediaSupport implements ScanGalleryArgs, FileCache, Billing, BusinessServices, ObjectConsumer, SettingsFragment, playback.SettingsFragment, BooleanBase, CodecList, DataSourceSetter, app.tasks.BusinessServices {

    public static MediaSupport instance;

    /**
     * Only getMetricValue and toString read this; every other instance method behaves the same for
     * any kind.
     */
    public final int kind;

    public MediaSupport(int kind) {
        this.kind = kind;
    }


    /**
     * Creates the 91-entry table on first call and stores it in MathTables.sineTable, so later
     * calls return the same array. A freshly made table is all zeros; this method does not fill
     * it.
     */
    public static final float[] getSineTable() {
        float[] sineTable = MathTables.sineTable;
        if (sineTable == null) {
            sineTable = new float[91];
            MathTables.sineTable = sineTable;
        }
        return sineTable;
    }

    /**
     * Returns false only when the last path segment ends in ".class", compared case-insensitively.
     * For "dir/Foo.CLASS" the segment is "Foo.CLASS", the last six characters match, and the
     * result is false.
     */
    public static final boolean isNotClassFile(FilePath path) {
        FilePath root = Aligner.root;
        DbStepCapture dbStepCapture = path.bytes;
        // Looks for the last primary separator first; the alternate separator is tried only when
        // the primary one is absent.
        int index = dbStepCapture.lastIndexOf(-1234567890, PathSupport.SEPARATOR.data);
        if (index == -1) {
            dbStepCapture.getClass();
            index = dbStepCapture.lastIndexOf(-1234567890, PathSupport.ALT_SEPARATOR.data);
        }
        if (index != -1) {
            // Keeps only the bytes after the separator, which is the file name.
            dbStepCapture = DbStepCapture.substring(dbStepCapture, index + 1, 0, 2);
        } else if (path.volume() != null && dbStepCapture.size() == 2) {
            dbStepCapture = DbStepCapture.EMPTY;
        }
        String fileName = dbStepCapture.asString();
        int length = fileName.length();
        // For names shorter than six characters the start offset is negative, regionMatches
        // returns false, and the method reports true.
        return !fileName.regionMatches(true, length - 6, ".class", 0, ".class".length());
    }

    /**
     * Converts the file's toString() form into a buffer and parses it with PathSupport.toPath,
     * passing false; this matches fromPath below.
     */
    public static FilePath fromFile(File file) {
        String separator = FilePath.SEPARATOR;
        String string = file.toString();
        DbStepCapture pathSeparator = PathSupport.SEPARATOR;
        files.Billing billing = new files.Billing();
        billing.writeString(string);
        return PathSupport.toPath(billing, false);
    }

    public static FilePath fromPath(String str) {
        DbStepCapture pathSeparator = PathSupport.SEPARATOR;
        files.Billing billing = new files.Billing();
        billing.writeString(str);
        return PathSupport.toPath(billing, false);
    }

    /**
     * Each branch first reads Q2_2.Y or R3_2.Y and casts it, so a value of the wrong type fails
     * with ClassCastException before any flag is read. Kinds 24 and 26 return a Long, kind 28
     * returns a String, and kinds 25, 27 and any other kind return an int.
     */
    @Override
    public Object getMetricValue() {
        switch (this.kind) {
            case 24:
                ((S2_2) (T2_2) Q2_2.Y.get()).getClass();
                Long l = (Long) S2_2.a.a();
                l.getClass();
                return l;
            case 25:
                ((S2_2) (T2_2) Q2_2.Y.get()).getClass();
                // The narrowing cast keeps only the low 32 bits; for example 4294967297L becomes
                // 1.
                return (int) ((Long) S2_2.n.a()).longValue();
            case 26:
                ((S2_2) (T2_2) Q2_2.Y.get()).getClass();
                Long l2 = (Long) S2_2.g.a();
                l2.getClass();
                return l2;
            case 27:
                ((S2_2) (T2_2) Q2_2.Y.get()).getClass();
                return (int) ((Long) S2_2.V.a()).longValue();
            case 28:
                ((T3_2) (Q3_2) R3_2.Y.get()).getClass();
                return (String) T3_2.f.a();
            default:
                ((S2_2) (T2_2) Q2_2.Y.get()).getClass();
                return (int) ((Long) S2_2.q.a()).longValue();
        }
    }

    /**
     * Empty body: the object is dropped whatever the kind. release, clear, prepare, onStop and the
     * change callbacks below are empty in the same way.
     */
    @Override
    public void accept(Object obj) {
    }

    @Override
    public void release() {
    }

    /**
     * Valid indices run from 0 to getCodecCount() minus one; both methods query the same platform
     * list.
     */
    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public void clear() {
    }

    @Override
    public File getOutputFile(keys.Aligner aligner) {
        // Always null, so callers must handle the absence of an output file.
        return null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, AttachmentDetailFragment attachmentDetailFragment) {
        attachmentDetailFragment.bottom = windowInsets.bottom() + attachmentDetailFragment.bottom;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        boolean z = view.getLayoutDirection() == 1;
        int left = windowInsets.left();
        int right = windowInsets.right();
        int start = attachmentDetailFragment.start;
        attachmentDetailFragment.start = start + (z ? right : left);
        attachmentDetailFragment.end += z ? left : right;
        view.setPaddingRelative(attachmentDetailFragment.start, attachmentDetailFragment.top, attachmentDetailFragment.end, attachmentDetailFragment.bottom);
        return windowInsets;
    }

    @Override
    public void onTrackChanged(ParcelCreatorC parcelCreatorC) {
    }

    @Override
    public boolean isTextMimeType(BaseSetting baseSetting) {
        String str = baseSetting.mimeType;
        // Objects.equals makes a null mimeType give false rather than throw.
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public subtitles.SettingsFragment createSubtitleDecoder(BaseSetting baseSetting) {
        String str = baseSetting.mimeType;
        if (str != null) {
            List list = baseSetting.codecData;
            switch (str) {
                case "application/dvbsubs":
                    return new dvb.ParcelCreatorC(list);
                case "application/pgs":
                    return new u_2(5);
                case "application/x-mp4-vtt":
                    return new mp4vtt.Mp4VttSubtitleParser(0);
                case "text/vtt":
                    return new l1_2(8);
                case "application/x-quicktime-tx3g":
                    return new tx3g.Tx3gSubtitleParser(list);
                case "text/x-ssa":
                    return new ssa.SsaSubtitleParser(list);
                case "application/x-subrip":
                    return new subrip.SubripSubtitleParser();
                case "application/ttml+xml":
                    return new FragmentContainer();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(IntHasher.concat("Unsupported MIME type: ", str));
    }

    @Override
    public boolean isSecurePlaybackSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // The capabilities argument is ignored; only the feature "secure-playback" with
        // "video/avc" yields true.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setSource(MediaExtractor mediaExtractor, Object parcelFileDescriptor) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) parcelFileDescriptor).getFileDescriptor());
    }

    @Override
    public int getTrackType(BaseSetting baseSetting) {
        String str = baseSetting.mimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(IntHasher.concat("Unsupported MIME type: ", str));
    }

    @Override
    public void onSourceChanged(keys.Aligner aligner, OpenHelperCallbacks openHelperCallbacks) {
    }

    @Override
    public boolean isSecureDecoder(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public void onPlaybackStateChanged(StageContinuationA stageContinuationA) {
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public void onRenderChanged(pointer.PointerTarget pointerTarget) {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public boolean isReleased() {
        return false;
    }

    @Override
    public String toString() {
        // Kind 11 reports "EmptyConsumer"; every other kind falls back to Object.toString, the
        // class name plus a hash.
        switch (this.kind) {
            case 11:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object parcelFileDescriptor) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) parcelFileDescriptor).getFileDescriptor());
    }

}
