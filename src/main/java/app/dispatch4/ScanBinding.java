package app.dispatch4;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding a pager control's host hands out (ControlBase.getBinding): the views of the
 * page it controls.
 */
public interface ScanBinding extends ViewBinding {
}
