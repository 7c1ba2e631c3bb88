package app.util3;

import app.builtins.KotlinBuiltIns;
import app.builtins.StandardNames;
import app.capture.Box;
import app.capture.BoxCaptured;
import app.capture.Hybrid;
import app.capture.HybridCaptured;
import app.capture.Photo;
import app.capture.PhotoCaptured;
import app.capture.ScanTask;
import app.capture.UploadItem;
import app.capture.UploadStatus;
import app.checks.LocalDescriptorChecks;
import app.core.JvmType;
import app.core.RenderMode;
import app.core.TypeMappingMode;
import app.db.Capture;
import app.db.DbStep;
import app.db.ProductStatusRegistry;
import app.declarations.CallableDescriptor;
import app.declarations.ClassDescriptor;
import app.declarations.ConstructorDescriptor;
import app.declarations.ContainingDeclaration;
import app.declarations.DeclarationDescriptor;
import app.jvmnames.JvmClassMapping;
import app.mapping.JvmMapping;
import app.members.MemberDescriptor;
import app.members.NamedFunction;
import app.members.ReceiverParameter;
import app.members.SyntheticDescriptor;
import app.members.TypedElement;
import app.members.ValueParameterType;
import app.naming.ClassId;
import app.naming.FqNameUnsafe;
import app.typeconfig.JvmTypeMappingConfig;
import app.types.ItemValue;
import app.types.TypeUtils;
import descriptors.DescriptorUtils;
import resources.cache.UnreachableBranchException;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Translates descriptors into JVM-style method signatures and qualified names, and converts scan
 * steps between their stored DbStep form and ScanTask objects.
 */
