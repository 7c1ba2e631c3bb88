/*
 * Presents a practice employee and the practices they can access through the Patient3 accessors,
 * passing practice_employee to the Patient3 constructor.
 */
package app.model

import java.util.Date

/**
 * The email getter is renamed on the JVM to avoid clashing with getEmail, which overrides Patient3
 * and returns profileId; the email property itself still holds the email field.
 */
data class PracticeEmployeeRecord(
 val userId: kotlin.Int,
 val profileId: String,
 @get:JvmName("getEmailAddress")
 val email: String?,
 val auth: Auth,
 val roleId: kotlin.Int,
 val gatewayId: String?,
 val practiceIds: List<app.model.PracticeAccess>,
 val fullName: String,
 val loginDate: Date,
 val mfaEligible: kotlin.Boolean,
 val mfaEnabled: kotlin.Boolean
) : Patient3("practice_employee") {
  public override fun getKind(): Auth {
    return auth
  }

  public override fun getName(): String? {
    return email
  }

  /**
   * These Patient3 accessors read other fields: getPhone gives fullName, getBirthDate loginDate,
   * isActive mfaEligible, isDeleted mfaEnabled and getAge roleId.
   */
  public override fun getPhone(): String {
    return fullName
  }

  public override fun getBirthDate(): Date {
    return loginDate
  }

  public override fun isActive(): kotlin.Boolean {
    return mfaEligible
  }

  public override fun isDeleted(): kotlin.Boolean {
    return mfaEnabled
  }

  public override fun getEmail(): String? {
    return profileId
  }

  public override fun getAge(): kotlin.Int {
    return roleId
  }

  public override fun getAccountId(): kotlin.Int {
    return userId
  }

  /**
   * Lists all eleven properties in declaration order.
   */
  override fun toString(): String =
    "PracticeEmployeeAccount(userId=$userId, profileId=$profileId, email=$email, auth=$auth, roleId=$roleId" +
      ", gatewayId=$gatewayId, practiceIds=$practiceIds, fullName=$fullName, loginDate=$loginDate" +
      ", mfaEligible=$mfaEligible, mfaEnabled=$mfaEnabled)"
}
