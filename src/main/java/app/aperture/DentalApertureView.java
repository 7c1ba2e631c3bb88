/*
 * Sets up a Filament scene on a SurfaceView for showing dental arches, an adjustable camera,
 * aiming targets and indicator arrows. The constructor loads textures, materials, several glTF
 * assets and lighting, then builds a transform hierarchy that links named nodes of mouth.glb to
 * seven entities the view creates itself. The camera hangs below two handle entities: the position
 * handle's parent picks one of three CameraPosition anchors, and the two handles' own rotations
 * hold the angles that the X and Y rotation setters write. Aperture is written as opposite
 * half-angles on the two arch entities and read back as their difference. All Filament objects go
 * through the shared SceneManager, whose asset groups, material lists, animation list and frame
 * callback the other methods read and change.
 */
package app.aperture;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.SurfaceView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.google.android.filament.Camera;
import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.LightManager;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.TransformManager;
import com.google.android.filament.View;
import com.google.android.filament.gltfio.Animator;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.FilamentInstance;
import com.google.android.filament.utils.KTX1Loader;

import common.TransformableInstance;
import com.google.android.filament.Viewport;

import config.SceneConfig;

import kotlin.enums.EnumEntries;

import resources.cache.UnreachableBranchException;

import io.Buffers;

import java.util.Iterator;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;


import lazy.LazyValue;

import material.MaterialWrapper;

import geometry.Matrix4x4;
import geometry.Vector3;
import geometry.Vector4;

import app.dental.CameraPosition;
import app.dental.GateSide;

import render.RenderableEntry;

import support.FilamentHelpers;
import support.MatrixConverters;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.util3.MathUtils;

import app.util3.Closeables;
import kotlin.ranges.RangesKt;
import app.util3.RotationSliderUtils;

import render.filament.AssetGroup;
import render.filament.SceneManager;

/**
 * Every public method assumes the constructor has run to the end. Any failure inside the
 * constructor, including checked exceptions from asset reads, is rethrown unchanged through
 * sneakyThrow, so callers get it without a throws clause.
 */
public final class DentalApertureView extends SurfaceView {
    static {
        // Reading this field forces Filament's native initialisation before the utils library is loaded
        com.google.android.filament.utils.Utils.INSTANCE.init();
    }

    /**
     * Starting index for numbering target material instances in the constructor, so the first
     * target's instance is named "Target #0".
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Number of target.glb instances created, and the exclusive upper bound that getTargetInstance
     * and getTargetMaterial accept for a target number.
     */
    public final int maxTargetCount;
    public final SceneConfig sceneConfig;

    public final SceneManager scene;

    public final Engine engine;

    /**
     * Each LazyValue wraps an EntityLookup with its own numeric key. The private getters below
     * read it with getValue and narrow the Number result to an int entity id.
     */
    public final LazyValue backgroundEntity;
    public final LazyValue downSpotLight;
    public final LazyValue mandArchesAnchor;
    public final LazyValue maxArchesAnchor;
    public final LazyValue mandGengiva;
    public final LazyValue maxGengiva;
    public final LazyValue sightAnchor;
    public final LazyValue cameraEntity;
    public final LazyValue horizontalTargetCenter;
    public final LazyValue horizontalTargetRadius;
    public final LazyValue occlusalMandTargetRadius;
    public final LazyValue occlusalMandTargetCenter;
    public final LazyValue occlusalMaxTargetRadius;
    public final LazyValue occlusalMaxTargetCenter;

    /**
     * These entities are created by this view rather than taken from a model. setupCamera makes
     * the three position entities children of the target centers, setupCameraHandles puts the two
     * camera entities between one of those and the camera, and the two arch entities are attached
     * under the arch anchors.
     */
    public final int horizontalTargetEntity;
    public final int occlusalMandEntity;
    public final int occlusalMaxEntity;
    public final int cameraPositionEntity;
    public final int cameraRotationEntity;
    public final int mandArchEntity;
    public final int maxArchEntity;

    /**
     * A single target material is shared. Each target gets its own instance of it, so per-target
     * parameters can differ.
     */
    public final Material targetMaterial;
    /**
     * One gengiva instance is shared by every mesh that setGengivaMaterial finds by name.
     */
    public final MaterialInstance gengivaMaterial;
    public final MaterialInstance backgroundMaterial;
    /**
     * Textures come from SceneManager.loadTexture with the numeric ids passed alongside the app
     * Resources. backgroundTexture and targetTexture feed the crossfade parameters set further
     * down.
     */
    public final Texture backgroundTexture;
    public final Texture targetTexture;
    public final Texture maskTexture;
    public final Texture overlayTexture;
    public final Texture gradientTexture;

