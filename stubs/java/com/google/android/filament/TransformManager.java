// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Instances are 1-based (0 means no component); transforms are column-major 4x4 float arrays. */
public class TransformManager {
    private final Map<Integer, Integer> instances = new HashMap<>();
    private final List<Integer> entities = new ArrayList<>();
    private final List<Integer> parents = new ArrayList<>();
    private final List<float[]> locals = new ArrayList<>();

    public int getInstance(int entity) {
        Integer instance = instances.get(entity);
        return instance == null ? 0 : instance;
    }

    public int create(int entity) {
        return create(entity, 0, null);
    }

    public int create(int entity, int parent, float[] localTransform) {
        entities.add(entity);
        parents.add(parent);
        locals.add(localTransform != null ? localTransform.clone()
                : new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
        instances.put(entity, entities.size());
        return entities.size();
    }

    /**
     * Unlike Filament, where destroy is public and removes the component, this drops only the
     * entity's map entry. Afterwards getInstance gives 0, but the old instance number still reads
     * the same parent and transform.
     */
    void destroy(int entity) {
        instances.remove(entity);
    }

    public int getParent(int i) {
        int parent = parents.get(i - 1);
        return parent == 0 ? 0 : entities.get(parent - 1);
    }

    public void setParent(int i, int newParent) {
        parents.set(i - 1, newParent);
    }

    public int[] getChildren(int i, int[] outEntities) {
        List<Integer> children = new ArrayList<>();
        for (int k = 0; k < parents.size(); k++) {
            if (parents.get(k) == i) {
                children.add(entities.get(k));
            }
        }
        int[] out = outEntities != null && outEntities.length >= children.size() ? outEntities : new int[children.size()];
        for (int k = 0; k < children.size(); k++) {
            out[k] = children.get(k);
        }
        return out;
    }

    public void setTransform(int i, float[] localTransform) {
        locals.set(i - 1, localTransform.clone());
    }

    public float[] getTransform(int i, float[] outLocalTransform) {
        float[] out = outLocalTransform != null ? outLocalTransform : new float[16];
        System.arraycopy(locals.get(i - 1), 0, out, 0, 16);
        return out;
    }

    public float[] getWorldTransform(int i, float[] outWorldTransform) {
        float[] world = locals.get(i - 1).clone();
        for (int p = parents.get(i - 1); p != 0; p = parents.get(p - 1)) {
            world = multiply(locals.get(p - 1), world);
        }
        float[] out = outWorldTransform != null ? outWorldTransform : new float[16];
        System.arraycopy(world, 0, out, 0, 16);
        return out;
    }

    private static float[] multiply(float[] a, float[] b) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        return r;
    }
}
