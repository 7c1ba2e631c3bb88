package app.flow2

import app.model.Patient3

/**
 * A practice-side account (doctor or practice/DSO employee) looking at a patient rather than the
 * patient's own account: the home screen then shows one tab without appointments, payments or
 * photosets, and scan settings are always pushed (HomePresenter, ScanSettingsPresenter).
 */
val Patient3.isUnset: Boolean
    get() = isRegistered
