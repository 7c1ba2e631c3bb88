package com.h43.jalrarix.pres.viewmodel.impl

import app.data.AttachmentFileType
import app.data.FormatListSupplier

private val cadTypes = lazy(FormatListSupplier.CAD_FORMATS)

/**
 * The attachment kinds a patient's file picker leaves out (PatientAppMessageViewModel.getUnreadBadges):
 * the CAD formats (DICOM, STL, OBJ, DXF), FormatListSupplier.CAD_FORMATS.
 */
val AttachmentFileType.Companion.excludedTypes: List<Any>
    get() = cadTypes.value
