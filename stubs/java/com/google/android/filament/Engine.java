// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class Engine {
    private final TransformManager transformManager = new TransformManager();
    private final LightManager lightManager = new LightManager();
    private final RenderableManager renderableManager = new RenderableManager();
    private final Map<Integer, Camera> cameras = new HashMap<>();

    public static Engine create() {
        return new Engine();
    }

    public TransformManager getTransformManager() {
        return transformManager;
    }

    public LightManager getLightManager() {
        return lightManager;
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    /** No camera is ever created here (glTF cameras come from the asset loader, which loads nothing). */
    public Camera getCameraComponent(int entity) {
        return cameras.get(entity);
    }

    public Scene createScene() {
        return new Scene();
    }

    public View createView() {
        return new View();
    }

    public Renderer createRenderer() {
        return new Renderer();
    }

    public SwapChain createSwapChain(Object surface) {
        return new SwapChain();
    }

    public void destroySwapChain(SwapChain swapChain) {
    }

    public void destroyEntity(int entity) {
        cameras.remove(entity);
        transformManager.destroy(entity);
    }

    public void destroyTexture(Texture texture) {
    }

    public void destroyMaterialInstance(MaterialInstance materialInstance) {
    }

    public void destroyMaterial(Material material) {
    }
}