    public DentalApertureView(Context context, int maxTargetCount) {
        super(context, null, 0, 0);
        try {
            this.maxTargetCount = maxTargetCount;
            this.sceneConfig = SceneConfig.DEFAULT;

            // The Engine must exist before SceneManager, because SceneManager is constructed with
            // it and with this view.
            this.engine = Engine.create();
            this.scene = new SceneManager(this, this.engine);

            // Textures
            this.scene.loadTexture(getResources(), 2131231689);
            this.scene.loadTexture(getResources(), 2131231687);
            this.backgroundTexture = this.scene.loadTexture(getResources(), 2131231688);
            this.targetTexture = this.scene.loadTexture(getResources(), 2131231690);
            this.maskTexture = this.scene.loadTexture(getResources(), 2131231691);
            this.overlayTexture = this.scene.loadTexture(getResources(), 2131231692);
            this.gradientTexture = this.scene.loadTexture(getResources(), 2131231693);

            // Materials
            Material gengivaMaterial = this.loadMaterial("gengiva.filamat");
            Material backgroundMaterial = this.loadMaterial("background_cf.filamat");
            this.targetMaterial = this.loadMaterial("target_cf.filamat");
            // Named instances are created from the loaded materials and appended to
            // scene.materialInstances. The target instances join the same list later.
            MaterialInstance gengivaInstance = gengivaMaterial.createNamedInstance("Gengiva");
            List materialInstances = this.scene.materialInstances;
            materialInstances.add(gengivaInstance);
            this.gengivaMaterial = gengivaInstance;
            MaterialInstance backgroundInstance = backgroundMaterial.createNamedInstance("Background");
            materialInstances.add(backgroundInstance);
            this.backgroundMaterial = backgroundInstance;

            // Seven plain entities are created up front. Their parents and matrices are assigned
            // only later, by the arch-anchor attachment, setupCamera and setupCameraHandles.
            this.maxArchEntity = this.scene.createEntity();
            this.mandArchEntity = this.scene.createEntity();
            this.horizontalTargetEntity = this.scene.createEntity();
            this.occlusalMandEntity = this.scene.createEntity();
            this.occlusalMaxEntity = this.scene.createEntity();
            this.cameraPositionEntity = this.scene.createEntity();
            this.cameraRotationEntity = this.scene.createEntity();

            // The lookups are created here, but none is read until getSightAnchor below, which
            // runs after mouth.glb has been loaded.
            this.backgroundEntity = new LazyValue(new EntityLookup(this, 0));
            this.sightAnchor = new LazyValue(new EntityLookup(this, 13));
            this.cameraEntity = new LazyValue(new EntityLookup(this, 1));

            this.horizontalTargetCenter = new LazyValue(new EntityLookup(this, 3));
            this.horizontalTargetRadius = new LazyValue(new EntityLookup(this, 4));

            this.occlusalMaxTargetCenter = new LazyValue(new EntityLookup(this, 11));
            this.occlusalMaxTargetRadius = new LazyValue(new EntityLookup(this, 12));

            this.occlusalMandTargetCenter = new LazyValue(new EntityLookup(this, 9));
            this.occlusalMandTargetRadius = new LazyValue(new EntityLookup(this, 10));

            this.mandArchesAnchor = new LazyValue(new EntityLookup(this, 5));
            this.maxArchesAnchor = new LazyValue(new EntityLookup(this, 7));

            this.mandGengiva = new LazyValue(new EntityLookup(this, 6));
            this.maxGengiva = new LazyValue(new EntityLookup(this, 8));

            this.downSpotLight = new LazyValue(new EntityLookup(this, 2));

            // mouth.glb is loaded as one visible instance. The light, camera, anchor and gengiva
            // steps further down all read nodes from it.
            this.loadInstancedAsset("mouth.glb", "MOUTH", 1, true);

            // The KTX bytes are read in full and turned into an IndirectLight with default
            // options. That light is installed on the scene with its intensity raised to 125000.
            InputStream ktxStream = this.getResources().getAssets().open("indirect_light.ktx");
            KTX1Loader ktxLoader = KTX1Loader.INSTANCE;
            ByteBuffer ktxBuffer = Buffers.readFully(ktxStream);
            IndirectLight skyBox = ktxLoader.createIndirectLight(this.scene.engine, ktxBuffer, new KTX1Loader.Options());
            skyBox.setIntensity(125_000.0f);
            this.scene.scene.setIndirectLight(skyBox);

            // maxTargetCount target instances are loaded with the visible flag false. Their
            // visibility later changes through setInstanceVisibility.
            this.loadInstancedAsset("target.glb", "TARGET", maxTargetCount, false);
            this.loadInstancedAsset("visor_android.glb", "SIGHT", 1, true);
            // The sight model's root is parented to the sight anchor node, so it follows that
            // anchor. setupCamera later parents the anchor itself under the camera, which makes
            // the sight move with the camera.
            FilamentInstance sight = this.getSightInstance();
            if (sight != null) {
                int sightRoot = sight.getRoot();

                TransformManager transformManager = this.engine.getTransformManager();
                int sightTransform = transformManager.getInstance(sightRoot);
                // TransformManager.getInstance returns 0 for an entity without a transform
                // component. Each <= 0 check in this class turns a missing component into an
                // IllegalArgumentException that names the entity.
                if (sightTransform <= 0) {
                    throw new IllegalArgumentException("No transform component for the entity #" + sightRoot);
                }
                int sightAnchorEntity = this.getSightAnchor();
                int sightAnchorTransform = transformManager.getInstance(sightAnchorEntity);
                if (sightAnchorTransform <= 0) {
                    throw new IllegalArgumentException("No transform component for the entity #" + sightAnchorEntity);
                }

                transformManager.setParent(sightTransform, sightAnchorTransform);
            }

            // Both arrow models are parented to the camera entity through lookAtCamera, so they
            // keep their place relative to the camera as it moves.
            this.loadInstancedAsset("open_arrows.glb", "OPEN_ARROWS", 1, false);
            FilamentInstance openApertureIndicatorInstance = this.getOpenApertureIndicatorInstance();
            if (openApertureIndicatorInstance != null) {
                this.lookAtCamera(openApertureIndicatorInstance);
            }

            this.loadInstancedAsset("close_arrows.glb", "CLOSE_ARROWS", 1, false);
            FilamentInstance closeApertureIndicatorInstance = this.getCloseApertureIndicatorInstance();
            if (closeApertureIndicatorInstance != null) {
                this.lookAtCamera(closeApertureIndicatorInstance);
            }

            FilamentInstance mouth = this.getMouthInstance();
            if (mouth != null) {
                // Entity names are resolved for every node of the mouth model; the results are not kept
                Function1<Integer, String> getEntityName = this.scene::getEntityName;

                for (int e : mouth.getEntities()) {
                    Objects.toString(getEntityName.invoke(Integer.valueOf(e)));
                }

                FilamentAsset mouthAsset = mouth.getAsset();
                for (int e : mouthAsset.getEntities()) {
                    Objects.toString(getEntityName.invoke(Integer.valueOf(e)));
                }

                Animator animator = mouth.getAnimator();
                if (animator.getAnimationCount() > 0) {
                    int animationCount = animator.getAnimationCount();
                    for (int i = 0; i < animationCount; i++) {
                        animator.getAnimationName(i);
                        animator.getAnimationDuration(i);
                    }
                }

                int[] cameras = mouthAsset.getCameraEntities();
                Engine assetEngine = mouthAsset.getEngine();
                for (int e : cameras) {
                    Camera camera = assetEngine.getCameraComponent(e);

                    if (camera == null) {
                        continue;
                    }

                    Objects.toString(getEntityName.invoke(Integer.valueOf(camera.getEntity())));
                }

                for (int e : mouthAsset.getLightEntities()) {
                    int light = assetEngine.getLightManager().getInstance(e);
                    // A light entity of the asset that has no light component aborts construction.
                    if (light <= 0) {
                        throw new IllegalArgumentException("No light component for the entity #" + e);
                    }
                    Objects.toString(getEntityName.invoke(Integer.valueOf(e)));
                }

                // Each target center keeps its translation and per-axis scale but loses any
                // rotation. Children attached later, such as the position entities and the
                // targets, therefore start from an axis-aligned frame.
                TransformManager transformManager = this.engine.getTransformManager();
                applyAxisScale(MathUtils.create(getHorizontalTargetCenter(), transformManager));
                applyAxisScale(MathUtils.create(getOcclusalMaxTargetCenter(), transformManager));
                applyAxisScale(MathUtils.create(getOcclusalMandTargetCenter(), transformManager));

                // Key.001 and Fill.001 are found by node name in mouth.glb. findMouthChild throws
                // if a name is absent, and a node without a light component throws just below.
                int keyEntity = this.findMouthChild("Key.001");

                LightManager lightManager = this.engine.getLightManager();
                int key = lightManager.getInstance(keyEntity);

                if (key <= 0) {
                    throw new IllegalArgumentException("No light component for the entity #" + keyEntity);
                }
                // Only the key light casts shadows. The fill and down spot lights get a falloff
                // distance, beyond which Filament stops lighting geometry with them.
                lightManager.setShadowCaster(key, true);
                lightManager.setIntensity(key, 50_000.0f);

                int fillEntity = this.findMouthChild("Fill.001");
                int fill = lightManager.getInstance(fillEntity);

                if (fill <= 0) {
                    throw new IllegalArgumentException("No light component for the entity #" + fillEntity);
                }
                lightManager.setShadowCaster(fill, false);
                lightManager.setIntensity(fill, 3_500_000.0f);
                lightManager.setFalloff(fill, 30.0f);

                int downSpotEntity = this.getDownSpotLight();
                int downSpot = lightManager.getInstance(downSpotEntity);

                if (downSpot <= 0) {
                    throw new IllegalArgumentException("No light component for the entity #" + downSpotEntity);
                }
                lightManager.setShadowCaster(downSpot, false);
                lightManager.setIntensity(downSpot, 2_500_000.0f);
                lightManager.setFalloff(downSpot, 20.0f);

                // The down spot light starts hidden. setLightForOcclusalUp(true) shows it again.
                this.setLightForOcclusalUp(false);

                this.setupCamera(mouthAsset);

                int sightAnchorEntity = this.getSightAnchor();

                TransformManager transformManager2 = this.engine.getTransformManager();
                int sightAnchorTransform = transformManager2.getInstance(sightAnchorEntity);

                if (sightAnchorTransform <= 0) {
                    throw new IllegalArgumentException("No transform component for the entity #" + sightAnchorEntity);
                }

                Matrix4x4 anchorTransform = MatrixConverters.toMatrix(transformManager2.getTransform(sightAnchorTransform, null));
                Matrix4x4 scaleMatrix = new Matrix4x4(
                        new Vector4(0.7f, 0.0f, 0.0f, 0.0f, 14),  // x-axis scaled by 0.7f
                        new Vector4(0.0f, 0.7f, 0.0f, 0.0f, 13),  // y-axis scaled by 0.7f
                        new Vector4(0.0f, 0.0f, 1.0f, 0.0f, 11),  // z-axis unchanged
                        null, 8
                );
                // Multiplying on the right applies the extra scale in the anchor's own space. The
                // translation column set by setupCamera stays the same while x and y shrink.
                // Example: with unit scale from setupCamera, the result scales x and y by 0.7 and
                // leaves z at 1.
                Matrix4x4 scaledAnchorTransform = anchorTransform.times(scaleMatrix);
                float[] anchorTransformFloat = MatrixConverters.toArray(scaledAnchorTransform);
                transformManager2.setTransform(sightAnchorTransform, anchorTransformFloat);

                TransformManager transformManager3 = this.engine.getTransformManager();

                int parentAnchor = this.getMaxArchesAnchor();
                int parentAnchorTransform = transformManager3.getInstance(parentAnchor);

                if (parentAnchorTransform <= 0) {
                    throw new IllegalArgumentException("No transform component for the entity #" + parentAnchor);
                }

                // maxArchEntity goes under the max arches anchor and mandArchEntity under the mand
                // arches anchor. setApertureDegrees later rotates both arch entities in that
                // anchored frame.
                TransformableInstance anchorMatrix = new TransformableInstance(transformManager3, parentAnchor, parentAnchorTransform);

                anchorMatrix.attachChild(this.maxArchEntity);

                int mandArchParentAnchor = this.getMandArchesAnchor();
                int mandArchsParentAnchorTransform = transformManager3.getInstance(mandArchParentAnchor);

                if (mandArchsParentAnchorTransform <= 0) {
                    throw new IllegalArgumentException("No transform component for the entity #" + mandArchParentAnchor);
                }

                TransformableInstance mandAnchorMatrix = new TransformableInstance(transformManager3, mandArchParentAnchor, mandArchsParentAnchorTransform);

                mandAnchorMatrix.attachChild(this.mandArchEntity);

                // The gengiva meshes get the shared gengiva instance before the background
                // renderable is configured.
                this.setGengivaMaterial(mouth);

                int backgroundEntityId = this.getBackgroundEntity();

                RenderableManager renderableManager = this.engine.getRenderableManager();
                int backgroundRenderable = renderableManager.getInstance(backgroundEntityId);

                if (backgroundRenderable <= 0) {
                    throw new IllegalArgumentException("No renderable component for the entity #" + backgroundEntityId);
                }

                // Both crossfade slots start with the background texture and crossFade is set to
                // 1.0. The instance then replaces material slot 0 of the background renderable.
                TextureSampler textureSampler = new TextureSampler();

                this.backgroundMaterial.setParameter("baseColorStart", this.backgroundTexture, textureSampler);
                this.backgroundMaterial.setParameter("baseColorEnd", this.backgroundTexture, textureSampler);
                this.backgroundMaterial.setParameter("crossFade", 1.0f);

                renderableManager.setMaterialInstanceAt(backgroundRenderable, 0, this.backgroundMaterial);
            }

            // Each target whose model has a node named "Target cylinder" gets its own instance of
            // the target material in slot 0. getTargetMaterial later fetches that instance per
            // target. A target without that node keeps the material from its model.
            List<FilamentInstance> targetInstances = getTargetInstances();
            if (targetInstances != null) {
                int index = ZERO_INDEX;
                for (FilamentInstance fi : targetInstances) {
                    int i = index++;

                    Integer targetCylinder = FilamentHelpers.findEntityByName(fi, "Target cylinder");

                    if (targetCylinder != null) {
                        int cylinderEntity = targetCylinder;
                        RenderableManager renderableManager = this.engine.getRenderableManager();
                        int targetInstance = renderableManager.getInstance(cylinderEntity);

                        if (targetInstance <= 0) {
                            throw new IllegalArgumentException("No renderable component for the entity #" + cylinderEntity);
                        }

                        // i follows list order. For example, the third instance has i = 2 and is
                        // named "Target #2".
                        String baseName = "Target #" + i;
                        MaterialInstance materialInstance = this.targetMaterial.createNamedInstance(baseName);
                        this.scene.materialInstances.add(materialInstance);

                        TextureSampler textureSampler = new TextureSampler();

                        materialInstance.setParameter("baseColorStart", this.targetTexture, textureSampler);
                        materialInstance.setParameter("baseColorEnd", this.targetTexture, textureSampler);
                        materialInstance.setParameter("crossFade", 1.0f);

                        renderableManager.setMaterialInstanceAt(targetInstance, 0, materialInstance);
                    }
                }
            }

            // Shadow flags of every renderable follow whether its node name is in the shadowed mesh list
            SceneManager sceneManager = this.scene;
            // Instances from every loaded asset group are gathered here: mouth, targets, sight and
            // both arrow models.
            List<FilamentInstance> allInstances = new ArrayList<>();
            for (AssetGroup group : sceneManager.assetGroups.values()) {
                CollectionsKt.addAll(allInstances, group.instances);
            }
            Sequence instanceSequence = CollectionsKt.asSequence(allInstances);
            // ENTITY_TARGETS expands each instance into entities, and RenderableLookup maps each
            // entity to a RenderableEntry or null. mapNotNull drops the nulls, so only the entries
            // it yields are configured.
            Sequence entitySequence = SequencesKt.flatMap(instanceSequence, (Function1) EntityFilters.ENTITY_TARGETS);
            RenderableLookup entityNameInfo = new RenderableLookup(25, this);
            Sequence transform = SequencesKt.mapNotNull(entitySequence, entityNameInfo);

            Iterator fIterator = transform.iterator();
            while (fIterator.hasNext()) {
                RenderableEntry renderableInfo = (RenderableEntry) fIterator.next();

                int entity = renderableInfo.entity;
                // One name test sets all three shadow flags together. Meshes in SHADOWED_MESHES
                // cast shadows, receive shadows and get contact shadows; every other renderable
                // has all three turned off.
                boolean isVisible = CollectionsKt.contains((Iterable) MeshNames.SHADOWED_MESHES, sceneManager.getEntityName(entity));

                RenderableManager renderableManager = renderableInfo.renderableManager;
                int instance = renderableInfo.instance;

                renderableManager.setCastShadows(instance, isVisible);
                renderableManager.setReceiveShadows(instance, isVisible);
                renderableManager.setScreenSpaceContactShadows(instance, isVisible);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the constructor unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the anchor's matrix from its translation and axis lengths only, which removes
     * rotation and shear. Example: columns x=(0,2,0,0), y=(-2,0,0,0), z=(0,0,1,0) and w=(1,2,3,1)
     * become diag(2,2,1) with the same w=(1,2,3,1).
     */
    public static final void applyAxisScale(TransformableInstance anchor) {
        Matrix4x4 childAnchor = anchor.getMatrix();

        Vector4 translation = childAnchor.w;
        Matrix4x4 preTranslateMatrix = new Matrix4x4(null, null, null,
                new Vector4(translation.x, translation.y, translation.z, 1.0f), 7);

        Vector4 xAxis = childAnchor.x;
        // The length of each basis column is that axis's scale factor, whatever its direction. For
        // example, the column (0,2,0) gives 2.
        float scaleX = (float) Math.sqrt(xAxis.z * xAxis.z + (xAxis.y * xAxis.y + xAxis.x * xAxis.x));
        Vector4 yAxis = childAnchor.y;
        float scaleY = (float) Math.sqrt(yAxis.z * yAxis.z + (yAxis.y * yAxis.y + yAxis.x * yAxis.x));
        Vector4 zAxis = childAnchor.z;
        float scaleZ = (float) Math.sqrt(zAxis.z * zAxis.z + (zAxis.y * zAxis.y + zAxis.x * zAxis.x));

        Matrix4x4 xScaleMatrix = new Matrix4x4(
                new Vector4(scaleX, 0.0f, 0.0f, 0.0f, 14),
                new Vector4(0.0f, scaleY, 0.0f, 0.0f, 13),
                new Vector4(0.0f, 0.0f, scaleZ, 0.0f, 11),
                null, 8
        );

        // Translation times scale, with no rotation term. The scale is applied first and the
        // translation column is left as it was.
        Matrix4x4 updatedAnchor = preTranslateMatrix.times(xScaleMatrix);

        anchor.setMatrix(updatedAnchor);
    }

    // Getters
    private int getBackgroundEntity() {
        // Each lazy getter below reads its LazyValue and narrows the Number to an int entity id.
        // The camera position handle is the exception: it returns its field directly.
        return ((Number) this.backgroundEntity.getValue()).intValue();
    }

    private int getSightAnchor() {
        return ((Number) this.sightAnchor.getValue()).intValue();
    }

    private int getCamera() {
        return ((Number) this.cameraEntity.getValue()).intValue();
    }

    private int getHorizontalTargetCenter() {
        return ((Number) this.horizontalTargetCenter.getValue()).intValue();
    }

    private int getOcclusalMandTargetCenter() {
        return ((Number) this.occlusalMandTargetCenter.getValue()).intValue();
    }

    private int getOcclusalMaxTargetCenter() {
        return ((Number) this.occlusalMaxTargetCenter.getValue()).intValue();
    }

    private int getHorizontalTargetRadius() {
        return ((Number) this.horizontalTargetRadius.getValue()).intValue();
    }

    private int getOcclusalMandTargetRadius() {
        return ((Number) this.occlusalMandTargetRadius.getValue()).intValue();
    }

    private int getOcclusalMaxTargetRadius() {
        return ((Number) this.occlusalMaxTargetRadius.getValue()).intValue();
    }

    private int getCameraPositionHandle() {
        return this.cameraPositionEntity;
    }

    private int getDownSpotLight() {
        return ((Number) this.downSpotLight.getValue()).intValue();
    }

    private int getMandArchesAnchor() {
        return ((Number) this.mandArchesAnchor.getValue()).intValue();
    }

    private int getMaxArchesAnchor() {
        return ((Number) this.maxArchesAnchor.getValue()).intValue();
    }

    private int getMaxGengiva() {
        return ((Number) this.maxGengiva.getValue()).intValue();
    }

    private int getMandGengiva() {
        return ((Number) this.mandGengiva.getValue()).intValue();
    }

    /**
     * The single-instance groups return element 0 of their list. A missing group gives null, and
     * the constructor's null checks treat that as an absent model.
     */
    private FilamentInstance getSightInstance() {
        AssetGroup sightAssetGroup = this.scene.assetGroups.get("SIGHT");
        return sightAssetGroup != null && (sightAssetGroup.instances != null) ? (FilamentInstance) sightAssetGroup.instances.get(0) : null;
    }

    private FilamentInstance getOpenApertureIndicatorInstance() {
        AssetGroup openApertureIndicatorGroup = this.scene.assetGroups.get("OPEN_ARROWS");
        return openApertureIndicatorGroup != null && (openApertureIndicatorGroup.instances != null) ? (FilamentInstance) openApertureIndicatorGroup.instances.get(0) : null;
    }

    private FilamentInstance getCloseApertureIndicatorInstance() {
        AssetGroup sightAssetGroup = this.scene.assetGroups.get("CLOSE_ARROWS");
        return sightAssetGroup != null && (sightAssetGroup.instances != null) ? (FilamentInstance) sightAssetGroup.instances.get(0) : null;
    }

    /**
     * Unlike the other group getters, this one returns the whole list, because the TARGET group
     * holds maxTargetCount instances.
     */
    private List<FilamentInstance> getTargetInstances() {
        AssetGroup targetAssetGroup = this.scene.assetGroups.get("TARGET");
        return targetAssetGroup != null ? targetAssetGroup.instances : null;
    }

    private FilamentInstance getMouthInstance() {
        AssetGroup mouthAssetGroup = this.scene.assetGroups.get("MOUTH");
        return mouthAssetGroup != null && (mouthAssetGroup.instances != null) ? (FilamentInstance) mouthAssetGroup.instances.get(0) : null;
    }

    /**
     * Each call wraps the same background MaterialInstance in a new MaterialWrapper.
     */
    private MaterialWrapper getBackgroundCrossFadeMaterial() {
        return new MaterialWrapper(this.backgroundMaterial);
    }

    /**
     * Reads the X rotation of both arch entities and returns mand minus max. Example: after
     * setApertureDegrees(30), mand holds 15 and max holds -15; if rotationDegrees reports those
     * angles, this returns 30.
     */
    public final float getApertureDegrees() {
        Engine engine = this.engine;
        TransformManager transformManager = engine.getTransformManager();
        int mandArch = this.mandArchEntity;
        int mandArchTransform = transformManager.getInstance(mandArch);
        if (mandArchTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + mandArch);
        }

        float mandAngle = new TransformableInstance(transformManager, mandArch, mandArchTransform).getMatrix().rotationDegrees().x;

        TransformManager transformManager2 = engine.getTransformManager();
        int maxArch = this.maxArchEntity;
        int maxArchTransform = transformManager2.getInstance(maxArch);
        if (maxArchTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + maxArch);
        }

        return mandAngle
                - new TransformableInstance(transformManager2, maxArch, maxArchTransform).getMatrix().rotationDegrees().x;
    }

    /**
     * Works out the current position from the parent of the position handle. It compares that
     * parent with the position entity of each CameraPosition, in LOOKUP order, and returns the
     * first match.
     */
    public final CameraPosition getCameraPosition() {
        TransformManager transformManager = this.engine.getTransformManager();
        int cameraPositionHandle = this.getCameraPositionHandle();
        int handleTransform = transformManager.getInstance(cameraPositionHandle);
        if (handleTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + cameraPositionHandle);
        }

        // getParent returns 0 when there is no parent. That case is turned into null, so no
        // CameraPosition can match it.
        int parentEntity = transformManager.getParent(handleTransform);
        Integer parent = parentEntity;
        if (parentEntity <= 0) {
            parent = null;
        }
        TransformableInstance parentTransform;
        if (parent != null) {
            parentTransform = MathUtils.create(parent, transformManager);
        } else {
            parentTransform = null;
        }
        Integer parentAnchor;
        if (parentTransform != null) {
            parentAnchor = parentTransform.entity;
        } else {
            parentAnchor = null;
        }

        EnumEntries enumLookup = CameraPosition.LOOKUP;
        Iterator positions = enumLookup.iterator();

        CameraPosition first = null;
        while (positions.hasNext()) {
            CameraPosition it = (CameraPosition) positions.next();
            int anchor = this.getPositionEntity(it);

            if (parentAnchor != null && anchor == parentAnchor.intValue()) {
                first = it;
                break;
            }
        }

        // Reached when the handle has no parent or its parent is none of the three position
        // entities. That happens, for example, if setupCameraHandles found no camera parent and
        // created no handles.
        if (first == null) {
            throw new IllegalStateException("The camera is not anchored to a known entity: #" + parentAnchor);
        }
        return first;
    }

