package callbacks

/**
 * ScanCardViewModel's name for the merged one-argument lambda; kind 25 records a card state
 * failure with the view model's crash reporter.
 */
typealias ScanCardCallback = app.lambda.SwitchLambda
