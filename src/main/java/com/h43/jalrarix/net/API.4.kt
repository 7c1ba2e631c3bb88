package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Nested data models for attachments, authentication, balances, before/after images,
// contact logs, counts, cursor paging and device responses.
interface API {
  @Keep
  data class DeviceResponse(
    @SerializedName("num_patient_apps_activated")
    val numPatientAppsActivated: Int)

  // Counts
  @Keep
  data class Count(
    val count: String)

  @Keep
  data class AttachmentFile (
    val mime_type: String, val url: String)

  @Keep
  data class ContactLog (
    val short_text: String?, val attachment_url: String?, val attachment_mime_type: String?)

  @Keep
  data class Avatar (val mime_type: String, val url: String)

  /**
   * Gson bypasses the constructor, so a non-null property still holds null when its key is absent.
   */
  @Keep
  data class Auth (
    val role: String,
    val profile_id: String?,
    val user_id: Int,
    val id: Int,
    val enable_mobile_app: Boolean)

  @Keep
  data class BalanceAmount (
    val amount: Double,
    val currency: String)

  @Keep
  data class BalanceByPerson (
    val totalDue: BalanceAmount,
    val currentDue: BalanceAmount)

  @Keep
  data class BalancesList (
    val balanceByPersonId: HashMap<String, BalanceByPerson>)

  @Keep
  data class BeforeAfterFile (
    val filename: String, val date: Long, val url: String)

  @Keep
  data class BeforeAfter (
    val after: BeforeAfterFile, val before: BeforeAfterFile, val morphing: Morphing)

  @Keep
  data class CursorItem (
    val before: String?, val after: String?)

  // Generic cursor-paged list
  @Keep
  data class CursorList<T> (
    val cursor: CursorItem, val items: List<T>)
}
