/*
 * Gathers many unrelated callbacks behind one object: a key-code remapper for text editing, a
 * completer resolver, camera future callbacks, image plane accessors, a multimap over ValueMap, a
 * pager page command, a bottom-sheet window-insets listener, a stream-to-file encoder, a builder
 * whose steps change nothing, and a service provider. Each constructor fixes kind and, for most,
 * the target. After that, the methods never look at kind again. target is the only state:
 * putValue, removeValuesOf and removeValue change the ValueMap it points to in place,
 * attachCompleter writes into the ListFuture it holds, and onApplyWindowInsets swaps the callback
 * stored on its bottom sheet.
 */
package app.dispatch;

import accessibility.PageCommand;

import android.media.Image;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.e1_2;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.viewpager2.widget.ViewPager2;

import binding.ContextBinder;

import camera.ClosableImage;

import androidx.core.util.Preconditions;

import clients.ServiceClient;

import collections.Maps;
import collections.ValueMap;
import collections.ValueSet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import completion.FutureCallback;
import completion.ResultFuture;

import config.CameraSettings;

import declarations.FunctionDeclaration;

import descriptors.Declaration;
import descriptors.DescriptorBuilder;
import descriptors.Owner;
import descriptors.Receiver;

import encoders.Encoder;
import encoders.Options;

import filters.Filter;

import functions.Function1;

import futures.ListFuture;
import sizes.ResultCallback;

import app.dispatch2.KeyRemapper;
import input.MappedKeys;
import input.ShortcutDetector;

import insets.InsetsListener;
import insets.InsetsSnapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import keyevents.KeyEvents;
import keyevents.KeyMatcher;
import keyevents.KeyPress;

import keymap.Keys;

import view2.ViewListener;

import modules.ServiceModule;

import names.FqNameUnsafe;

import pools.ArrayPool;

import quirks.CaptureStage;
import quirks.Quirks;

import ranges.Range;

import services.BoundService;

import sheets.BottomSheet;
import sheets.InsetsCallback;

import storage.CapacityHolder;

import support.StreamWrapper;

import tables.IndexTable;

import types.ValueType;

import widgets.EditTextHelper;
import widgets.PagerAccessibility;

/**
 * The members of app.dispatch.CallbackAdapter that are library internals merged in by R8
 * (kotlin-reflect descriptor copy builder, Compose key mapping, CallbackToFutureAdapter resolver,
 * CameraX future callbacks, quirks and image planes, emoji2 EditText helper, ViewPager2
 * accessibility, window insets, Glide encoder, a multimap), moved out of it unchanged.
 * One adapter serving many callback interfaces. The type of target depends on the constructor and
 * kind, and each method casts it to the type it needs, so calling a method that doesn't match the
 * construction throws ClassCastException.
 */
public final class LibraryCallbackAdapter implements KeyRemapper, ResultCallback, PageCommand, InsetsListener, e1_2, Provider, ViewListener, DescriptorBuilder, FutureCallback, Encoder {
    /**
     * Set once by each constructor. Apart from the switch in the byte-marker constructor, no
     * method here branches on it.
     */
    public final int kind;
    /**
     * Public and not final, so it can be replaced after construction. Every method reads it at
     * call time rather than caching it.
     */
    public Object target;

