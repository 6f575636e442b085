package ro.calmero.auth.internal

/**
 * Observers that wait for an authorization code arriving outside an activity result.
 */
internal object CodeCallback {

    interface Observer {
        fun onEvent(code: String?)
    }

    private val observers = mutableSetOf<Observer>()

    fun addObserver(observer: Observer) {
        synchronized(observers) { observers.add(observer) }
    }

    fun removeObserver(observer: Observer) {
        synchronized(observers) { observers.remove(observer) }
    }
}
