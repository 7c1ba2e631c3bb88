@file:JvmName("FilamentHelpers")

package support

import com.google.android.filament.gltfio.FilamentInstance

/**
 * Returns the entity with the given [name] or null if it does not exist.
 */
fun FilamentInstance.findEntityByName(name: String): Int? {
    // When several entities share the name, the first one found is returned.
    return entities.find { asset.getName(it) == name }
}