    /**
     * Reads the X component of the rotation held by the rotation handle, which
     * setCameraXRotationDegrees writes.
     */
    public final float getCameraXRotationDegrees() {
        TransformManager transformManager = this.engine.getTransformManager();
        int rotationEntity = this.cameraRotationEntity;
        int rotationTransform = transformManager.getInstance(rotationEntity);
        if (rotationTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + rotationEntity);
        }
        TransformableInstance cameraRotation = new TransformableInstance(transformManager, rotationEntity, rotationTransform);
        return cameraRotation.getMatrix().rotationDegrees().x;
    }

    public final void setCameraXRotationDegrees(float value) {
        TransformManager transformManager = this.engine.getTransformManager();
        int rotationEntity = this.cameraRotationEntity;
        int localTransformHandle = transformManager.getInstance(rotationEntity);
        if (localTransformHandle <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + rotationEntity);
        }
        // The angle is the Java remainder, so its sign is kept: 370 gives 10 and -370 gives -10.
        // The whole local matrix is replaced by a pure rotation about axis(1), so any other
        // transform on the rotation handle is dropped.
        Vector3 axis = MatrixConverters.axis(1);
        float angle = value % 360.0F;
        transformManager.setTransform(localTransformHandle, MatrixConverters.toArray(RotationSliderUtils.rotation(axis, angle)));
    }

    public final float getCameraYRotationDegrees() {
        TransformManager transformManager = this.engine.getTransformManager();
        int positionEntity = this.cameraPositionEntity;
        int positionTransform = transformManager.getInstance(positionEntity);
        if (positionTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + positionEntity);
        }
        // For a pure rotation, as setCameraYRotationDegrees writes, the transpose is the inverse.
        // The y angle is therefore read from the inverse of the handle's rotation.
        Matrix4x4 m = new TransformableInstance(transformManager, positionEntity, positionTransform).getMatrix();
        Vector4 column0 = m.x;
        Vector4 column1 = m.y;
        Vector4 column2 = m.z;
        Vector4 column3 = m.w;
        Matrix4x4 transposed = new Matrix4x4(
                new Vector4(column0.x, column1.x, column2.x, column3.x),
                new Vector4(column0.y, column1.y, column2.y, column3.y),
                new Vector4(column0.z, column1.z, column2.z, column3.z),
                new Vector4(column0.w, column1.w, column2.w, column3.w)
        );
        return transposed.rotationDegrees().y;
    }

    public final void setCameraYRotationDegrees(float value) {
        TransformManager transformManager = this.engine.getTransformManager();
        int positionEntity = this.cameraPositionEntity;
        int localTransformHandle = transformManager.getInstance(positionEntity);
        if (localTransformHandle <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + positionEntity);
        }
        // Same pattern as the X setter, but the rotation is about axis(2) and is written to the
        // position handle. Reparenting in setCameraPosition leaves this local rotation in place.
        Vector3 axis = MatrixConverters.axis(2);
        float angle = value % 360.0F;
        transformManager.setTransform(localTransformHandle, MatrixConverters.toArray(RotationSliderUtils.rotation(axis, angle)));
    }

    /**
     * Returns a wrapper around slot 0 of the target's "Target cylinder" renderable, which the
     * constructor filled with that target's own instance. A number >= maxTargetCount throws in
     * getTargetInstance. A missing group, a missing cylinder node or a null slot all end in the
     * IllegalArgumentException below.
     */
    public final MaterialWrapper getTargetMaterial(int targetNumber) {
        FilamentInstance targetInstance = this.getTargetInstance(targetNumber);

        MaterialInstance instance;
        if (targetInstance != null) {
            Integer targetCylinder = FilamentHelpers.findEntityByName(targetInstance, "Target cylinder");

            if (targetCylinder != null) {
                int cylinderEntity = targetCylinder;
                RenderableManager renderableManager = this.engine.getRenderableManager();
                int renderableInstance = renderableManager.getInstance(cylinderEntity);

                if (renderableInstance <= 0) {
                    throw new IllegalArgumentException("No renderable component for the entity #" + cylinderEntity);
                }

                instance = renderableManager.getMaterialInstanceAt(renderableInstance, 0);
            } else {
                instance = null;
            }
        } else {
            instance = null;
        }

        if (instance == null) {
            throw new IllegalArgumentException("Could not retrieve target #" + targetNumber + " MaterialInstance.");
        }
        return new MaterialWrapper(instance);
    }

    /**
     * Hides every target instance without touching any TargetEffect in the scene's animation list.
     */
    public final void hideAllTargets() {
        List<FilamentInstance> targetInstances = getTargetInstances();
        if (targetInstances != null) {
            for (FilamentInstance instance : targetInstances) {
                setInstanceVisibility(instance, false);
            }
        }
    }

    /**
     * Loads one glTF or GLB asset into instanceCount instances and registers them under
     * assetGroupKey. The constructor uses this for mouth, target, sight and both arrow files.
     */
    public final void loadInstancedAsset(String assetFileName, String assetGroupKey, int instanceCount, boolean visible) {
        try {
            InputStream stream = getResources().getAssets().open(assetFileName);

            SceneManager sceneManager = this.scene;
            ByteBuffer buffer = Buffers.readFully(stream);
            // createInstancedAsset fills this preallocated array. Its length tells the loader how
            // many instances to make.
            FilamentInstance[] instanceArray = new FilamentInstance[instanceCount];
            for (int i = 0; i < instanceCount; i++) {
                instanceArray[i] = null;
            }
            FilamentAsset asset = sceneManager.assetLoader.createInstancedAsset(buffer, instanceArray);

            // When the loader returns null, nothing is registered and no exception is raised. The
            // group getters then return null for this key.
            if (asset != null) {
                List<FilamentInstance> instanceList = ArraysKt.filterNotNull(instanceArray);

                // Example: instanceCount 4 with only 3 non-null entries throws, naming both
                // counts.
                if (instanceList.size() != instanceCount) {
                    throw new IllegalStateException("createInstancedAsset() called with instanceCount = " + instanceCount + ", but only " + instanceList.size() + " instance(s) were created.");
                }

                // put replaces any earlier group under the same key. Resources are loaded before
                // releaseSourceData, because resource loading still needs the glTF source data.
                sceneManager.assetGroups.put(assetGroupKey, new AssetGroup(asset, instanceList, visible));
                sceneManager.resourceLoader.loadResources(asset);
                asset.releaseSourceData();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Numbers below maxTargetCount index the TARGET list directly, and negative numbers pass this
     * check and go straight to the list lookup. The method returns null only when the group or its
     * list is absent.
     */
    public final FilamentInstance getTargetInstance(int targetNumber) {
        if (targetNumber < this.maxTargetCount) {
            AssetGroup targetGroup = this.scene.assetGroups.get("TARGET");
            if (targetGroup != null) {
                List<FilamentInstance> instances = targetGroup.instances;
                if (instances != null) {
                    return instances.get(targetNumber);
                }
            }
            return null;
        } else {
            throw new IllegalArgumentException("Trying to access target index #" + targetNumber + " while this " + DentalApertureView.class.getSimpleName() + " has been created with maxTargetCount = " + this.maxTargetCount);
        }
    }

    /**
     * Searches the mouth instance for a node with this name. It throws when mouth.glb was not
     * loaded or has no such node, so callers never get a missing id.
     */
    public final int findMouthChild(String name) {
        FilamentInstance mouth = this.getMouthInstance();
        Integer child = null;
        if (mouth != null) {
            child = FilamentHelpers.findEntityByName(mouth, name);
        }

        if (child == null) {
            throw new IllegalArgumentException("mouth.glb has no child named ".concat(name));
        } else {
            return child.intValue();
        }
    }

    /**
     * The mapping relies on CameraPosition's declaration order: ordinal 0 is horizontal, 1 is
     * occlusal max and 2 is occlusal mand. getTargetCenterEntity and positionTarget use the same
     * order.
     */
    public final int getPositionEntity(CameraPosition cameraPosition) {
        int entity;
        switch (cameraPosition.ordinal()) {
            case 0 -> entity = this.horizontalTargetEntity;
            case 1 -> entity = this.occlusalMaxEntity;
            case 2 -> entity = this.occlusalMandEntity;
            default -> throw new UnreachableBranchException(false);
        }
        return entity;
    }

    public final int getTargetCenterEntity(CameraPosition cameraPosition) {
        int entity;
        switch (cameraPosition.ordinal()) {
            case 0 -> entity = this.getHorizontalTargetCenter();
            case 1 -> entity = this.getOcclusalMaxTargetCenter();
            case 2 -> entity = this.getOcclusalMandTargetCenter();
            default -> throw new UnreachableBranchException(false);
        }
        return entity;
    }

    /**
     * Reads a compiled material asset into a heap buffer sized by the descriptor's length, then
     * builds a Material. The result is added to scene.materials before it is returned.
     */
    public final Material loadMaterial(String assetFileName) {
        try {
            AssetFileDescriptor descriptor = getContext().getAssets().openFd(assetFileName);
            ByteBuffer assetBuffer;

            try {
                FileInputStream inputStream = descriptor.createInputStream();
                assetBuffer = ByteBuffer.allocate((int) descriptor.getLength());
                ReadableByteChannel channel = Channels.newChannel(inputStream);
                // A single channel read is done into the exact-size buffer. The rewind then moves
                // the position back to 0, so remaining() equals the buffer's capacity when
                // Material.Builder reads it.
                channel.read(assetBuffer);
                channel.close();
                ((Buffer) assetBuffer).rewind();
            } catch (Throwable closeableThrowable) {
                try {
                    throw closeableThrowable;
                } finally {
                    Closeables.closeFinally(descriptor, closeableThrowable);
                }
            }
            Closeables.closeFinally(descriptor, null);

            SceneManager materialManager = this.scene;
            Material material = new Material.Builder().payload(assetBuffer, assetBuffer.remaining()).build(materialManager.engine);
            materialManager.materials.add(material);

            return material;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parents the instance's root transform to the camera entity found by lookup. After this, the
     * instance moves with the camera in the camera's local space. It does not compute any
     * orientation.
     */
    public final void lookAtCamera(FilamentInstance filamentInstance) {
        TransformManager transformManager = this.engine.getTransformManager();
        int targetEntity = filamentInstance.getRoot();
        int targetTransform = transformManager.getInstance(targetEntity);
        if (targetTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + targetEntity);
        }

        int camera = this.getCamera();
        int cameraTransform = transformManager.getInstance(camera);
        if (cameraTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + camera);
        }

        transformManager.setParent(targetTransform, cameraTransform);
    }

    /**
     * Does nothing if the sight model was not loaded.
     */
    public final void setSightVisible(boolean visible) {
        FilamentInstance sight = this.getSightInstance();
        if (sight != null) {
            this.setInstanceVisibility(sight, visible);
        }
    }

    /**
     * GateSide ordinal 0 shows only the open arrows, 1 shows only the close arrows, and 2 hides
     * both. The close indicator is always switched first.
     */
    public final void setApertureIndicator(GateSide side) {
        switch (side.ordinal()) {
            case 0: {
                this.setCloseApertureIndicatorVisibility(false);
                this.setOpenApertureIndicatorVisibility(true);
            }
            break;
            case 1: {
                this.setCloseApertureIndicatorVisibility(true);
                this.setOpenApertureIndicatorVisibility(false);
            }
            break;
            case 2: {
                this.setCloseApertureIndicatorVisibility(false);
                this.setOpenApertureIndicatorVisibility(false);
            }
            break;

            default: {
                throw new UnreachableBranchException(false);
            }
        }
    }

    /**
     * Toggles the down spot light entity's visibility in the scene. The light's settings from the
     * constructor stay in place.
     */
    public final void setLightForOcclusalUp(boolean enabled) {
        int[] downSpotLightArray = new int[]{this.getDownSpotLight()};

        SceneManager sceneManager = this.scene;

        sceneManager.setEntitiesVisible(downSpotLightArray, enabled);
    }

    /**
     * Places a target around the center node for the given position. If shouldScale is false and a
     * TargetEffect for this target is running, the call returns at once. When shouldScale is true,
     * the target is repositioned regardless.
     */
    public final void positionTarget(int targetNumber, CameraPosition cameraPosition, float radius, boolean shouldScale) {
        if (!shouldScale) {
            // A running animation already drives this target
            for (Object element : this.scene.animations) {
                if (element instanceof TargetEffect && ((TargetEffect) element).targetIndex == targetNumber) {
                    return;
                }
            }
        }

        TransformManager transformManager = this.engine.getTransformManager();
        FilamentInstance filamentInstance = this.getTargetInstance(targetNumber);

        if (filamentInstance != null) {
            // The target's root is wrapped together with the center and radius nodes for this
            // position. The distance between the center and radius nodes sets how far the target
            // sits from the center.
            TransformableInstance cylinderTransform = MathUtils.create(filamentInstance.getRoot(), transformManager);
            TransformableInstance targetCenterTransform = MathUtils.create(this.getTargetCenterEntity(cameraPosition), transformManager);

            int targetRadiusEntity;
            switch (cameraPosition.ordinal()) {
                case 0 -> targetRadiusEntity = getHorizontalTargetRadius();
                case 1 -> targetRadiusEntity = getOcclusalMaxTargetRadius();
                case 2 -> targetRadiusEntity = getOcclusalMandTargetRadius();
                default -> throw new UnreachableBranchException(false);
            }
            TransformableInstance targetRadiusInstance = MathUtils.create(targetRadiusEntity, transformManager);

            Vector3 targetPos = targetCenterTransform.getPosition();
            Vector3 radiusPos = targetRadiusInstance.getPosition();
            float dx = targetPos.x - radiusPos.x;
            float dy = targetPos.y - radiusPos.y;
            float dz = targetPos.z - radiusPos.z;
            // Example: a center at (0,0,0) and a radius node at (3,4,0) give dx=-3, dy=-4 and
            // dz=0, so baseRadius is 5.
            float baseRadius = (float) Math.sqrt(dz * dz + (dy * dy + dx * dx));

            Matrix4x4 scaleMatrix = new Matrix4x4(
                    null, null, null, new Vector4(0.0f, 0.0f, baseRadius, 1.0f), 7
            );

            // The target is parented to the center first, so the matrix below is applied in the
            // center's frame.
            cylinderTransform.setParent(targetCenterTransform);

            // Rotation times translation: the target is first pushed baseRadius along local z and
            // then swung about the position's axis. The radius argument is used as the rotation
            // angle. In the example above, the target ends 5 units from the center at that angle.
            Matrix4x4 localTransform = RotationSliderUtils.rotation(
                    MatrixConverters.axis(cameraPosition.axis), radius
            ).times(scaleMatrix);

            cylinderTransform.setMatrix(localTransform);
        }
    }

    /**
     * Rebuilds the camera rig from the first camera in mouth.glb. It creates the three position
     * entities under the target centers and places the camera under the horizontal one at its
     * original distance. It then hangs the sight anchor under the camera, inserts the two rotation
     * handles and fixes the lens.
     */
    private void setupCamera(FilamentAsset filamentAsset) {
        int[] cameraEntities = filamentAsset.getCameraEntities();
        // A model without cameras stops construction here.
        if (cameraEntities.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        int camera = cameraEntities[0];

        Engine engine = this.engine;
        TransformManager transformManager = engine.getTransformManager();
        TransformableInstance horizontalCenter = MathUtils.create(this.getHorizontalTargetCenter(), transformManager);
        // Each position entity becomes a child of its center. setCameraPosition later moves the
        // camera rig between these three entities.
        TransformableInstance.createChild(this.horizontalTargetEntity, horizontalCenter);
        TransformableInstance occlusalMandCenter = MathUtils.create(this.getOcclusalMandTargetCenter(), transformManager);
        TransformableInstance.createChild(this.occlusalMandEntity, occlusalMandCenter);
        TransformableInstance occlusalMaxCenter = MathUtils.create(this.getOcclusalMaxTargetCenter(), transformManager);
        TransformableInstance.createChild(this.occlusalMaxEntity, occlusalMaxCenter);

        CameraPosition cameraPosition = CameraPosition.Horizontal;

        TransformManager transformManager2 = engine.getTransformManager();
        TransformableInstance cameraTransform = MathUtils.create(camera, transformManager2);
        TransformableInstance cameraPositionHandle = MathUtils.create(this.getPositionEntity(cameraPosition), transformManager2);
        TransformableInstance sightAnchor = MathUtils.create(this.getSightAnchor(), transformManager2);

        // Both distances and the sight anchor's world scale are measured before any reparenting,
        // because setParent changes what world transforms these nodes have.
        Vector3 cameraPos = cameraTransform.getPosition();
        Vector3 handlePos = cameraPositionHandle.getPosition();
        float anchorDx = cameraPos.x - handlePos.x;
        float anchorDy = cameraPos.y - handlePos.y;
        float anchorDz = cameraPos.z - handlePos.z;
        float distanceToAnchor = (float) Math.sqrt(anchorDz * anchorDz + (anchorDy * anchorDy + anchorDx * anchorDx));

        Vector3 cameraPos2 = cameraTransform.getPosition();
        Vector3 sightPos = sightAnchor.getPosition();
        float sightDx = cameraPos2.x - sightPos.x;
        float sightDy = cameraPos2.y - sightPos.y;
        float sightDz = cameraPos2.z - sightPos.z;
        float distanceToSight = (float) Math.sqrt(sightDz * sightDz + (sightDy * sightDy + sightDx * sightDx));

        Matrix4x4 sightTransformMatrix = MatrixConverters.toMatrix(((TransformManager) sightAnchor.manager)
                .getWorldTransform(sightAnchor.instance, null));
        Vector4 xAxisTransformed = sightTransformMatrix.x;
        float scaleX = (float) Math.sqrt(xAxisTransformed.z * xAxisTransformed.z
                + (xAxisTransformed.y * xAxisTransformed.y + xAxisTransformed.x * xAxisTransformed.x));

        Vector4 yAxisTransformed = sightTransformMatrix.y;
        float scaleY = (float) Math.sqrt(yAxisTransformed.z * yAxisTransformed.z
                + (yAxisTransformed.y * yAxisTransformed.y + yAxisTransformed.x * yAxisTransformed.x));

        Vector4 zAxisTransformed = sightTransformMatrix.z;
        float scaleZ = (float) Math.sqrt(zAxisTransformed.z * zAxisTransformed.z
                + (zAxisTransformed.y * zAxisTransformed.y + zAxisTransformed.x * zAxisTransformed.x));

        // Example: a camera at (0,0,10) with the horizontal entity at (0,0,2) gives
        // distanceToAnchor 8, so the camera sits at local (0,0,8) under its new parent. Rotating a
        // parent handle then swings the camera around that entity at this fixed distance.
        cameraTransform.setParent(cameraPositionHandle);

        Vector4 translateVector = new Vector4(0.0f, 0.0f, distanceToAnchor, 1.0f);
        Matrix4x4 translationMatrix = new Matrix4x4(null, null, null, translateVector, 7);
        cameraTransform.setMatrix(translationMatrix);

        // With the sight anchor at (0,0,9) in the same example, distanceToSight is 1. The anchor
        // is placed at (0,0,-1) in camera space and keeps the world scale measured earlier.
        sightAnchor.setParent(cameraTransform);

        Vector4 sightOffsetTranslation = new Vector4(0.0f, 0.0f, -distanceToSight, 1.0f);
        Matrix4x4 sightAnchorMatrix = new Matrix4x4(null, null, null, sightOffsetTranslation, 7);
        Matrix4x4 sightTransformWithScale = new Matrix4x4(
                new Vector4(scaleX, 0.0f, 0.0f, 0.0f, 14),
                new Vector4(0.0f, scaleY, 0.0f, 0.0f, 13),
                new Vector4(0.0f, 0.0f, scaleZ, 0.0f, 11),
                null, 8
        );
        sightAnchor.setMatrix(sightAnchorMatrix.times(sightTransformWithScale));

        // This runs after the camera has been reparented, so the handles go between the horizontal
        // position entity and the camera.
        this.setupCameraHandles(camera);

        Camera cameraComponent = filamentAsset.getEngine().getCameraComponent(camera);
        if (cameraComponent != null) {
            int cameraEntity = cameraComponent.getEntity();
            int frustumTransform = transformManager2.getInstance(cameraEntity);
            if (frustumTransform <= 0) {
                throw new IllegalArgumentException("No transform component for the entity #" + cameraEntity);
            }
            Matrix4x4 worldTransform = MatrixConverters.toMatrix(transformManager2.getWorldTransform(frustumTransform, null));
            Vector4 axisX = worldTransform.x;
            Math.sqrt(axisX.z * axisX.z + (axisX.y * axisX.y + axisX.x * axisX.x));
            Vector4 axisY = worldTransform.y;
            Math.sqrt(axisY.z * axisY.z + (axisY.y * axisY.y + axisY.x * axisY.x));
            Vector4 axisZ = worldTransform.z;
            float axisLengthZ = (float) Math.sqrt(axisZ.z * axisZ.z + (axisZ.y * axisZ.y + axisZ.x * axisZ.x));
            // Lens values are divided by the camera's z scale to undo the model scale
            double focalLength = 1000 * cameraComponent.getFocalLength();
            double near = cameraComponent.getNear();
            double scale = axisLengthZ;
            // Filament's getFocalLength is in meters and setLensProjection expects millimeters,
            // which explains the 1000 factor. Aspect is fixed at 1.0 here and corrected by
            // setScaling below. Example: a z scale of 0.01 turns near 0.1 into 10.
            cameraComponent.setLensProjection(focalLength, 1.0, near / scale, cameraComponent.getCullingFar() / scale);
        } else {
            cameraComponent = null;
        }

        SceneManager sceneManager = this.scene;
        View view = sceneManager.view;
        // If the model's camera has no camera component, the view's camera is set to null.
        view.setCamera(cameraComponent);
        Viewport viewport = view.getViewport();
        int width = viewport.width;
        int height = viewport.height;
        Camera viewCamera = sceneManager.view.getCamera();
        if (viewCamera != null) {
            // Corrects the fixed 1.0 aspect for the viewport shape. Example: 1080 wide by 1920
            // tall scales x by about 1.78. This is double division, so a zero width gives infinity
            // rather than an exception.
            viewCamera.setScaling((double) height / width, 1.0);
        }
    }

    private void setupCameraHandles(int camera) {
        TransformManager transformManager = this.engine.getTransformManager();
        int cameraTransformHandle = transformManager.getInstance(camera);
        if (cameraTransformHandle <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + camera);
        }

        int parentEntity = transformManager.getParent(cameraTransformHandle);
        Integer parent = parentEntity;
        TransformableInstance parentTransform = null;
        if (parentEntity <= 0) {
            parent = null;
        }
        // Handles are inserted only when the camera already has a parent. Without one, the
        // position handle never gets a parent and getCameraPosition throws.
        if (parent != null) {
            parentTransform = MathUtils.create(parent, transformManager);
        }

        if (parentTransform != null) {
            // camera parent -> position handle (Y rotation) -> rotation handle (X rotation) -> camera
            TransformableInstance rotatedY = TransformableInstance.createChild(this.cameraPositionEntity, parentTransform);
            // The camera's transform is reparented to the rotation handle. Its local matrix, the z
            // offset written in setupCamera, stays in place relative to the new parent.
            transformManager.setParent(cameraTransformHandle, TransformableInstance.createChild(this.cameraRotationEntity, rotatedY).instance);
        }
    }

    /**
     * Every name in GENGIVA_MESHES that exists in the instance gets the shared gengiva instance in
     * slot 0. Names that are not found are skipped, but a found node without a renderable
     * component throws.
     */
    private void setGengivaMaterial(FilamentInstance filamentInstance) {
        for (String it : (List<String>) MeshNames.GENGIVA_MESHES) {
            Integer e = FilamentHelpers.findEntityByName(filamentInstance, it);

            if (e != null) {
                int gengivaEntity = e;

                RenderableManager renderableManager = this.engine.getRenderableManager();
                int renderableInstance = renderableManager.getInstance(gengivaEntity);

                if (renderableInstance <= 0) {
                    throw new IllegalArgumentException("No renderable component for the entity #" + gengivaEntity);
                }

                renderableManager.setMaterialInstanceAt(renderableInstance, 0, gengivaMaterial);
            }
        }
    }

    /**
     * SceneManager receives a copy of the instance's entity array, not the array itself.
     */
    public final void setInstanceVisibility(FilamentInstance instance, boolean visible) {
        SceneManager sceneManager = this.scene;
        int[] entities = instance.getEntities();
        sceneManager.setEntitiesVisible(Arrays.copyOf(entities, entities.length), visible);
    }

    /**
     * Showing adds a WiggleEffect only when none is already in the animation list, so repeated
     * calls do not stack animations. Hiding removes every entry matched by WIGGLE_EFFECT_FILTER.
     */
    private void setOpenApertureIndicatorVisibility(boolean visible) {
        FilamentInstance openApertureIndicatorInstance = getOpenApertureIndicatorInstance();

        if (openApertureIndicatorInstance != null) {
            setInstanceVisibility(openApertureIndicatorInstance, visible);
            SceneManager sceneManager = this.scene;
            if (visible) {
                for (Object element : sceneManager.animations) {
                    if (element instanceof WiggleEffect) {
                        return;
                    }
                }

                sceneManager.animations.add(new WiggleEffect(openApertureIndicatorInstance.getAnimator(),
                        CollectionsKt.listOf(new String[]{"arrow_camera_wiggle_down", "arrow_camera_wiggle_up"})));
            } else {
                CollectionsKt.removeAll((List) sceneManager.animations, (Function1) EntityFilters.WIGGLE_EFFECT_FILTER);
            }
        }
    }

    /**
     * Same show-once and remove-all pattern as the open indicator, using ActionEffect and the
     * close arrows' animations.
     */
    private void setCloseApertureIndicatorVisibility(boolean visible) {
        FilamentInstance closeApertureIndicatorInstance = getCloseApertureIndicatorInstance();
        if (closeApertureIndicatorInstance != null) {
            setInstanceVisibility(closeApertureIndicatorInstance, visible);
            SceneManager sceneManager = this.scene;
            if (visible) {
                for (Object element : sceneManager.animations) {
                    if (element instanceof ActionEffect) {
                        return;
                    }
                }

                sceneManager.animations.add(new ActionEffect(closeApertureIndicatorInstance.getAnimator(),
                        CollectionsKt.listOf(new String[]{"down.003Action", "Action.001"})));
            } else {
                CollectionsKt.removeAll((List) sceneManager.animations, (Function1) EntityFilters.ACTION_EFFECT_FILTER);
            }
        }
    }

    /**
     * Goes through every ArchKind and sets its gengiva entity visible only if the list contains
     * it. Ordinal 0 maps to max and 1 to mand, so kinds left out of the list are hidden.
     */
    private void setVisibleArches(List<? extends ArchKind> arches) {
        Iterator archIterator = ArchKind.LOOKUP.iterator();
        while (archIterator.hasNext()) {
            ArchKind it = (ArchKind) archIterator.next();
            int gengiva;
            switch (it.ordinal()) {
                case 0 -> gengiva = getMaxGengiva();
                case 1 -> gengiva = getMandGengiva();
                default -> throw new UnreachableBranchException(false);
            }

            boolean visible = arches.contains(it);

            scene.setEntityVisible(gengiva, visible);
        }
    }

    public final void setCameraPosition(CameraPosition cameraPosition) {
        // getCameraPosition throws if the handle is not anchored, so this call also fails before
        // the rig exists. An unchanged position returns early and leaves arch visibility as it
        // was.
        if (getCameraPosition() == cameraPosition) {
            return;
        }

        TransformManager transformManager = this.engine.getTransformManager();
        int cameraPositionHandle = this.getCameraPositionHandle();
        int handleTransform = transformManager.getInstance(cameraPositionHandle);
        if (handleTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + cameraPositionHandle);
        }
        TransformableInstance cameraPositionHandleTransform = new TransformableInstance(transformManager, cameraPositionHandle, handleTransform);

        int positionEntity = this.getPositionEntity(cameraPosition);
        int positionTransform = transformManager.getInstance(positionEntity);
        if (positionTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + positionEntity);
        }
        // Only the position handle's parent changes. Its local rotation, the rotation handle and
        // the camera offset all move with it to the new anchor.
        cameraPositionHandleTransform.setParent(new TransformableInstance(transformManager, positionEntity, positionTransform));

        List arches;
        switch (cameraPosition.ordinal()) {
            // Horizontal shows both arches, occlusal max shows only max, and occlusal mand shows
            // only mand.
            case 0 -> arches = CollectionsKt.listOf(new ArchKind[]{ArchKind.Max, ArchKind.Mand});
            case 1 -> arches = Collections.singletonList(ArchKind.Max);
            case 2 -> arches = Collections.singletonList(ArchKind.Mand);
            default -> throw new UnreachableBranchException(false);
        }

        this.setVisibleArches(arches);
    }

    /**
     * Drives the SceneManager frame loop from view visibility. The frame callback is posted when
     * the view becomes visible and removed when it is hidden.
     */
    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        SceneManager sceneManager = this.scene;
        if (isVisible) {
            sceneManager.choreographer.postFrameCallback(sceneManager.frameCallback);
        } else {
            sceneManager.choreographer.removeFrameCallback(sceneManager.frameCallback);
        }
    }

    public final void setApertureDegrees(float degrees) {
        // The angle is clamped to ApertureRange.RANGE and halved. Example: 30 gives +15 on the
        // mand arch and -15 on the max arch, which getApertureDegrees reads back as 30.
        float rotationAngle = ((Number) RangesKt.coerceIn(degrees,
                ApertureRange.RANGE)).floatValue() / 2;
        Engine engine = this.engine;
        TransformManager transformManager = engine.getTransformManager();
        int mandArch = this.mandArchEntity;
        int mandArchTransform = transformManager.getInstance(mandArch);
        if (mandArchTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + mandArch);
        }
        // Each arch's whole local matrix is replaced by a pure rotation about axis(1), so any
        // earlier local transform on these entities is discarded.
        transformManager.setTransform(mandArchTransform, MatrixConverters.toArray(RotationSliderUtils.rotation(MatrixConverters.axis(1), rotationAngle)));

        TransformManager transformManager2 = engine.getTransformManager();
        int maxArch = this.maxArchEntity;
        int maxArchTransform = transformManager2.getInstance(maxArch);
        if (maxArchTransform <= 0) {
            throw new IllegalArgumentException("No transform component for the entity #" + maxArch);
        }
        transformManager2.setTransform(maxArchTransform, MatrixConverters.toArray(RotationSliderUtils.rotation(MatrixConverters.axis(1), -rotationAngle)));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast has no effect at run time, so the original throwable is thrown as is.
        // Callers write throw sneakyThrow(...) only so the compiler sees a statement that always
        // throws.
        throw (T) thrown;
    }
}
