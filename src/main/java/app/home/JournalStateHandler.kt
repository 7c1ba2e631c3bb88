/*
 * Reacts to values observed for a PatientCardFragment, with kind choosing the role: 0 renders a
 * PatientCardPatient into the card, 1 shows or hides the contact button, and any other kind acts
 * on PatientCardEvents. Besides the views, the renderer sets the fragment's flags (enabled,
 * scanboxEnabled, hasNewMessages, scanboxProEnabled, cheekRetractorEnabled, initialTarget) and
 * last of all its badge. The event branch turns GoToCall into a MessageDoctorActivity launch and
 * DialPhone, posted by the phone number's click handler, into a dial intent.
 */
package app.home

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import dates.isToday
import dates.isTomorrow
import format.formatUpcomingDay
import images.ImageSource
import app.scheduling.SupportHelpers as IntentLauncher
import app.model.RemoteImage
import patientcard.DialPhone
import app.events.GoToCall
import patientcard.MonitoringStatus
import patientcard.PatientCardEvent
import app.events.PatientCardPatient
import app.dispatch6.IntentExtras
import views.hide
import java.text.DateFormat
import java.util.Objects

class JournalStateHandler(
  private val fragment: PatientCardFragment,
  private val kind: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // A value of another type throws ClassCastException; the casts in the other kinds behave
        // the same.
        val patient = value as PatientCardPatient
        fragment.logger.debug(Objects.toString(patient))

        // Without a view binding the emission is dropped.
        fragment.binding?.run {
          scanPlaceholder.stopShimmer()
          scanPlaceholder.hide(true)
          buttonsContainer.visibility = View.VISIBLE

          patientName.text = patient.fullname
          trackingId.text = patient.profileId

          // enabled is true only when a phone number exists; tapping the number posts DialPhone,
          // which this class's event branch dials.
          fragment.enabled = patient.phoneNumber?.let { number ->
            phoneNumberValue.text = number
            phoneNumberValue.setOnClickListener { fragment.viewModel.postEvent(DialPhone(number)) }
            true
          } ?: false

          // scanboxEnabled is true only when a birth date exists.
          fragment.scanboxEnabled = patient.birthdate?.let { date ->
            birthDateValue.text = fragment.dateFormat.format(date)
            true
          } ?: false

          val remoteImage = patient.image as? RemoteImage
          // A remote image is loaded by its URL and auth; anything else shows the placeholder,
          // with the tint cleared in both branches.
          if (remoteImage != null) {
            val source = ImageSource(remoteImage.url, remoteImage.auth)
            pictureView.imageTintList = null
            Glide.with(fragment.requireContext()).m().load(source).apply(W5.f_2.B())
              .signature(Z5.d_2(source.d())).j().into(pictureView)
          } else {
            pictureView.imageTintList = null
            Glide.with(fragment.requireContext()).m().load(R.drawable.placeholder_patient).j()
              .n(R.drawable.placeholder_patient).into(pictureView)
          }

          // Flags start false on each render so values from an earlier emission do not carry over;
          // the status branches below set them.
          fragment.hasNewMessages = false
          fragment.scanboxProEnabled = false
          fragment.cheekRetractorEnabled = false
          fragment.initialTarget = false

          val scanBoxObject = scanboxObject

          // Clears any warning icon an earlier FINISHED render left there.
          scanBoxObject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

          val nextScanDate = patient.nextScanDate

          when (patient.monitoringStatus) {
            MonitoringStatus.ACTIVE -> {
              scanboxValue.text = fragment.getString(R.string.scanbox_active)
              scanBoxObject.text = fragment.getString(R.string.good_job)
              var since: String? = null
              // With a date, hasNewMessages is set and the detail reads the finished label, a
              // space and the formatted date and time.
              if (nextScanDate != null) {
                fragment.hasNewMessages = true
                val label = fragment.getString(R.string.scanbox_finished)
                since = label + " " + fragment.dateTimeFormat.format(nextScanDate)
              }
              // Without a next scan date this is null, which clears the detail text.
              statusDetail.text = since
            }
            MonitoringStatus.ATTENTION_NEEDED, MonitoringStatus.INTERRUPTED -> {
              scanboxValue.text = fragment.getString(R.string.scanbox_active)
              scanBoxObject.text = fragment.getString(R.string.scanbox_not_working)
            }
            MonitoringStatus.FINISHED -> {
              scanboxValue.text = fragment.getString(R.string.scanbox_finished)

              val whenDate: String
              if (nextScanDate != null) {
                // The warning icon shows only for a date that is tomorrow and not today.
                if (nextScanDate.isTomorrow && !nextScanDate.isToday) {
                  scanBoxObject.setCompoundDrawablesWithIntrinsicBounds(
                    j2.a_2.b(fragment.requireContext(), R.drawable.ic_warning_sm), null, null, null)
                }
                val context = fragment.requireContext()
                // Today and tomorrow are checked before the past test; any other date before now
                // throws IllegalArgumentException out of this render, and later dates use the long
                // date format.
                whenDate = when {
                  nextScanDate.isToday -> context.getString(R.string.today)
                  nextScanDate.isTomorrow -> formatUpcomingDay(context, nextScanDate)
                  System.currentTimeMillis() - nextScanDate.time > 0L -> throw IllegalArgumentException("$nextScanDate is in the past.")
                  else -> DateFormat.getDateInstance(DateFormat.LONG).format(nextScanDate)
                }
              } else {
                // A missing date shows this literal text.
                whenDate = "unknown (NO)"
              }

              scanBoxObject.text = whenDate

              if (patient.displayAligner) {
                // E.g. current 25, total 20 gives the single-count text with 20 and sets
                // scanboxProEnabled; current 5, total 20 shows both numbers; no total gives the
                // single count with the current one; no current aligner gives the no_aligner text.
                currentAligner.text = patient.currentAligner?.let { currentAlignerInt ->
                  val totalAlignersInt = patient.totalAligner

                  if (totalAlignersInt != null) when (currentAlignerInt.toInt() > totalAlignersInt) {
                    true -> {
                      fragment.scanboxProEnabled = true
                      String.format(fragment.getString(R.string.aligner_count_single), totalAlignersInt)
                    }
                    else -> String.format(fragment.getString(R.string.aligner_count_with_delivered_regex), currentAlignerInt, totalAlignersInt)
                  } else String.format(fragment.getString(R.string.aligner_count_single), currentAlignerInt)
                } ?: fragment.getString(R.string.no_aligner)

                // Both flags are true only for a FINISHED patient whose aligner is displayed.
                fragment.cheekRetractorEnabled = true
                fragment.initialTarget = true
              } else {
                fragment.cheekRetractorEnabled = false
                fragment.initialTarget = false
              }
            }
            else -> {}
          }

          // Uses the patient's own hasNewMessages, not the fragment flag set above.
          scanboxMessage.visibility = if (patient.hasNewMessages) View.VISIBLE else View.GONE
          // The badge follows scanboxValue's visibility, read back through the binding.
          fragment.setBadge(fragment.binding?.scanboxValue?.visibility == View.VISIBLE)
        }
      }
      1 -> {
        val visible = value as Boolean
        // No binding, no change.
        fragment.binding?.let {
          it.contactButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
      }
      else -> {
        val event = value as PatientCardEvent
        if (event == GoToCall) {
          val context = fragment.requireContext()
          val patientId = fragment.patientId
          // The maintenance id is read now, and both ids go into the intent as extras before the
          // activity starts.
          val maintenanceId = fragment.maintenanceId.value
          val extras: (Intent) -> Unit = { IntentExtras.putMaintenanceId(maintenanceId, it) }
          val intent = Intent(context, MessageDoctorActivity::class.java)
          IntentExtras.putPatientId(patientId, intent)
          extras(intent)
          context.startActivity(intent)
        } else if (event is DialPhone) {
          // Opens the dialer with the number as a tel: URI; other event types are ignored.
          IntentLauncher.start(fragment.requireActivity(), "android.intent.action.DIAL", "tel:" + event.number)
        }
      }
    }
  }
}
