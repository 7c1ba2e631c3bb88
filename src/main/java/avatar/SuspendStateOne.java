/*
 * Resumption state for PhotoScanner.buildResult, with fields for the scanner, map, mouth type,
 * name, session and camera starter. On resume it stores the result, sets the sign bit of label and
 * calls buildResult again with five nulls, so any inputs that call needs must come from this
 * object.
 */
package avatar;

import java.util.Map;

import camera.CameraStarter;

import session.ScanSession;

public final class SuspendStateOne
extends se.c_2 {
    public PhotoScanner scanner;
    public Map map;
    public MouthType mouthType;
    public String name;
    public ScanSession session;
    public CameraStarter cameraStarter;
    public Object result;
    public int label;
    public final PhotoScanner owner;

    public SuspendStateOne(PhotoScanner photoScanner, qe.e_2 continuation) {
        super(continuation);
        this.owner = photoScanner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildResult(null, null, null, null, null, this);
    }
}
