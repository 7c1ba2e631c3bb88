package com.h43.jalrarix.ui.scan

import android.os.Bundle
import app.collections.ScanFragment
import app.dental.Scan

/**
 * Kind 6 of the R8-merged lambdas ScanLibActivity.startScan hands its permission request (named
 * there under the obfuscated io.sentry.internal.debugmeta.c_2), on its own: once the scan
 * permissions are granted, the captured [scan] is shown in a new scan flow fragment (the scan is
 * its argument under the key ScanFragment.onStart reads), in the screen's content view.
 */
class ScanStartLambda(
    val target: Any?,
    val kind: Int,
    val scan: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val activity = target as ScanLibActivity
                val fragment = ScanFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("com.h43.scanlib.ScanFragment-Scan", scan as Scan)
                }
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitAllowingStateLoss()
            }
            else -> throw IllegalStateException("kind $kind belongs to the merged lambda class")
        }
    }
}
