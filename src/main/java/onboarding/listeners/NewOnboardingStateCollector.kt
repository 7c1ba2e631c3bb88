/*
 * Flow collector for NewOnboardingActivity where index chooses how each emitted value is handled.
 * Index 0 takes a NavigationTarget and puts the matching welcome, time or permission fragment,
 * carrying the patient identity as arguments, into the tertiary container, but only when that
 * container does not already hold a fragment of the same class. Index 1 takes a Boolean that swaps
 * the primary and secondary views for the extra view. Index 2 ignores the value and opens
 * RegulatoryActivity with the activity's request code. Any other index rebuilds the progress dots
 * and button label from a ScreenProgress2.
 */
package onboarding.listeners

import kotlinx.coroutines.flow.FlowCollector as j_2
import android.content.Intent
import android.content.res.ColorStateList
import com.h43.jalrarix.R
import com.jalrarix.ui.onboarding.BundleArgsLambda
import com.jalrarix.ui.onboarding.BundleArgsLambdaB
import com.jalrarix.ui.onboarding.BundleArgsLambdaD
import com.jalrarix.ui.onboarding.NewOnboardingActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import fragments.FragmentArguments
import app.ui3.IntentExtrasAction
import java.util.Objects
import app.events.Introduction
import app.events.NavigationTarget
import app.events.Notification2
import app.events.Profile
import app.events.ScreenProgress2
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors

/**
 * Collects the onboarding flows of [NewOnboardingActivity]; [index] selects which one.
 */
class NewOnboardingStateCollector(
    val activity: NewOnboardingActivity,
    val index: Int,
) : j_2<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if a flow with another element type is wired
                // to index 0.
                val target = value as NavigationTarget
                this.activity.getLogger()
                Objects.toString(target)
                if (target == Introduction) {
                    val patientIdentity = this.activity.getPatientIdentity()
                    val fragment = NewOnboardingActivity.WelcomeFragment()
                    FragmentArguments.attach(fragment, BundleArgsLambda(patientIdentity))
                    val fm = this.activity.getSupportFragmentManager()
                    val resId = this.activity.binding.tertiary.getId()
                    val existing = fm.findFragmentById(resId)
                    // The class check keeps repeated emissions of the same target from replacing
                    // an already shown fragment with a new instance.
                    if (existing !is NewOnboardingActivity.WelcomeFragment) {
                        val tx = androidx.fragment.app.a_2(fm)
                        tx.e(resId, fragment, null)
                        tx.h(false)
                    }
                } else if (target == Notification2) {
                    val patientIdentity = this.activity.getPatientIdentity()
                    val fragment = NewOnboardingActivity.TimeFragment()
                    FragmentArguments.attach(fragment, BundleArgsLambdaB(patientIdentity))
                    val fm = this.activity.getSupportFragmentManager()
                    val resId = this.activity.binding.tertiary.getId()
                    val existing = fm.findFragmentById(resId)
                    if (existing !is NewOnboardingActivity.TimeFragment) {
                        val tx = androidx.fragment.app.a_2(fm)
                        tx.e(resId, fragment, null)
                        tx.h(false)
                    }
                } else if (target == Profile) {
                    val patientIdentity = this.activity.getPatientIdentity()
                    val fragment = NewOnboardingActivity.PermissionFragment()
                    FragmentArguments.attach(fragment, BundleArgsLambdaD(patientIdentity))
                    val fm = this.activity.getSupportFragmentManager()
                    val resId = this.activity.binding.tertiary.getId()
                    val existing = fm.findFragmentById(resId)
                    if (existing !is NewOnboardingActivity.PermissionFragment) {
                        val tx = androidx.fragment.app.a_2(fm)
                        tx.e(resId, fragment, null)
                        tx.h(false)
                    }
                }
            }
            1 -> {
                val booleanValue = value as Boolean
                val holder = this.activity.binding
                // True hides primary as INVISIBLE (4), keeping its layout space, hides secondary
                // as GONE (8) and shows extra; false shows primary and secondary as VISIBLE (0)
                // and hides extra as GONE.
                holder.primary.setVisibility(if (booleanValue) 4 else 0)
                holder.secondary.setVisibility(if (booleanValue) 8 else 0)
                holder.extra.setVisibility(if (booleanValue) 0 else 8)
            }
            2 -> {
                // The emitted value is not read; every emission starts a new RegulatoryActivity.
                val intent = IntentExtrasAction(false, null, 0)
                val request = this.activity.getRequestCode()
                val regulatoryIntent = Intent(this.activity, RegulatoryActivity::class.java)
                IntentExtras.putRequestCode(request, regulatoryIntent)
                intent.invoke(regulatoryIntent)
                this.activity.startActivity(regulatoryIntent)
            }
            else -> {
                val progress = value as ScreenProgress2
                val currentIndex = progress.currentScreenIndex
                val totalScreen = progress.totalScreen
                this.activity.getLogger()
                val binding = this.activity.binding
                val secondary = binding.secondary
                // Clearing first means each emission rebuilds the dots instead of appending to the
                // old ones.
                secondary.removeAllViews()
                // The loop runs from 0 through totalScreen inclusive, so it adds totalScreen + 1
                // dots, and a negative total adds none; for total 2 and current 1 it adds dots 0,
                // 1 and 2 and tints only dot 1.
                if (totalScreen >= 0) {
                    var i = 0
                    while (true) {
                        val dot = this.activity.getLayoutInflater().inflate(R.layout.item_onboarding_progress_dot, secondary, false)
                        secondary.addView(dot)
                        if (dot == null) {
                            throw NullPointerException("rootView")
                        }
                        // Only the current dot gets the filled colour resolved from the theme
                        // attribute; the other dots are left untinted.
                        if (i == currentIndex) {
                            val color = ColorStateList.valueOf(ThemeColors.resolveColor(this.activity.getTheme(), R.attr.colorProgressFilled))
                            dot.setBackgroundTintList(color)
                        }
                        if (i == totalScreen) break
                        i++
                    }
                }
                // The label reads done only on the last index; with total 2, index 2 gives done
                // and index 1 gives continue.
                val resId = if (currentIndex == totalScreen) R.string.done else R.string.continue_action
                val text = this.activity.getString(resId)
                binding.primary.setText(text)
            }
        }
    }
}
