package app.util3;

import com.google.android.filament.TransformManager;

import common.TransformableInstance;

public final class MathUtils {
    private MathUtils() {
    }

    /** The transform of the entity; an entity without a transform component throws. */
    public static TransformableInstance create(int entity, TransformManager transformManager) {
        int instance = transformManager.getInstance(entity);
        if (instance <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + entity);
        }
        return new TransformableInstance(transformManager, entity, instance);
    }
}
