/*
 * Reacts to values pushed into it by casting each one and updating the notification center screen,
 * with the branch fixed by the mode given at construction. Mode 0 shows a list of agenda events,
 * or a placeholder when the list is empty or holds only a loading error. Mode 1 checks the chips
 * that match a severity selection, and mode 2 writes counts into the chip labels and enables or
 * disables the chips. Every other mode handles navigation events. Each branch touches views, which
 * Android allows only on the main thread.
 */
package app.ui.notifications

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.notifications.NotificationCenterActivity
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import app.events.Camera2
import app.events.GoToPatient
import app.events.LevelCount
import app.events.Logout
import app.events.NavigationAction as NotificationEvent
import app.events.PatientList
import app.events.Unlock
import app.patientinfo.PatientIntentExtras
import agenda.item.LoadingErrorState
import agenda.item.Event
import app.scan4.Severity
import app.ui3.IntentExtrasAction
import session.LogoutHelper
import app.dispatch.DispatchRunnable
import app.dispatch6.IntentExtras
import app.dispatch6.ThemeColors
import androidx.core.view.isVisible

/**
 * The mode is read on every call and never changes, so one instance serves a single stream type; a
 * value of the wrong type makes the cast in its branch throw ClassCastException.
 */
class NotificationCenterObserver(val activity: NotificationCenterActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when(mode) {
            0-> {
                // Only the List type is checked at runtime, so elements of another type are not
                // caught here.
                val list = it as List<Event>

                // The empty list is still submitted so the adapter drops any rows it showed
                // before; the chip group's visibility is left as it was.
                if(list.isEmpty()){
                    val background = ThemeColors.resolve(activity.theme, R.attr.dm_red_5)
                    val tint = ThemeColors.resolve(activity.theme, R.attr.dm_red)
                    activity.binding.icon.imageTintList = ColorStateList.valueOf(tint)
                    activity.binding.icon.backgroundTintList = ColorStateList.valueOf(background)
                    activity.binding.icon.setImageResource(R.drawable.icon_patient24_svg)
                    val s = activity.getString(R.string.empty_scan_text)
                    activity.binding.message.setText(s)
                    activity.binding.emptyGroup.visibility = View.VISIBLE
                    (activity.binding.recyclerView).isVisible = false
                    activity.adapter.submitList(list)
                }
                else if(list.size == 1 && list.filterIsInstance<LoadingErrorState>().size == 1){
                    //handle only "loading error" case
                    val error = ThemeColors.resolve(activity.theme, R.attr.dm_orange)
                    val background = ThemeColors.resolve(activity.theme, R.attr.dm_orange_5)
                    activity.binding.icon.imageTintList = ColorStateList.valueOf(error)
                    activity.binding.icon.backgroundTintList = ColorStateList.valueOf(background)
                    activity.binding.icon.setImageResource(R.drawable.icon_error_svg)
                    // Only a list holding exactly one element, which is a LoadingErrorState,
                    // reaches this branch; [LoadingErrorState, other] falls through to the normal
                    // list display below.
                    val textId = activity.getString(R.string.error_updating_the_scans_list)
                    activity.binding.message.setText(textId)
                    activity.binding.emptyGroup.visibility = View.VISIBLE
                    (activity.binding.recyclerView).isVisible = false
                    activity.adapter.submitList(list)
                }
                else {
                    // Only this branch shows the chip group, so chips first appear once real data
                    // arrives.
                    activity.adapter.submitList(list)
                    activity.binding.chipGroup.visibility = View.VISIBLE
                    (activity.binding.emptyGroup).isVisible = false
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            1-> {
                val list = it as List<*>
                // Clearing first drops the previous selection, so a list with no known severity
                // leaves no chip checked.
                activity.binding.chipGroup.clearCheck()
                // Severity.none takes priority: for [none, warning], only the All chip is checked
                // and the checks below are skipped.
                if(list.contains(Severity.none)){
                    activity.binding.chipGroup.check(activity.binding.chipAll.id)
                    return
                }

                // Each severity present calls check on its chip, in the order warning, alert,
                // goal, info; how several checks combine depends on the ChipGroup's selection
                // mode.
                if(list.contains(Severity.warning)){
                    activity.binding.chipGroup.check(activity.binding.chipWarning.id)
                }
                if(list.contains(Severity.alert)){
                    activity.binding.chipGroup.check(activity.binding.chipAlert.id)
                }
                if(list.contains(Severity.goalAchieved)){
                    activity.binding.chipGroup.check(activity.binding.chipGoal.id)
                }
                if(list.contains(Severity.info)){
                    activity.binding.chipGroup.check(activity.binding.chipInfo.id)
                }
            }
            2->{
                // Each count is a nullable string; null leaves that chip untouched, while "0"
                // disables it and makes it uncheckable, so all = "0" yields a greyed chip labelled
                // with the All text and " 0", and "3" yields an enabled chip.
                val levels = it as LevelCount
                val s1 =  levels.all
                if (s1!=null){
                    activity.binding.chipAll.isCheckable = s1!="0"
                    activity.binding.chipAll.isEnabled = s1!="0"

                    val chipAllText = activity.getString(R.string.all_text_chip)
                    activity.binding.chipAll.text = "$chipAllText $s1"
                }

                val s2 =  levels.warning
                if (s2!=null){
                    activity.binding.chipWarning.isCheckable = s2!="0"
                    activity.binding.chipWarning.isEnabled = s2!="0"

                    val chipAllText = activity.getString(R.string.warning_text_chip)
                    activity.binding.chipWarning.text = "$chipAllText $s2"
                }

                val s3 =  levels.info
                if (s3!=null){
                    activity.binding.chipInfo.isCheckable = s3!="0"
                    activity.binding.chipInfo.isEnabled = s3!="0"

                    val chipAllText = activity.getString(R.string.info_text_chip)
                    activity.binding.chipInfo.text = "$chipAllText $s3"
                }

                val s4 =  levels.alert
                if (s4!=null){
                    activity.binding.chipAlert.isCheckable = s4!="0"
                    activity.binding.chipAlert.isEnabled = s4!="0"

                    val chipAllText = activity.getString(R.string.alert_text_chip)
                    activity.binding.chipAlert.text = "$chipAllText $s4"
                }

                val s5 =  levels.goal
                if (s5!=null){
                    activity.binding.chipGoal.isCheckable = s5!="0"
                    activity.binding.chipGoal.isEnabled = s5!="0"


                    val chipAllText = activity.getString(R.string.goal_text_chip)
                    activity.binding.chipGoal.text = "$chipAllText $s5"
                }
            }
            else -> {
                // The inner when has no else branch, so any subtype not listed is ignored.
                when (val event = it as NotificationEvent) {
                    is Camera2 -> activity.stopRefreshing()
                    is Logout -> {
                        // The banner is shown before LogoutHelper.logout runs, so the message is
                        // visible during the logout.
                        activity.binding.banner.text = activity.getString(R.string.logging_out_message)
                        activity.binding.banner.visibility = View.VISIBLE
                        LogoutHelper.logout(activity)
                        // The runnable is posted on the banner view with a 3000 ms delay, so it
                        // runs on that view's message queue after the user has seen the banner.
                        val dispatch = DispatchRunnable(6, activity)
                        activity.binding.banner.postDelayed(dispatch, 3000)
                    }
                    is Unlock -> activity.stopRefreshing()
                    is PatientList -> activity.stopRefreshing()
                    is GoToPatient -> {
                        // The activity's maintenanceId is used as the key under which IntentExtras
                        // stores the intent, and this happens before the setup action adds the
                        // patient extras and the activity starts.
                        val extrasId = activity.maintenanceId
                        val setup = IntentExtrasAction(false, PatientIntentExtras(event.patientId, 1), 0)
                        val intent = Intent(activity, PatientInfoActivity::class.java)
                        IntentExtras.put(extrasId, intent)
                        setup.invoke(intent)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
