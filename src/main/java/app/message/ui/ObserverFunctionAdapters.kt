package app.message.ui

/** An observer that hands each value to [function] (mode 0). */
fun ObserverFunctionAdapter(function: (Any?) -> Any?): ObserverFunctionAdapter =
    ObserverFunctionAdapter(function, 0)
