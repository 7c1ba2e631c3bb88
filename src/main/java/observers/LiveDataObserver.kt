package observers

/** A LiveData observer handing each value to a function: ObserverWrapper. */
typealias LiveDataObserver<T> = ObserverWrapper<T>
