package camera;

/**
 * One step in camera start. Returns COROUTINE_SUSPENDED when it suspends.
 */
public interface SuspendAction {
   Object run(CameraStartCoroutine coroutine, StateContinuation continuation);
}
