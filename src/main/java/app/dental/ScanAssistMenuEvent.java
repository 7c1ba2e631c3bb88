/*
 * Analytics event whose name is picked from an int type code when it is built. The source string
 * is kept as the label. Types 0 to 10 map to distinct scan-assist or CalneRix menu names.
 */
package app.dental;

public final class ScanAssistMenuEvent extends NamedEvent implements Labeled {
    public final int type;
    public final String source;

    public ScanAssistMenuEvent(String source, int type) {
        // eventName must be static, because it runs before this constructor sets any fields.
        super(eventName(type));
        this.type = type;
        this.source = source;
    }

    @Override
    public String label() {
        // Every branch, the default included, returns source, so the label never depends on type.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return source;
            default:
                return source;
        }
    }

    /**
     * For example, type 6 gives "CalneRixPhotoQuitClicked". Any type outside 0 to 10, such as -1
     * or 11, silently reuses the type-0 name.
     */
    private static String eventName(int type) {
        switch (type) {
            case 0:
                return "ScanAssistCameraStreamAutoDisplayed";
            case 1:
                return "ScanAssistMenuCameraStreamActivated";
            case 2:
                return "ScanAssistMenuCameraStreamDeactivated";
            case 3:
                return "ScanAssistMenuScanStopped";
            case 4:
                return "ScanAssistMenuStepSkipped";
            case 5:
                return "ScanAssistMenuTutoVideoFullscreen";
            case 6:
                return "CalneRixPhotoQuitClicked";
            case 7:
                return "CalneRixScanboxBackClicked";
            case 8:
                return "CalneRixScanboxNextClicked";
            case 9:
                return "CalneRixScanboxQuitClicked";
            case 10:
                return "CalneRixVideoQuitClicked";
            default:
                return "ScanAssistCameraStreamAutoDisplayed";
        }
    }
}
