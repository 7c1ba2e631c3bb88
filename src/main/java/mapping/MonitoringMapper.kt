package mapping

import app.auth2.toMonitoring
import app.model.Monitoring
import com.h43.jalrarix.net.API

/** The server's monitoring of a patient record as the local Monitoring (the API mapper's form). */
object MonitoringMapper {
    fun map(monitoring: API.Patient.Monitoring?): Monitoring? = monitoring?.toMonitoring()
}
