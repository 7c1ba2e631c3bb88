/*
 * Starts PrescanActivity for a patient: the intent carries the patient identity and five flags,
 * then the given context launches it.
 */
package app.prescan

import android.content.Context
import android.content.Intent
import app.args.BundleArgs
import app.model.PatientIdentity
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.prescan.PrescanActivity

/**
 * Starts the prescan screen for a patient, its flags written by [PrescanExtrasBuilder] under the
 * keys PrescanActivity reads.
 */
object PrescanLauncher {

    /**
     * JvmOverloads gives Java callers overloads that leave out isDemo, or both isDemo and
     * showVideoAfterFirstScan; those take false.
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context,
        identity: PatientIdentity,
        isFromPracticeApp: Boolean,
        hideOptions: Boolean,
        hideEquipments: Boolean,
        isDemo: Boolean = false,
        showVideoAfterFirstScan: Boolean = false,
    ) {
        val intent = Intent(context, PrescanActivity::class.java)
        BundleArgs.put(intent, identity)
        // The five flags are written onto the same intent that already holds the identity, before
        // it is started.
        IntentExtrasAction(
            false,
            PrescanExtrasBuilder(isFromPracticeApp, hideOptions, hideEquipments, isDemo, showVideoAfterFirstScan),
            0,
        ).invoke(intent)
        context.startActivity(intent)
    }
}
