package app.dispatch;

/**
 * The patient info screen as its list callbacks reach it (CallbackAdapter kind 13): loading goes
 * to the view model of the delegate's host, an opened notification to the delegate.
 */
public final class PatientInfoController {
    public final PatientInfoDelegate delegate;

    public PatientInfoController(PatientInfoDelegate delegate) {
        this.delegate = delegate;
    }
}
