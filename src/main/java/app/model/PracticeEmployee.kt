/*
 * Describes a practice employee and the practices they can access, with a hand-written hashCode
 * and toString.
 */
package app.model

data class PracticeEmployee(
 val id: Int,
 val fullname: String,
 val email: String?,
 val practiceIds: List<app.model.PracticeAccess>) {

  // practiceIds comes before email in hashCode and toString
  override fun hashCode(): Int {
    // Combines the same four properties that the generated equals compares, so equal instances
    // still produce equal hashes.
    var result = id.hashCode()
    result = 31 * result + fullname.hashCode()
    result = 31 * result + practiceIds.hashCode()
    result = 31 * result + (email?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "PracticeEmployee(id=$id, fullname=$fullname, practiceIds=$practiceIds, email=$email)"
}
