/*
 * Holds two ints and one Object payload. What they mean depends on the constructor used and on the
 * methods called afterwards. With a TransformManager payload it wraps a Filament transform
 * instance: it can create child transforms, reparent them and read their matrices. With a
 * ByteBuffer payload it writes bits at a cursor. With a Context payload it caches Google Play
 * services metadata. With a View payload it applies window insets, and with an ArrayList payload
 * it steps through frames. Each method casts data to the type it expects, so calling a method
 * meant for another role fails at the cast.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.filament.TransformManager;

import datasource.DataSource;
import datasource.DataSourceFactory;
import datasource.HttpDataSource;
import io.sentry.android.core.z;
import support.MatrixConverters;
import media.ValueSource;
import pairs.IntPair;
import view2.ViewListener;
import androidx.core.view.WindowInsetsCompat;
import wrappers.PackageWrappers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class SceneNode implements IntPair, DataSourceFactory, ViewListener {
    /**
     * First int slot: the entity for transform nodes, the buffer start offset for the bit writer,
     * the cached version code, the frame count, or the base height for insets. A value of -1 makes
     * getResolvedFirst ask the payload instead.
     */
    public int first;
    /**
     * Second int slot: the transform instance, the bit cursor, the cached IID result, the next
     * frame index, or the base top padding.
     */
    public int second;
    public Object data;

    /**
     * Both of these constructors only store their arguments. createTransform uses the second one,
     * with the order (manager, entity, instance).
     */
    public SceneNode(int first, int second, Object data) {
        this.first = first;
        this.second = second;
        this.data = data;
    }

    public SceneNode(Object data, int first, int second) {
        this.data = data;
        this.first = first;
        this.second = second;
    }

    /**
     * Starts the bit writer at the buffer's current position with the bit cursor at zero.
     * writeBits then addresses bytes relative to that starting offset.
     */
    public SceneNode(ByteBuffer buffer) {
        this.second = 0;
        this.data = buffer;
        this.first = buffer.position();
    }

    /**
     * Kind 6 builds the io.sentry.l1_2 payload with both ints set to 8000, which createDataSource
     * later reads. Every other kind gets an empty 256-slot SceneNode array.
     */
    public SceneNode(int kind) {
        switch (kind) {
            case 6: {
                this.data = new io.sentry.l1_2(11);
                this.first = 8000;
                this.second = 8000;
                return;
            }
            case 11: {
                this.data = new SceneNode[256];
                this.first = 0;
                this.second = 0;
                return;
            }
            default: {
                this.data = new SceneNode[256];
                this.first = 0;
                this.second = 0;
                return;
            }
        }
    }

    /**
     * Keeps only the low three bits of field_type and turns 0 into 8, so second ends up in 1..8.
     * For example, 10 & 7 = 2 stays 2, and 16 & 7 = 0 becomes 8. Every kind takes the same path.
     */
    public SceneNode(int total_frames, int field_type, int kind) {
        switch (kind) {
            case 11: {
                this.data = null;
                this.first = total_frames;
                field_type &= 7;
                if (field_type == 0) field_type = 8;
                this.second = field_type;
                return;
            }
            default: {
                this.data = null;
                this.first = total_frames;
                field_type &= 7;
                if (field_type == 0) field_type = 8;
                this.second = field_type;
                return;
            }
        }
    }

    // Creates a transform for the entity under the parent's transform, starting from the identity matrix.
    public static SceneNode createTransform(int entity, SceneNode parent) {
        geometry.Vector4 column3 = null;
        geometry.Vector4 column0;
        // These four bit tests on the constant 0xf are all true, so all four identity columns are
        // built and none is left null when the array is filled.
        if ((0xf & 1) != 0) {
            column0 = new geometry.Vector4(1.0F, 0.0F, 0.0F, 0.0F, 14);
        } else {
            column0 = null;
        }

        geometry.Vector4 column1;
        if ((0xf & 2) != 0) {
            column1 = new geometry.Vector4(0.0F, 1.0F, 0.0F, 0.0F, 13);
        } else {
            column1 = null;
        }

        geometry.Vector4 column2;
        if ((0xf & 4) != 0) {
            column2 = new geometry.Vector4(0.0F, 0.0F, 1.0F, 0.0F, 11);
        } else {
            column2 = null;
        }

        if ((0xf & 8) != 0) {
            column3 = new geometry.Vector4(0.0F, 0.0F, 0.0F, 1.0F, 7);
        }

        // The columns are flattened one after another into 16 values that form the identity
        // matrix. The new transform therefore starts with no offset, rotation or scale relative to
        // its parent.
        float[] values = new float[]{column0.x, column0.y, column0.z, column0.w, column1.x, column1.y, column1.z, column1.w, column2.x, column2.y, column2.z, column2.w, column3.x, column3.y, column3.z, column3.w};
        // The parent must be a transform node. Its second is used as the parent instance, and the
        // instance that manager.create returns becomes the new node's second.
        TransformManager manager = (TransformManager) parent.data;
        return new SceneNode(
                manager,
                entity,
                manager.create(entity, parent.second, values));
    }

    @Override
    public int getFirst() {
        return this.first;
    }

    @Override
    public int getSecond() {
        return this.second;
    }

    /**
     * Treats -1 as unset and falls back to the payload's defaultValue(). This requires data to be
     * a ValueSource in that case.
     */
    @Override
    public int getResolvedFirst() {
        int value = this.first;
        if (value == -1) {
            value = ((ValueSource) this.data).defaultValue();
        }
        return value;
    }

    /**
     * Inserts a new identity transform for the given entity as a child of this node, then moves
     * this node's former children under it. The children are fetched before the new transform is
     * created, so the loop only reparents the former children.
     */
    public void applyTransform(int column) {
        int instance = this.second;

        TransformManager manager = (TransformManager) this.data;
        int[] entities = manager.getChildren(instance, null);
        SceneNode node = createTransform(column, this);

        for (int entity : entities) {
            manager.setParent(manager.getInstance(entity), node.second);
        }
    }

    /**
     * Multiplies the world matrix by the point (0,0,0,1), which leaves only column 3. For example,
     * a world transform translated by (2,3,4) returns (2,3,4).
     */
    public geometry.Vector3 getTranslation() {
        geometry.Matrix4x4 matrix = MatrixConverters.toMatrix4(((TransformManager) this.data).getWorldTransform(this.second, null));
        geometry.Vector4 c0 = matrix.column0;
        geometry.Vector4 c1 = matrix.column1;
        geometry.Vector4 c2 = matrix.column2;
        geometry.Vector4 c3 = matrix.column3;

        float x = c3.x * 1.0F + (c2.x * 0.0F + (c1.x * 0.0F + c0.x * 0.0F));
        float y = c3.y * 1.0F + (c2.y * 0.0F + (c1.y * 0.0F + c0.y * 0.0F));
        float z = c3.z * 1.0F + (c2.z * 0.0F + (c1.z * 0.0F + c0.z * 0.0F));

        return new geometry.Vector3(x, y, z);
    }

    /**
     * Returns the local matrix relative to the parent, whereas getTranslation reads the world
     * matrix.
     */
    public geometry.Matrix4x4 getTransform() {
        return MatrixConverters.toMatrix4(((TransformManager) this.data).getTransform(this.second, null));
    }

    /**
     * Works as an iterator over the ArrayList payload, with second as the cursor and first as the
     * count. It returns null once the cursor reaches the count or is negative.
     */
    public io.sentry.android.core.internal.threaddump.a_2 nextFrame() {
        int index = this.second;
        if (index >= 0 && index < this.first) {
            this.second = index + 1;
            return (io.sentry.android.core.internal.threaddump.a_2) ((ArrayList) this.data).get(index);
        }

        return null;
    }

    public void reset() {
        this.first = 0;
        this.second = 0;
    }

    /**
     * Requires the io.sentry.l1_2 payload and the two ints that the kind 6 constructor sets up.
     */
    @Override
    public DataSource createDataSource() {
        return new HttpDataSource(this.first, this.second, (io.sentry.l1_2) this.data);
    }

    /**
     * Only the parent's second is read, and it is looked up in this node's own manager.
     */
    public void setParent(SceneNode parent) {
        int newParent = parent.second;
        ((TransformManager) this.data).setParent(this.second, newParent);
    }

    public void setTransform(geometry.Matrix4x4 matrix) {
        float[] values = MatrixConverters.toFloatArray(matrix);
        ((TransformManager) this.data).setTransform(this.second, values);
    }

    // Writes the low n bits of x at the current bit position, spilling into the next byte when needed.
    public void writeBits(int x, int n) {
        int o = this.second;
        // Number of bits still free in the current byte. For example, a cursor at 13 gives 8 - 5 =
        // 3.
        int startByteBudget = 8 - o % 8;
        int p = this.first;
        ByteBuffer data = (ByteBuffer) this.data;

        // The bits fit in the current byte. x is shifted left so that its n bits land right after
        // the bits already written. For example, with 3 free bits, n = 2 and x = 0b11, the code
        // adds 0b110. The value is added rather than OR-ed, so the target bits are taken to be
        // zero.
        if (n <= startByteBudget) {
            // Bytes are read from the start offset p plus whole bytes of the cursor. The value is
            // turned unsigned before adding so that the carry arithmetic works on 0..255.
            int whole_byte = data.get(o / 8 + p);
            // convert to unsigned form
            if (whole_byte < 0) whole_byte += 256;
            whole_byte += (x << (startByteBudget - n));
            // convert back to signed form
            if (whole_byte > 127) whole_byte -= 256;

            data.put(this.second / 8 + p, (byte) whole_byte);

            // advance the head by the number of bits added
            this.second += n;
        } else {
            // width of bits that will spill into the next byte
            int extra_width = n - startByteBudget;

            // High part first, then low part. For example, with n = 5 and 3 free bits, x >> 2
            // fills the current byte and x & 3 starts the next one at a byte boundary.
            this.writeBits(x >> extra_width, startByteBudget);
            this.writeBits(x & ((1 << extra_width) - 1), extra_width);
        }
        // Moves the buffer position past the last byte touched. For example, with cursor 13 and p
        // = 0 the position becomes 1 + 1 = 2. Each recursive call sets it too, and the outer call
        // repeats it with the same result.
        data.position(
                this.second / 8 + p +
                (this.second % 8 <= 0 ? 0 : 1)
        );
    }

    /**
     * Caches the result in first, where zero means not looked up yet. A failed lookup leaves it at
     * zero, so the next call tries again. The method is synchronized, so concurrent callers do not
     * race on the cache.
     */
    public synchronized int getGmsVersionCode() {
		if (this.first == 0) {
			PackageInfo packageInfo = null;
			try {
				packageInfo = PackageWrappers
					.packageManager((Context) this.data)
					.getPackageInfo(0, "com.google.android.gms");
            } catch (PackageManager.NameNotFoundException e) {
                String valueOf = String.valueOf(e);
                z.p("Metadata", "Failed to find package ".concat(valueOf));
            }
            if (packageInfo != null)   this.first = packageInfo.versionCode;
        }
		return this.first;
    }

    /**
     * Caches the result in second and returns a nonzero cached value directly. A denied C2DM SEND
     * permission (checkPermission returns -1) returns 0 without caching, so the check repeats on
     * the next call.
     */
    public synchronized int resolveIidPackage() {
        int i = this.second;
        if (i != 0)  return i;

        PackageManager packageManager = ((Context) this.data).getPackageManager();
        if (PackageWrappers.packageManager((Context) this.data).context.getPackageManager()
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                == -1) {
            z.c("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }

        Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
        intent.setPackage("com.google.android.gms");

        List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);

        // Both outcomes store and return 2. The only difference is the log message when no
        // receiver answers the token request broadcast.
        if ((resolveInfos != null) && (!resolveInfos.isEmpty())) {
            this.second = 2;
            return 2;
        }

        z.p("Metadata", "Failed to resolve IID implementation package, falling back");
        this.second = 2;
        return 2;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat newWindowInsets;
        int keyboardInsets = windowInsets.impl.getInsets(7).top;

        if (0 <= this.first) {
            ViewGroup.LayoutParams layoutParams = ((View) this.data).getLayoutParams();
            int height = this.first + keyboardInsets;
            layoutParams.height = height;
            ((View) this.data).setLayoutParams(layoutParams);
        }

        ((View) this.data).setPadding(
                ((View) this.data).getPaddingLeft(),
                this.second + keyboardInsets,
                ((View) this.data).getPaddingRight(),
                ((View) this.data).getPaddingBottom()
        );
        newWindowInsets = windowInsets;
        return newWindowInsets;
    }

    /**
     * Leaves both ints at zero and data null.
     */
    public SceneNode() {}

}
