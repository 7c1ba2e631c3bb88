package pickerui

/** The picker host that FilePickerEventHandler and FilePickerClickAction act on. */
typealias FilePickerFragment = app.picker.PickerBinder
