/*
 * Implements a zero-argument function object that picks one of many unrelated computations by
 * caseId and runs it on the single captured value, first casting that value to the type the case
 * needs. The cases reset UI state and invalidate nodes, reach input-method services, gather names
 * and types from deserialized declarations, and build file-system roots from a class loader's
 * resources. The longest case opens each jar found on the class path, locates its
 * end-of-central-directory record by scanning backwards, follows a zip64 locator when one is
 * present, and indexes the central directory for a ZipFileSystem. The dispatcher keeps no state of
 * its own between calls, so a captured value whose type does not match its caseId throws
 * ClassCastException.
 */
package app.dispatch2

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import archive.ClassLoaderFileSystem
import archive.EocdRecord
import archive.ZipEntry
import archive.ZipFiles
import declarations.ContainingDeclaration
import declarations.PropertyElement
import descriptors.AnnotatedElement
import descriptors.ClassDescriptorImpl
import descriptors.DeserializedScope
import deserialization.AnnotationLoader
import deserialization.DeserializationComponents
import deserialization.ExcludedClasses
import errors.ErrorTypeKind
import errors.ErrorTypes
import functions.SimpleFunction
import geometry.Dimensions
import geometry.PackedDimensions
import invalidation.Invalidations
import layout.LayoutElement
import lookup.NameLookup
import metadata.FunctionProto
import metadata.PropertyProto
import nodes.CachedLayoutNode
import nodes.CachedNode
import paths.PathSupport
import resolution.NameResolver
import scopes.ScopeUtils
import state.Idle
import state.StateHolder
import storage.BufferedSource
import storage.ZipFileSystem
import styling.StyledText
import supertypes.LazyListHolder
import textinput.InputConnectionHost
import textinput.InputMethodHost
import toggles.ToggleNode
import toggles.ToggleState
import types.TypeFactory
import types.TypeHolder
import types.TypeParameterHolder
import types.TypeRef
import types.TypeSource
import util.Packing
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

/**
 * Library code that R8 merged into LambdaDispatcher, moved out of it unchanged: Compose text,
 * layout, input-method and toggle state, kotlin-reflect deserialization and error types (obfuscated
 * library names). The app's cases stay in LambdaDispatcher.
 */
