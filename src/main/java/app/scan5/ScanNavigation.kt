package app.scan5

import androidx.fragment.app.Fragment
import app.monitor.tracking.TrackerView
import app.scan.ScanFragment
import com.h43.jalrarix.R

// The scan host's navigation as ScanPresenter calls it (ScanFragment = the scanner host fragment).

/** The scene shown in the host's container now, null before the first one. */
fun ScanFragment.getCameraFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.fragment_container)

/** Replaces [current] (the scene shown now) by the screen [screen] builds, on the host's back stack. */
fun ScanFragment.navigateTo(current: Fragment?, screen: () -> Fragment) {
    showChildFragment(screen(), false)
}

/** The 3D scene the aligner targets are drawn in (the scene shown now, when it is one). */
val ScanFragment.backCallback: TrackerView?
    get() = getCameraFragment() as? TrackerView

/** Steps without camera capture (videos, errors): the scene shown now is taken off. */
fun ScanFragment.disableScanner() {
    getCameraFragment()?.let { childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
}
