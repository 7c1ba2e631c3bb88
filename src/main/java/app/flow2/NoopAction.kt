/*
 * Does nothing; MessageSendJob passes it as the download's completion action.
 */
package app.flow2

object NoopAction : () -> Unit {
  override fun invoke() {
  }
}
