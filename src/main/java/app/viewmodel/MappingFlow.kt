/*
 * Maps each collected value into a section object and forwards it to upstream, with mode choosing
 * the mapping. Modes 0 and 1 expect a Pair of Patient and an optional PreviousScan. Any other mode
 * expects a PreviousScan on its own. A null scan always forwards null. A value of another shape
 * fails its cast in emit.
 */
package app.viewmodel

import app.domain.user.PreviousScan
import app.events.MessageSection
import app.events.RejectedReasonSection
import app.model.Patient
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    val upstream: FlowCollector<Any?>,
    val mapper: ScanDetailViewModel,
    val mode: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (mode) {
      0 -> {
        val (patient, scan) = value as Pair<Patient, PreviousScan?>
        val mapped = if (scan != null) mapper.buildPreview(patient, scan) else null
        upstream.emit(mapped)
      }

      1 -> {
        val (patient, scan) = value as Pair<Patient, PreviousScan?>
        val result = if (scan != null) {
          // The doctor's comment wins and the patient's comment is used only when the doctor's is
          // null.
          val comment = scan.let { _ ->
            scan.doctorComment ?: scan.patientComment
          }
          MessageSection(
              comment,
              patient.doctorLastName,
              scan.isMessageFromPatient,
              scan.cancelledReason
          )
        } else null
        upstream.emit(result)
      }

      else -> {
        @Suppress("UNCHECKED_CAST")
        val scan = value as PreviousScan?
        val result = if (scan != null) {
          // This is a lazy sequence, so the filter and map run again for each of the two chains
          // below.
          val rejected = scan.photos
              ?.asSequence()
              ?.filter { it.isRejected }
              ?.map { it.rejectionReason }
          // Reasons are deduplicated by equality, while tutorials below are deduplicated by id,
          // keeping the first of each.
          val reasons = rejected
              ?.mapNotNull { mapper.photoEvaluation(it) }
              ?.distinct()
              ?.toList()
          val tutorials = rejected
              ?.mapNotNull { mapper.tutorial(it) }
              ?.distinctBy { it.id }
              ?.toList()
          // The flag is true only when the scan type is 3 and its public status is not 2.
          RejectedReasonSection(reasons, tutorials, (scan.type == 3) && (scan.publicStatus != 2))
        } else null
        upstream.emit(result)
      }
    }
  }
}