class LibraryLambdaDispatcher(
    val caseId: Int,
    val captured: Any?,
) : () -> Any? {
    /**
     * Needed for the casts to generic collections such as Collection<TypeRef>, whose element types
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch returns its own result type, which is why invoke returns Any?; a branch that
        // only changes state returns Unit, and the invalidation branches return true.
        return when (caseId) {
            // Returns the captured value unchanged, after checking that it is a StyledText.
            0 -> captured as StyledText
            1 -> {
                (captured as StateHolder).state.value = Idle
                Unit
            }
            // The result comes entirely from the captured provider; nothing else is computed here.
            2 -> (captured as ValueProvider).provide()
            // Wraps the element with a weight of 0f.
            3 -> WeightedItem(captured as LayoutElement, 0f)
            4 -> {
                val dimensions = captured as Dimensions
                // Width and height are combined into one packed value by Packing.pack before they
                // are wrapped.
                PackedDimensions(Packing.pack(dimensions.width, dimensions.height))
            }
            // Keeps only class ids whose relative name has a root parent and that are not listed
            // in ExcludedClasses.ids, then returns their short names as a List.
            7 -> (captured as ClassIndexOwner).classIndex.classes.keys
                .filter { it.relativeName.parent().isRoot() && !ExcludedClasses.ids.contains(it) }
                .map { it.shortName() }
            // The service comes from the host view's Context; the cast throws if the view is not
            // an android.view.View.
            8 -> ((captured as InputMethodHost).view as View).context.getSystemService("input_method") as InputMethodManager
            // The false argument creates the connection as a non-full editor.
            9 -> BaseInputConnection((captured as InputConnectionHost).view, false)
            // Collects member names from two sources into one set, so a name found in both sources
            // is stored only once.
            16 -> {
                val owner = captured as com.google.firebase.messaging.u_2
                val names = HashSet<Any?>()
                val descriptor = owner.t0 as ClassDescriptorImpl
                // First source: simple functions and properties contributed by each supertype's
                // member scope; any other declaration kind is skipped.
                for (type in descriptor.supertypeSource.supertypes() as Collection<TypeRef>) {
                    for (declaration in ScopeUtils.contributedDescriptors(type.memberScope(), null, 3) as Collection<ContainingDeclaration>) {
                        if (declaration !is SimpleFunction && declaration !is PropertyElement) {
                            continue
                        }
                        names.add(declaration.name)
                    }
                }
                val proto = descriptor.proto
                val context = descriptor.context
                // Second source: names of the functions and properties declared in the class's own
                // proto, resolved from their name indexes through the class context's
                // NameResolver.
                for (function in proto.functions as Iterable<FunctionProto>) {
                    names.add(NameLookup.getName(context.nameResolver as NameResolver, function.nameIndex))
                }
                for (property in proto.properties as List<PropertyProto>) {
                    names.add(NameLookup.getName(context.nameResolver as NameResolver, property.nameIndex))
                }
                names + names
            }
            17 -> {
                val scope = captured as DeserializedScope
                val optionalNames = scope.optionalNames()
                // If the optional names are null the result is null instead of a partial set;
                // otherwise declared names, indexed names and optional names are joined into one
                // set.
                if (optionalNames == null) {
                    null
                } else {
                    scope.declaredNames() + scope.index.byName.keys + optionalNames
                }
            }
            18 -> {
                val element = captured as AnnotatedElement
                val context = element.context
                ((context.components as DeserializationComponents).annotationLoader as AnnotationLoader)
                    .loadAnnotations(element.proto, context.nameResolver as NameResolver)
                    .toList()
            }
            // Builds (file system, root path) pairs from the class loader: directory roots come
            // first and jar roots after them.
            19 -> {
                val resources = captured as ClassLoaderFileSystem
                val classLoader = resources.classLoader
                val systemFileSystem = resources.systemFileSystem
                val directoryRoots = ArrayList<Any>()
                // Resources found for the empty name are the class path's directory roots; only
                // file: URLs are kept and mapped to paths on the system file system, and any other
                // protocol is dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol == "file") {
                        Pair(systemFileSystem, PathSupport.fromFile(File(url.toURI())))
                    } else {
                        null
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Any>()
                // Each jar is found through its manifest entry; only URLs that start with
                // jar:file: and contain "!" are used.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var jarRoot: Any? = null
                    if (urlString.startsWith("jar:file:", false)) {
                        val separatorIndex = urlString.indexOf("!")
                        if (separatorIndex != -1) {
                            // Strip the "jar:" scheme and the "!..." entry suffix
                            val jarPath = PathSupport.fromFile(File(URI.create(urlString.substring(4, separatorIndex))))
                            val fileHandle = systemFileSystem.openReadOnly(jarPath)
                            val zipFileSystem: ZipFileSystem
                            try {
                                // The fixed part read below is 4+2+2+2+2+4+4+2 = 22 bytes, so the
                                // last place the record can begin is size - 22; a file shorter
                                // than 22 bytes is rejected.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The comment length is an unsigned 16-bit value, so it is at most
                                // 65535 bytes, and the record cannot begin more than 65536 bytes
                                // before size - 22. For a 100-byte file, scanOffset is 78 and
                                // stopOffset is max(78 - 65536, 0) = 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var eocdSource: BufferedSource
                                var found = false
                                var diskNumber = 0
                                var centralDirectoryDisk = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                // Scan backwards from the end for the end-of-central-directory signature
                                do {
                                    // A new source is opened at each candidate offset; one is
                                    // closed on every path except a match, where it stays open so
                                    // the remaining fields can be read from it.
                                    eocdSource = BufferedSource(fileHandle.source(scanOffset))
                                    try {
                                        if (eocdSource.readIntLe() == 101010256) {
                                            // The & 0xffff mask reads the 16-bit fields as
                                            // unsigned, so a raw short of -1 becomes 65535 instead
                                            // of a negative count.
                                            diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            centralDirectoryDisk = eocdSource.readShortLe().toInt() and 0xffff
                                            entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            found = true
                                        }
                                    } catch (e: Throwable) {
                                        eocdSource.close()
                                        throw e
                                    }
                                    if (found) {
                                        break
                                    }
                                    eocdSource.close()
                                    scanOffset -= 1L
                                } while (scanOffset >= stopOffset)
                                if (!found) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                                val commentByteCount: Int
                                var record: EocdRecord
                                try {
                                    // An archive whose entry counts differ or whose disk numbers
                                    // are not zero is rejected as spanned.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the four bytes between the entry counts and the
                                    // central directory offset, which are not used here.
                                    eocdSource.skip(4L)
                                    // The mask keeps the 32-bit offset unsigned once it is widened
                                    // to Long.
                                    val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                                    record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    // The comment is read only to move past it; its text is
                                    // discarded.
                                    eocdSource.readString(commentByteCount)
                                } catch (e: Throwable) {
                                    eocdSource.close()
                                    throw e
                                }
                                eocdSource.close()
                                // A zip64 locator, if present, sits right before the end-of-central-directory record
                                val zip64LocatorOffset = scanOffset - 20
                                // A locator offset of 0 or less is not examined, so small archives
                                // skip the zip64 path.
                                if (zip64LocatorOffset > 0L) {
                                    val locatorSource = BufferedSource(fileHandle.source(zip64LocatorOffset))
                                    try {
                                        if (locatorSource.readIntLe() == 117853008) {
                                            val zip64EocdDisk = locatorSource.readIntLe()
                                            val zip64EocdOffset = locatorSource.readLongLe()
                                            // The last locator field must be 1 and its disk field
                                            // 0; any other values are rejected as spanned.
                                            if (locatorSource.readIntLe() != 1 || zip64EocdDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val zip64Source = BufferedSource(fileHandle.source(zip64EocdOffset))
                                            try {
                                                val signature = zip64Source.readIntLe()
                                                // The record that the locator points to must begin
                                                // with the expected signature; the error message
                                                // shows both values in hex.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipFiles.toHex(101075792) +
                                                            " but was " + ZipFiles.toHex(signature),
                                                    )
                                                }
                                                zip64Source.skip(12L)
                                                val zip64DiskNumber = zip64Source.readIntLe()
                                                val zip64CentralDirectoryDisk = zip64Source.readIntLe()
                                                val zip64EntryCount = zip64Source.readLongLe()
                                                // The two 64-bit entry counts must be equal and both
                                                // disk numbers zero, or the archive is rejected as
                                                // spanned.
                                                if (zip64EntryCount != zip64Source.readLongLe() ||
                                                    zip64DiskNumber != 0 ||
                                                    zip64CentralDirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val zip64CentralDirectoryOffset = zip64Source.readLongLe()
                                                // The 64-bit entry count and central directory
                                                // offset replace the 32-bit ones; the comment length
                                                // still comes from the earlier record.
                                                record = EocdRecord(zip64EntryCount, zip64CentralDirectoryOffset, commentByteCount)
                                            } catch (e: Throwable) {
                                                // A failure while closing is attached to the
                                                // original exception as suppressed, so the original
                                                // is the one that propagates; the same pattern
                                                // guards every source and the file handle.
                                                try {
                                                    zip64Source.close()
                                                } catch (closeFailure: Throwable) {
                                                    e.addSuppressed(closeFailure)
                                                }
                                                throw e
                                            }
                                            zip64Source.close()
                                        }
                                    } catch (e: Throwable) {
                                        try {
                                            locatorSource.close()
                                        } catch (closeFailure: Throwable) {
                                            e.addSuppressed(closeFailure)
                                        }
                                        throw e
                                    }
                                    locatorSource.close()
                                }
                                val entries = ArrayList<ZipEntry>()
                                // Reads exactly entryCount entries starting at the central
                                // directory offset, so a count larger than the data makes
                                // readEntry fail.
                                val directorySource = BufferedSource(fileHandle.source(record.centralDirectoryOffset))
                                try {
                                    val entryTotal = record.entryCount
                                    var index = 0L
                                    while (index < entryTotal) {
                                        val entry = ZipFiles.readEntry(directorySource)
                                        // Every local header must lie before the central
                                        // directory; an entry pointing at or past it rejects the
                                        // whole archive.
                                        if (entry.offset >= record.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries whose path PathSupport.keepsPath rejects are
                                        // still read, which keeps the reader in step, but they are
                                        // left out of the index.
                                        if (PathSupport.keepsPath(entry.path)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        directorySource.close()
                                    } catch (closeFailure: Throwable) {
                                        e.addSuppressed(closeFailure)
                                    }
                                    throw e
                                }
                                directorySource.close()
                                // The index is built only from the kept entries, and the jar path
                                // is stored so that entries can be read from the file later.
                                zipFileSystem = ZipFileSystem(jarPath, systemFileSystem, ZipFiles.buildIndex(entries))
                            } catch (e: Throwable) {
                                try {
                                    fileHandle.close()
                                } catch (closeFailure: Throwable) {
                                    e.addSuppressed(closeFailure)
                                }
                                throw e
                            }
                            // Once the index is built, a failure to close the handle is ignored so
                            // that the jar root is still returned.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Every jar is exposed at ClassLoaderFileSystem.ROOT of its own
                            // ZipFileSystem.
                            jarRoot = Pair(zipFileSystem, ClassLoaderFileSystem.ROOT)
                        }
                    }
                    if (jarRoot != null) {
                        jarRoots.add(jarRoot)
                    }
                }
                // Concatenates the two lists into one List, with directory roots before jar roots.
                directoryRoots + jarRoots
            }
            20 -> {
                val node = captured as CachedNode
                // The cached value is cleared before placement, measurement and draw invalidation
                // are requested on the same node.
                node.cachedValue = null
                Invalidations.invalidatePlacement(node)
                Invalidations.invalidateMeasurement(node)
                Invalidations.invalidateDraw(node)
                true
            }
            // Same steps as case 20, but for a CachedLayoutNode.
            21 -> {
                val node = captured as CachedLayoutNode
                node.cachedValue = null
                Invalidations.invalidatePlacement(node)
                Invalidations.invalidateMeasurement(node)
                Invalidations.invalidateDraw(node)
                true
            }
            // Computes the type from the captured source and wraps it in a TypeHolder.
            23 -> TypeHolder((captured as TypeSource).computeType())
            24 -> TypeFactory.fromParameter((captured as TypeParameterHolder).parameter)
            // The error type's description is the captured object's toString().
            25 -> ErrorTypes.createErrorType(
                ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
                (captured as com.google.firebase.messaging.u_2).toString(),
            )
            27 -> {
                val computation = (captured as LazyListHolder).computation
                // The stored computation runs on each call and is not cached here; if there is no
                // computation the result is null.
                if (computation != null) computation.invoke() as List<*> else null
            }
            28 -> {
                val toggle = captured as ToggleState
                // Reads the current expanded flag, negates it and writes it back, so two calls in
                // a row restore the starting value.
                val expanded = !(toggle.expanded.value as Boolean)
                toggle.expanded.value = expanded
                Unit
            }
            else -> {
                // Receives every caseId without its own branch: 5, 6, 10 to 15, 22, 26, negative
                // ids and ids above 28. Each of these expects a ToggleNode and requests a redraw
                // for it.
                Invalidations.invalidateDraw(captured as ToggleNode)
                Unit
            }
        }
    }
}
