/*
 * Loads one page of patients for the Auth's environment and maps each entry to a Patient through
 * ApiMapper.toPatientProfile. Each entry gets default local fields, the request as its account,
 * and isCandid set to true. The loader also works out whether this page is the last one.
 */
package app.auth2

import app.model.Patient3
import app.model.PatientList
import app.model.Auth
import app.capture.ScanModeConfig
import app.util3.ImageShadowUtils.singletonMapOf
import app.preview.TeethPreviewVisibility

class PatientsPageLoader(
    private val repository: PatientRepository,
    private val page: Int,
    private val request: Patient3
) : suspend (Auth) -> PatientList {

    override suspend fun invoke(auth: Auth): PatientList {
        val api = repository.patientApi.getApi(auth.env)
        // Pages are zero-based with 40 patients each, so the offset is page * 40; for example,
        // page 2 sends offset 80 with limit 40.
        val wrapper = api.getPatients2(
            singletonMapOf(auth.credentials),
            page * 40,
            40,
            null
        )

        return with(ApiMapper) {
            PatientList(
                patients = wrapper.patients.map { patientData ->
                    patientData.toPatientProfile(
                        null,
                        null,
                        null,
                        false,
                        request,
                        null,
                        false,
                        ScanModeConfig.NONE,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        TeethPreviewVisibility.DEFAULT,
                        null,
                        null,
                        null,
                        false,
                        null,
                        true,
                        true
                    )
                },
                lastPage = (wrapper.offset?.toInt() ?: 0) + (wrapper.limit?.toInt() ?: 0) >=
                        wrapper.totalCount
            )
        }
    }
}
