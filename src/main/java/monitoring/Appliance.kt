package monitoring

/**
 * The appliance worn on one arch (mx upper, md lower) of a monitoring, as the patient API's
 * monitoring config describes it (API.MonitoringConfig.mx/md).
 */
data class Appliance(
    val type: String,
    val treatmentFullName: String,
    val applianceTypeId: String?,
    val applianceTypeName: String?,
    val applianceModelId: String?,
    val applianceModelName: String?,
    val isRemovable: Boolean,
)
