/*
 * Stand-in for TensorFlow Lite's JNI library (libtensorflowlite_jni), not TensorFlow Lite: the
 * library ships for Android devices only, so build/prepare.py builds this one for the machine that
 * runs the app under Robolectric. It holds no interpreter; it answers the runtime's start-up call
 * and the runtime version that a scan's metadata records (avatar/PhotoScannerSteps.kt), which
 * names it as this stand-in.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_org_tensorflow_lite_TensorFlowLite_nativeDoNothing(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_org_tensorflow_lite_InterpreterFactoryImpl_nativeRuntimeVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "none (stand-in, no interpreter)");
}