public abstract class DescriptorMapper {
    /**
     * Bit 0 of flags adds the return type and bit 1 adds the name. For example, flags 3 gives
     * name(params)return and flags 0 gives only (params).
     */
    public static String methodSignature(CallableDescriptor descriptor, int flags) {
        boolean withReturnType;
        boolean withName;
        if ((flags & 1) != 0) {
            withReturnType = true;
        } else {
            withReturnType = false;
        }
        if ((flags & 2) != 0) {
            withName = true;
        } else {
            withName = false;
        }
        StringBuilder sb = new StringBuilder();
        if (withName) {
            // Constructors are always written as "<init>". Any other descriptor is cast to
            // NamedFunction, so another kind of callable throws ClassCastException here.
            if (descriptor instanceof ConstructorDescriptor) {
                sb.append("<init>");
            } else {
                sb.append(((NamedFunction) descriptor).getName().asString());
            }
        }
        sb.append("(");
        // An extension receiver is written as the first parameter, ahead of the declared value
        // parameters.
        ReceiverParameter receiverParameter = descriptor.getExtensionReceiverParameter();
        if (receiverParameter != null) {
            sb.append(toJvmType(receiverParameter.getType()));
        }
        for (ValueParameterType valueParameter : (List<ValueParameterType>) descriptor.getValueParameters()) {
            sb.append(toJvmType(((TypedElement) valueParameter).getType()));
        }
        sb.append(")");
        if (withReturnType) {
            if (descriptor instanceof ConstructorDescriptor) {
                sb.append("V");
            } else {
                ItemValue returnType = descriptor.getReturnType();
                // A null return type is reported, and then throw null raises a
                // NullPointerException, so this branch never returns.
                if (returnType == null) {
                    KotlinBuiltIns.reportNullParameter(143);
                    throw null;
                }
                FqNameUnsafe unsafe = KotlinBuiltIns.ANY_FQ_NAME;
                // Unit becomes "V" only when the type is not Nothing and the descriptor is not
                // synthetic. In every other case the mapped return type is written.
                if (!KotlinBuiltIns.isTypeOf(returnType, StandardNames.UNIT) || TypeUtils.isNothing(descriptor.getReturnType()) || (descriptor instanceof SyntheticDescriptor)) {
                    sb.append(toJvmType(descriptor.getReturnType()));
                } else {
                    sb.append("V");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for local declarations, for declarations not directly inside a class, for
     * classes with special names, and for originals that are not members. Otherwise the result has
     * the form owner.name(params)return.
     */
    public static final String qualifiedName(DeclarationDescriptor declarationDescriptor) {
        ClassDescriptor container;
        MemberDescriptor original;
        if (LocalDescriptorChecks.isLocal(declarationDescriptor)) {
            return null;
        }
        ContainingDeclaration containingDeclaration = declarationDescriptor.getContainingDeclaration();
        if (containingDeclaration instanceof ClassDescriptor) {
            container = (ClassDescriptor) containingDeclaration;
        } else {
            container = null;
        }
        if (container == null) {
            return null;
        }
        if (container.getName().isSpecial) {
            return null;
        }
        DeclarationDescriptor originalDeclaration = declarationDescriptor.getOriginal();
        if (originalDeclaration instanceof MemberDescriptor) {
            original = (MemberDescriptor) originalDeclaration;
        } else {
            original = null;
        }
        if (original == null) {
            return null;
        }
        // Flags 3 requests both the name and the return type.
        String methodSignature = methodSignature(original, 3);
        String mappingName = JvmMapping.NAME;
        // A class with a JvmMapping entry uses the mapped internal name. Any other class falls
        // back to the qualified rendering of the container.
        ClassId mappedClassId = JvmMapping.mapToClassId(DescriptorUtils.findClassIdOrFail(container).toUnsafe());
        return (mappedClassId != null ? JvmClassMapping.mapClassId(mappedClassId).getInternalName() : ItemMapper.mapClass(container, RenderMode.QUALIFIED)) + "." + methodSignature;
    }

    public static final JvmType toJvmType(ItemValue itemValue) {
        return (JvmType) ItemMapper.mapType(itemValue, TypeMappingMode.DEFAULT, JvmTypeMappingConfig.DEFAULT);
    }

    /**
     * mode must be non-null because hashCode is called on it. The hash only preselects a branch
     * and equals confirms it. Any string other than "scanbox", "hybrid" or "photo", including a
     * hash match that fails equals, becomes a Photo.
     */
    public static final ScanTask toCacheRecord(DbStep dbStep) {
        String mode = dbStep.mode;
        int hashCode = mode.hashCode();
        if (hashCode != -1202757124) {
            if (hashCode != 106642994) {
                if (hashCode == 1910950446 && mode.equals("scanbox")) {
                    Capture capture = dbStep.dbCapture;
                    BoxCaptured boxCaptured = null;
                    int index = dbStep.index;
                    String name = dbStep.name;
                    Integer persistenceId = dbStep.persistenceId;
                    // A step without a capture still yields a task, with null captured data.
                    if (capture != null) {
                        Date date = new Date(capture.takeDate);
                        // uploadState is used as the key into productStatuses. toMedia builds the
                        // Capture from UploadStatus.ordinal(), so the registry keys must line up
                        // with those ordinals for a round trip.
                        UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.uploadState);
                        String path = capture.metadataFilePath;
                        boxCaptured = new BoxCaptured(date, capture.filePath, path != null ? new File(path) : null, capture.fileSize, uploadStatus);
                    }
                    return new Box(persistenceId, boxCaptured, name, index);
                }
            } else if (mode.equals("photo")) {
                Capture capture = dbStep.dbCapture;
                PhotoCaptured photoCaptured = null;
                int index = dbStep.index;
                String name = dbStep.name;
                Integer persistenceId = dbStep.persistenceId;
                if (capture != null) {
                    photoCaptured = toPhotoFile(capture);
                }
                return new Photo(persistenceId, photoCaptured, name, index);
            }
        } else if (mode.equals("hybrid")) {
            Capture capture = dbStep.dbCapture;
            HybridCaptured hybridCaptured = null;
            int index = dbStep.index;
            String name = dbStep.name;
            Integer persistenceId = dbStep.persistenceId;
            if (capture != null) {
                Date date = new Date(capture.takeDate);
                UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.uploadState);
                String path = capture.metadataFilePath;
                hybridCaptured = new HybridCaptured(date, capture.filePath, path != null ? new File(path) : null, capture.fileSize, uploadStatus);
            }
            return new Hybrid(persistenceId, hybridCaptured, name, index);
        }
        // Unknown modes fall back to a photo step
        Capture capture = dbStep.dbCapture;
        PhotoCaptured photoCaptured = null;
        int index = dbStep.index;
        String name = dbStep.name;
        Integer persistenceId = dbStep.persistenceId;
        if (capture != null) {
            photoCaptured = toPhotoFile(capture);
        }
        return new Photo(persistenceId, photoCaptured, name, index);
    }

    /**
     * capture must be non-null. A missing metadata path yields a null file, not an error.
     */
    public static final PhotoCaptured toPhotoFile(Capture capture) {
        File file;
        Date date = new Date(capture.takeDate);
        UploadStatus uploadStatus = (UploadStatus) ProductStatusRegistry.productStatuses.get(capture.uploadState);
        String path = capture.metadataFilePath;
        if (path == null) {
            file = null;
        } else {
            file = new File(path);
        }
        return new PhotoCaptured(date, capture.filePath, file, capture.fileSize, uploadStatus);
    }

    /**
     * Each ScanTask subtype writes the same mode string that toCacheRecord reads back. Any other
     * subtype throws UnreachableBranchException.
     */
    public static final DbStep toMedia(ScanTask scanTask) {
        Capture capture;
        String mode;
        if (scanTask instanceof Box) {
            mode = "scanbox";
        } else if (scanTask instanceof Hybrid) {
            mode = "hybrid";
        } else if (scanTask instanceof Photo) {
            mode = "photo";
        } else {
            throw new UnreachableBranchException(false);
        }
        Integer persistenceId = scanTask.getIndex();
        String title = scanTask.getTitle();
        int progress = scanTask.getProgress();
        UploadItem uploadItem = scanTask.getUploadItem();
        String path = null;
        // A null upload item stores a null capture. All three captured kinds copy the same fields,
        // and getDate() and getStatus() must be non-null. Any other UploadItem type throws.
        if (uploadItem != null) {
            if (uploadItem instanceof HybridCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                capture = new Capture(name, time, size, ordinal, path);
            } else if (uploadItem instanceof BoxCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                capture = new Capture(name, time, size, ordinal, path);
            } else if (uploadItem instanceof PhotoCaptured) {
                String name = uploadItem.getName();
                long size = uploadItem.getSize();
                long time = uploadItem.getDate().getTime();
                int ordinal = uploadItem.getStatus().ordinal();
                File file = uploadItem.getFile();
                if (file != null) {
                    path = file.getPath();
                }
                capture = new Capture(name, time, size, ordinal, path);
            } else {
                throw new UnreachableBranchException(false);
            }
        } else {
            capture = null;
        }
        return new DbStep(persistenceId, -1, title, progress, mode, capture);
    }
}
