package render.filament;

import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.FilamentInstance;

import java.util.List;

/**
 * One loaded glTF asset of the scene with its instances. A visible group has its entities added to
 * the scene when it is registered in SceneManager.assetGroups.
 */
public final class AssetGroup {
    public final FilamentAsset asset;
    public final List<FilamentInstance> instances;
    public final boolean visible;

    public AssetGroup(FilamentAsset asset, List<FilamentInstance> instances, boolean visible) {
        this.asset = asset;
        this.instances = instances;
        this.visible = visible;
    }
}
