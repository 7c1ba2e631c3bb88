/*
 * Reads one extra from the VideoActivity's launching intent, chosen by caseIndex. Cases 0, 1, 3
 * and 4 return boolean flags, which are false when the key is absent. Case 5 returns a treatment
 * device without checking for the key. Case 2, case 6 and the default case return required values
 * and throw IllegalArgumentException when the key is absent or its value is null.
 */
package app.video

import android.net.Uri
import android.os.Build
import app.dental.ReviewItem as ScanStep
import app.model.TreatmentDevice
import com.h43.jalrarix.ui.video.VideoActivity
import j2.g_2
import j2.k

class IntentExtrasReader(
    private val activity: VideoActivity,
    private val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val videoAutoQuit = activity.intent.getBooleanExtra(
                    "com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED", false
                )
                return videoAutoQuit
            }
            1 -> {
                val confirmMandatory = activity.intent
                    .getBooleanExtra("com.h43.jalrarix.ui.video.CONFIRM_VIDEO", false)
                return confirmMandatory
            }
            2 -> {
                val intent = activity.intent
                // Because the key is checked first, an absent key and a null list both fail with
                // the same message.
                if (!intent.hasExtra("com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS")) {
                    throw IllegalArgumentException(
                        "Missing extra 'com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS'"
                    )
                } else {
                    // ScanStep here is the import alias for app.dental.ReviewItem. On SDK 34 and
                    // up the list is read through k.b with the element class, and on lower
                    // versions through the untyped framework getter.
                    val list = if (Build.VERSION.SDK_INT >= 34) {
                        k.b(
                            intent,
                            "com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS",
                            ScanStep::class.java
                        )
                    } else {
                        intent.getParcelableArrayListExtra<ScanStep>("com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS")
                    }
                    // A key that is present but yields no list also throws.
                    return list ?: throw IllegalArgumentException(
                        "Missing extra 'com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS'"
                    )
                }
            }
            3 -> {
                val skipActionEnabled = activity.intent
                    .getBooleanExtra("com.h43.jalrarix.ui.video.EXTRA_SKIP_ACTION_ENABLED", false)
                return skipActionEnabled
            }
            4 -> {
                val startWhenReady = activity.intent
                    .getBooleanExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO_START_WHEN_READY", false)
                return startWhenReady
            }
            5 -> {
                // There is no presence check here; the result is cast to a nullable
                // TreatmentDevice, so a null from g_2.d is returned instead of thrown.
                return g_2.d(
                    activity.intent,
                    "com.h43.jalrarix.ui.video.EXTRA_TREATMENT_DEVICE",
                    TreatmentDevice::class.java
                ) as TreatmentDevice?
            }
            6 -> {
                val intent = activity.intent
                if (!intent.hasExtra("com.h43.jalrarix.ui.video.EXTRA_VIDEO")) {
                    throw IllegalArgumentException(
                        "Missing extra 'com.h43.jalrarix.ui.video.EXTRA_VIDEO'"
                    )
                }
                // Unlike the URI branch, this one reads through g_2.e; a null result throws with
                // the same message as a missing key.
                val source = g_2.e(
                    intent,
                    "com.h43.jalrarix.ui.video.EXTRA_VIDEO",
                    Video::class.java
                ) ?: throw IllegalArgumentException(
                    "Missing extra 'com.h43.jalrarix.ui.video.EXTRA_VIDEO'"
                )
                return source as Video
            }
            else -> {
                val intent = activity.intent
                // Every caseIndex other than 0 to 6, including negatives, lands here.
                if (!intent.hasExtra("com.h43.jalrarix.ui.video.LOCAL_VIDEO_URI")) {
                    throw IllegalArgumentException(
                        "Missing extra 'com.h43.jalrarix.ui.video.LOCAL_VIDEO_URI'"
                    )
                }
                val res = g_2.d(
                    intent,
                    "com.h43.jalrarix.ui.video.LOCAL_VIDEO_URI",
                    Uri::class.java
                ) ?: throw IllegalArgumentException(
                    "Missing extra 'com.h43.jalrarix.ui.video.LOCAL_VIDEO_URI'"
                )
                // The cast runs only after the null check, so it sees only non-null values.
                return res as Uri
            }
        }
    }
}
