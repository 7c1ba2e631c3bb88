package observers

import androidx.lifecycle.Observer

/**
 * The form the screens use with their merged handlers (QuickReplyStateObserver,
 * ScanCenterStateHandler, ...), which return a value: each value is handed on and the result
 * dropped.
 */
fun <T> ObserverWrapper(function: (T) -> Any?): Observer<T> = Observer { value -> function(value) }
