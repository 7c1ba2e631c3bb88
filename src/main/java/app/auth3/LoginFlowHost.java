/*
 * Member-less LoginDestination subtype; LoginFlowClickListener's back branch looks for it.
 */
package app.auth3;

public interface LoginFlowHost extends LoginDestination {
}
