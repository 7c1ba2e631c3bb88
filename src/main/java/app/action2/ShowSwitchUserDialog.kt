/*
 * Dialog event carrying an untyped users list and whether adding users is allowed.
 */
package app.action2

data class ShowSwitchUserDialog(val users: List<Any>, val allowAddUser: Boolean): DialogEvent()
