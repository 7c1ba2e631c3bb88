/*
 * Declares ActionHandler on a ConnectedViewModel and adds no state or behaviour. The constructor
 * hands the application and patientId unchanged to the superclass.
 */
package app.viewmodel;

import android.app.Application;

import app.action2.ActionHandler;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

public final class ConnectedSettingsViewModelImpl extends ConnectedViewModel implements ActionHandler {
    public ConnectedSettingsViewModelImpl(Application application, int patientId) {
        super(application, patientId);
    }
}
