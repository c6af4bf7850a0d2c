package options

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle of requests whose context has none: always resumed, so such requests run at once
 * and are never stopped by it.
 */
object GlobalLifecycle {

    val lifecycle: Lifecycle = object : Lifecycle() {

        private val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = this@GlobalLifecycle.lifecycle
        }

        override val currentState: State get() = State.RESUMED

        /** An observer is brought up to resumed at once, as any lifecycle does for its observers. */
        override fun addObserver(observer: LifecycleObserver) {
            if (observer is DefaultLifecycleObserver) {
                observer.onCreate(owner)
                observer.onStart(owner)
                observer.onResume(owner)
            }
        }

        override fun removeObserver(observer: LifecycleObserver) {}

        override fun toString() = "GlobalLifecycle"
    }
}
