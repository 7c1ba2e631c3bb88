package callbacks

import app.lambda.SwitchLambda

/**
 * DashboardViewModel's name for the merged one-argument lambda (SwitchLambda): kind 19 records a
 * failure of the dashboard stream with the view model's crash reporter. A class, not a typealias,
 * because the Java caller constructs it.
 */
class ViewModelCallback(tag: Int, captured: Any?) : (Any?) -> Any? by SwitchLambda(tag, captured)
