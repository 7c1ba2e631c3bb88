/*
 * Builds and runs the Filament scene of one SurfaceView. The constructor creates the scene, view
 * and renderer from the given engine and registers the manager as the surface's holder callback.
 * The surface callbacks own the swap chain and the viewport, and the frame callback draws into
 * them. Putting an asset group into assetGroups is the step that shows a visible group's entities.
 * Entities and textures made here are appended to the public lists, and the animations list is
 * advanced on every frame that the frame callback runs.
 */
package render.filament;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.animation.Playable;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.Renderer;
import com.google.android.filament.Scene;
import com.google.android.filament.SwapChain;
import com.google.android.filament.Texture;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;
import com.google.android.filament.android.TextureHelper;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.FilamentInstance;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.android.filament.gltfio.UbershaderProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Filament scene of a SurfaceView: engine, scene, view and renderer, the loaders, what was
 * created for it (entities, textures, materials and their instances, asset groups) and the running
 * animations, which each frame advances before it renders.
 */
public final class SceneManager implements SurfaceHolder.Callback {
    public final Engine engine;
    public final Scene scene;
    public final View view;
    public final Renderer renderer;
    public final AssetLoader assetLoader;
    public final ResourceLoader resourceLoader;
    /**
     * These lists only record what this class made (entities, textures) or what callers add;
     * nothing here clears or destroys them.
     */
    public final List<Integer> entities = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();
    public final List<Material> materials = new ArrayList<>();
    public final List<MaterialInstance> materialInstances = new ArrayList<>();
    public final List<Playable> animations = new ArrayList<>();
    public final Choreographer choreographer = Choreographer.getInstance();
    /**
     * Set in surfaceCreated and nulled in surfaceDestroyed, so it is null before the surface
     * exists and after it goes away.
     */
    public SwapChain swapChain;

    /**
     * A LinkedHashMap keeps insertion order, so getEntityName searches groups in the order they
     * were put.
     */
    public final Map<String, AssetGroup> assetGroups = new LinkedHashMap<String, AssetGroup>() {
        @Override
        public AssetGroup put(String key, AssetGroup group) {
            // A hidden group is stored without touching the scene. Putting under an existing key
            // replaces the entry but leaves the earlier group's entities in the scene.
            if (group.visible) {
                for (FilamentInstance instance : group.instances) {
                    scene.addEntities(instance.getEntities());
                }
            }
            return super.put(key, group);
        }
    };

    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Re-posted before any work, so once started the callback runs again on the next frame
            // even if an animation step throws.
            choreographer.postFrameCallback(this);
            FrameTimeCallback advance = new FrameTimeCallback(frameTimeNanos);
            // Each animation is handed the iterator along with it, so any removal during this loop
            // has to go through the iterator to avoid a ConcurrentModificationException.
            Iterator<Playable> iterator = animations.iterator();
            while (iterator.hasNext()) {
                advance.invoke(iterator, iterator.next());
            }
            // beginFrame returns false when Filament wants this frame skipped; render and endFrame
            // must run only between a successful beginFrame and its end.
            if (renderer.beginFrame(swapChain, frameTimeNanos)) {
                renderer.render(view);
                renderer.endFrame();
            }
        }
    };

    public SceneManager(SurfaceView surfaceView, Engine engine) {
        this.engine = engine;
        this.scene = engine.createScene();
        this.view = engine.createView();
        // The view draws this scene; the renderer draws the view on each frame.
        this.view.setScene(this.scene);
        this.renderer = engine.createRenderer();
        this.assetLoader = new AssetLoader(engine, new UbershaderProvider(engine), EntityManager.get());
        this.resourceLoader = new ResourceLoader(engine);
        surfaceView.getHolder().addCallback(this);
    }

    /** The animations list under the name the AR scene screen reads. */
    public List<Playable> getAnimators() {
        return animations;
    }

    public Texture loadTexture(Resources resources, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        // The texture takes the bitmap's own width and height, and TextureHelper uploads the
        // pixels to mip level 0.
        Texture texture = new Texture.Builder().width(bitmap.getWidth()).height(bitmap.getHeight()).build(engine);
        TextureHelper.setBitmap(engine, texture, 0, bitmap);
        textures.add(texture);
        return texture;
    }

    public int createEntity() {
        // The new entity is added to the scene at once, so it is visible from creation.
        int entity = EntityManager.get().create();
        scene.addEntity(entity);
        entities.add(entity);
        return entity;
    }

    /** The glTF node name of the entity in the first asset group that has it, else null. */
    public String getEntityName(int entity) {
        for (AssetGroup group : assetGroups.values()) {
            String name = group.asset.getName(entity);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public void setEntityVisible(int entity, boolean visible) {
        if (visible) {
            scene.addEntity(entity);
        } else {
            scene.removeEntity(entity);
        }
    }

    public void setEntitiesVisible(int[] entities, boolean visible) {
        if (visible) {
            scene.addEntities(entities);
        } else {
            scene.removeEntities(entities);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        swapChain = engine.createSwapChain(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The viewport always covers the whole surface, starting at its origin, with the size
        // reported on each change.
        view.setViewport(new Viewport(0, 0, width, height));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check keeps a second destroy from reaching the engine.
        if (swapChain != null) {
            engine.destroySwapChain(swapChain);
            swapChain = null;
        }
    }
}