    /**
     * The byte marker only selects this overload. Kinds 1, 26 and 29 create their own target; any
     * other kind leaves target null until it is assigned from outside.
     */
    public LibraryCallbackAdapter(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 1:
                {
                    // Kind 1 shares the ShortcutDetector singleton rather than making a new
                    // object, so every such adapter points at the same detector.
                    ShortcutDetector detector = ShortcutDetector.INSTANCE;
                    this.target = detector;
                    return;
                }
            case 26:
                // Kind 26 starts from an IndexTable built with 7, and kind 29 starts from a new
                // map from Maps.newMap.
                this.target = new IndexTable(7);
                return;
            case 29:
                this.target = Maps.newMap();
                return;
            default:
                return;
        }
    }

    private final void ignoreIndex(int index) {
    }

    private final void ignorePosition(int position) {
    }

    @Override
    public Declaration build() {
        // Together with the with* and set* steps below, which ignore their arguments and return
        // this, any builder chain leaves target untouched and ends here with target returned as a
        // FunctionDeclaration.
        return (FunctionDeclaration) this.target;
    }

    @Override
    public Object get() {
        ServiceModule module = (ServiceModule) this.target;
        // Each call builds a new BoundService from the module's client and binder, so two calls
        // never return the same instance.
        return new BoundService((ServiceClient) module.client, (ContextBinder) module.binder);
    }

    @Override
    public DescriptorBuilder reset() {
        return this;
    }

    @Override
    public DescriptorBuilder withCount(int count) {
        return this;
    }

    @Override
    public DescriptorBuilder withDescriptor(Receiver descriptor) {
        return this;
    }

    @Override
    public DescriptorBuilder withFilter(Filter filter) {
        return this;
    }

    @Override
    public DescriptorBuilder withHeader() {
        return this;
    }

    @Override
    public DescriptorBuilder withIndex(int index) {
        return this;
    }

    @Override
    public DescriptorBuilder withItems(List list) {
        return this;
    }

    @Override
    public DescriptorBuilder withLayout() {
        return this;
    }

    @Override
    public DescriptorBuilder withMode() {
        return this;
    }

    @Override
    public DescriptorBuilder withName(FqNameUnsafe unsafe) {
        return this;
    }

    @Override
    public DescriptorBuilder withOptions() {
        return this;
    }

    @Override
    public DescriptorBuilder withOwner(Owner owner) {
        return this;
    }

    @Override
    public DescriptorBuilder withRange(Range range) {
        return this;
    }

    @Override
    public DescriptorBuilder withSelf() {
        return this;
    }

    /**
     * General constructor: target is stored as given, with no check on its type or on null.
     */
    public LibraryCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public DescriptorBuilder setItemValue(ValueType item) {
        return this;
    }

    /**
     * The CameraSettings argument is not kept; only the capture stage becomes target, under kind
     * 28.
     */
    public LibraryCallbackAdapter(CaptureStage captureStage, CameraSettings settings) {
        this.kind = 28;
        this.target = captureStage;
    }

    public LibraryCallbackAdapter(Quirks quirks) {
        this.kind = 24;
        // target is whatever quirks.get returns for IncorrectJpegMetadataQuirk, cast to that type.
        this.target = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }

    public LibraryCallbackAdapter(EditText editText) {
        this.kind = 21;
        Preconditions.checkNotNull("editText cannot be null", editText);
        // The EditText is wrapped in a new EditTextHelper, and that helper, not the EditText,
        // becomes target.
        this.target = new EditTextHelper(editText);
    }

    public LibraryCallbackAdapter(int capacity) {
        this.kind = 16;
        this.target = new CapacityHolder(capacity);
    }

    @Override
    public DescriptorBuilder withDefaults() {
        return this;
    }

    @Override
    public int remapKeyCode(KeyEvent keyEvent) {
        // target must be a Function1 that takes a KeyPress and returns a Boolean. It is the only
        // test for the shortcut state and is asked twice, each time with a new KeyPress.
        KeyPress press = new KeyPress(keyEvent);
        Function1 isShortcut = (Function1) this.target;
        boolean shortcut = (Boolean) isShortcut.invoke(press);
        int command = 0;
        // Shortcut together with Shift skips to the tail of the method; every other case runs
        // through the branches below. Example: with the predicate true and Shift up, the key C or
        // Insert returns 17.
        if (!shortcut || !keyEvent.isShiftPressed()) {
            boolean shortcutPressed = (Boolean) isShortcut.invoke(new KeyPress(keyEvent));
            if (shortcutPressed) {
                // In shortcut mode the key comes from KeyEvents.getKey; the other branches read
                // Keys.fromKeyCode on the raw key code instead.
                long key = KeyEvents.getKey(keyEvent);
                if (KeyMatcher.matches(key, MappedKeys.keyC) || KeyMatcher.matches(key, MappedKeys.insert)) {
                    return 17;
                }
                // A match on V skips this block and reaches the shared return of 18 at the end, so
                // shortcut+V ends where Paste and Shift+Insert end.
                if (!KeyMatcher.matches(key, MappedKeys.keyV)) {
                    if (KeyMatcher.matches(key, MappedKeys.keyX)) {
                        return 19;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.keyA)) {
                        return 26;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.keyY)) {
                        return 47;
                    }
                    // Z yields 46 only in this branch. Any key not listed keeps command at 0 and
                    // returns 0.
                    if (KeyMatcher.matches(key, MappedKeys.keyZ)) {
                        command = 46;
                    }
                    return command;
                }
            } else {
                // Without the shortcut, Ctrl returns 0 whatever the key, before Shift or the key
                // itself is looked at.
                if (keyEvent.isCtrlPressed()) {
                    return command;
                }
                // Shift with navigation keys gives its own set of codes. For example, Shift+Left
                // returns 27 where plain Left returns 1. Shift+Insert falls through to 18, and any
                // other key returns 0.
                if (keyEvent.isShiftPressed()) {
                    long key = Keys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyMatcher.matches(key, MappedKeys.directionLeft)) {
                        return 27;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionRight)) {
                        return 28;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionUp)) {
                        return 29;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionDown)) {
                        return 30;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.pageUp)) {
                        return 31;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.pageDown)) {
                        return 32;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.moveHome)) {
                        return 39;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.moveEnd)) {
                        return 40;
                    }
                    if (!KeyMatcher.matches(key, MappedKeys.insert)) {
                        return command;
                    }
                } else {
                    // With no modifier, each navigation and editing key has its own code: Enter
                    // 44, Backspace 20, Delete 21.
                    long key = Keys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyMatcher.matches(key, MappedKeys.directionLeft)) {
                        return 1;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionRight)) {
                        return 2;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionUp)) {
                        return 11;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.directionDown)) {
                        return 12;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.pageUp)) {
                        return 13;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.pageDown)) {
                        return 14;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.moveHome)) {
                        return 7;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.moveEnd)) {
                        return 8;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.enter)) {
                        return 44;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.backspace)) {
                        return 20;
                    }
                    if (KeyMatcher.matches(key, MappedKeys.delete)) {
                        return 21;
                    }
                    // Cut and Copy return the same codes as shortcut+X and shortcut+C (19 and 17),
                    // and Tab gives 45.
                    if (!KeyMatcher.matches(key, MappedKeys.paste)) {
                        if (KeyMatcher.matches(key, MappedKeys.cut)) {
                            return 19;
                        }
                        if (KeyMatcher.matches(key, MappedKeys.copy)) {
                            return 17;
                        }
                        if (KeyMatcher.matches(key, MappedKeys.tab)) {
                            command = 45;
                        }
                        return command;
                    }
                }
            }
            // Every branch that reaches this point maps to the same command.
            return 18;
        }
        // Shortcut together with Shift: only Z is mapped.
        if (!KeyMatcher.matches(Keys.fromKeyCode(keyEvent.getKeyCode()), MappedKeys.keyZ)) {
            // Any key other than Z returns 0 here. Z returns 47, the same code shortcut+Y gives
            // without Shift.
            return command;
        }
        return 47;
    }

    @Override
    public Object attachCompleter(ResultFuture resultFuture) {
        ListFuture listFuture = (ListFuture) this.target;
        Preconditions.checkState("The result can only set once!", listFuture.completer == null);
        listFuture.completer = resultFuture;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void onSuccess(Object result) {
    }

    /**
     * A failed future closes the ClosableImage held as target; onSuccess does nothing, so on
     * success the image stays open.
     */
    @Override
    public void onFailure(Throwable th) {
        ((ClosableImage) this.target).close();
    }

    @Override
    public void onProgress(int i) {
        int current = this.kind;
    }

    /**
     * The three plane getters pass each call to the Image.Plane in target and cache nothing.
     */
    public ByteBuffer getBuffer2() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    /**
     * Multimap insert: a key's first value is stored bare, and a second value that is a different
     * reference turns the slot into a ValueSet holding both. Later values are added to that set.
     * Example: put(k,a) stores a; put(k,a) again keeps a; put(k,b) stores a set of a and b.
     */
    public void putValue(Object key, Object value) {
        ValueMap map = (ValueMap) this.target;
        // findIndex gives a negative number for a missing key, and its complement is the free slot
        // to write into. Example: -4 means slot 3.
        int index = map.findIndex(key);
        boolean absent = index < 0;
        Object existing;
        if (absent) {
            existing = null;
        } else {
            existing = map.values[index];
        }
        // The same reference put twice leaves a bare value as it is, so no one-item set is made.
        if (existing != null) {
            if (existing instanceof ValueSet) {
                ((ValueSet) existing).add(value);
                value = existing;
            } else if (existing != value) {
                ValueSet set = new ValueSet();
                set.add(existing);
                set.add(value);
                value = set;
            } else {
                value = existing;
            }
        }
        if (absent) {
            int slot = ~index;
            map.keys[slot] = key;
            map.values[slot] = value;
        } else {
            map.values[index] = value;
        }
    }

    /**
     * Removes value from every key: each set loses it, and a key is dropped when its set becomes
     * empty or when its bare value is this very reference.
     */
    public void removeValuesOf(Object value) {
        ValueMap map = (ValueMap) this.target;
        long[] metadata = map.metadata;
        int lastIndex = metadata.length - 2;
        // A metadata array shorter than two words has no group to scan, so the method returns at
        // once.
        if (lastIndex < 0) {
            return;
        }
        int group = 0;
        while (true) {
            long slots = metadata[group];
            // Skip groups in which no slot is occupied.
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                // count is 8 for every group before lastIndex and 7 for the last one. Example:
                // with lastIndex 2, group 1 gives ~(-1) = 0 and 0 >>> 31 = 0, so count is 8; group
                // 2 gives ~0 = -1 and -1 >>> 31 = 1, so count is 7.
                int count = 8 - (~(group - lastIndex) >>> 31);
                for (int slot = 0; slot < count; slot++) {
                    // Each byte of slots is one slot's tag, and a tag below 128 marks an occupied
                    // slot. The shift by 8 at the end of the loop brings the next tag into the low
                    // byte.
                    if ((0xffL & slots) < 128L) {
                        // The slot index is the group times 8 plus the position. Example: group 2,
                        // slot 5 gives index 21.
                        int index = (group << 3) + slot;
                        Object stored = map.values[index];
                        boolean empty;
                        if (stored instanceof ValueSet) {
                            ValueSet set = (ValueSet) stored;
                            set.remove(value);
                            empty = set.isEmpty();
                        } else {
                            // A bare value is removed only when it is the same reference; an equal
                            // but distinct object stays.
                            empty = stored == value;
                        }
                        if (empty) {
                            map.removeValueAt(index);
                        }
                    }
                    slots >>= 8;
                }
                // A group with fewer than 8 slots is the last one, so the scan stops after it.
                if (count != 8) {
                    return;
                }
            }
            if (group == lastIndex) {
                return;
            }
            group++;
        }
    }

    /**
     * Unlike removeValuesOf, this touches one key and compares a bare value with equals. It
     * returns false when the key is absent or no value matched.
     */
    public boolean removeValue(Object key, Object value) {
        ValueMap map = (ValueMap) this.target;
        Object stored = map.get(key);
        boolean removed = false;
        if (stored == null) {
            return false;
        }
        if (stored instanceof ValueSet) {
            ValueSet set = (ValueSet) stored;
            boolean result = set.remove(value);
            // The key is dropped only when this removal emptied its set, so a set that still has
            // members keeps its key.
            if (result && set.isEmpty()) {
                map.remove(key);
            }
            return result;
        }
        if (stored.equals(value)) {
            map.remove(key);
            removed = true;
        }
        return removed;
    }

    @Override
    public boolean onPreviousPage(View carouselRecycler) {
        // The item index comes from the view passed in, one before its current item. The move goes
        // to the pager held by the PagerAccessibility target, and only while its K0 flag is set;
        // true is returned either way.
        int item = ((ViewPager2) carouselRecycler).getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) ((PagerAccessibility) this.target).pager;
        if (pager.K0) {
            pager.b(item, true);
        }
        return true;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        // Swaps the sheet's insets callback. The old one is taken off behavior.W, and a new one
        // built for the container and these insets is stored and given the window. It is added to
        // W only if absent, so W holds a single callback of this sheet.
        BottomSheet bottomSheet = (BottomSheet) this.target;
        InsetsCallback callback = bottomSheet.insetsCallback;
        if (callback != null) {
            bottomSheet.behavior.W.remove(callback);
        }
        InsetsCallback newCallback = new InsetsCallback(bottomSheet.container, insets);
        bottomSheet.insetsCallback = newCallback;
        newCallback.setWindow(bottomSheet.getWindow());
        BottomSheetBehavior bottomSheetBehavior = bottomSheet.behavior;
        InsetsCallback current = bottomSheet.insetsCallback;
        ArrayList arr = bottomSheetBehavior.W;
        if (!arr.contains(current)) {
            arr.add(current);
        }
        // The insets are handed back unchanged, so the views after this listener see the same
        // values.
        return insets;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream data = (InputStream) obj;
        ArrayPool byteArrayPool = (ArrayPool) this.target;
        // The copy buffer comes from the ArrayPool target at 65536 bytes and is put back on every
        // path, so the pool gets it back even on failure.
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean written;
        try {
            try {
                outputStream = StreamWrapper.wrap(new FileOutputStream(file), file);
                while (true) {
                    // read returns -1 at end of stream, and each chunk is written with its actual
                    // length, so a short last read writes only the bytes it filled.
                    int read = data.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // Closing inside the try makes a failing close count as a failed write; the close
                // after the try ignores its own exception.
                outputStream.close();
                written = true;
            } catch (IOException e) {
                // An IOException during the copy is logged at debug level when that level is
                // loggable, and encode returns false.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                written = false;
            }
        } catch (Throwable th) {
            // Anything other than an IOException closes the stream quietly and returns the buffer
            // before it is rethrown.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.put(buffer);
            throw th;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        byteArrayPool.put(buffer);
        return written;
    }
}
