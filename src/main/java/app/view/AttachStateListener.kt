/*
 * Ties a fragment's presenter to its view's window attachment and hands out a cached Billing.
 * Attaching sets a flag that lets one main-thread acquire reuse the cache; detaching cancels the
 * fragment's job and passes its observer and the fragment to lifecycle.c.
 */
package app.view

import android.os.Looper
import android.view.View
import androidx.lifecycle.L_2
import kotlinx.coroutines.Job as CancellableJob
import loading.AttachCallback

class AttachStateListener : View.OnAttachStateChangeListener {
    var attachCallback: AttachmentDetailFragment? = null
    var disposable: CancellableJob? = null
    var attached = false
    var cache: Billing? = null

    @Synchronized
    fun acquire(): Billing {
        val currentFlow = cache
        val myLooper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        // Reuse needs a cache, the main looper and a prior attach; clearing the flag means the
        // next call builds a new Billing.
        if (currentFlow != null && myLooper == mainLooper && attached) {
            attached = false
            return currentFlow
        }
        disposable?.cancel(null)
        disposable = null
        val newFlow = Billing(2)
        cache = newFlow
        return newFlow
    }

    override fun onViewAttachedToWindow(v: View) {
        // Without a callback nothing is submitted and the flag stays unset.
        val attachLifecycle = attachCallback ?: return
        attached = true
        val presenter = attachLifecycle.presenter
        presenter as AttachCallback
        presenter.submit(attachLifecycle.param)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val attachLifecycle = attachCallback

        attachLifecycle?.apply {
            job.cancel(null)
            observer.let {
                val observerFor = it as? L_2
                if (observerFor != null) {
                    lifecycle.c(it)
                }
            }

            lifecycle.c(this)
        }
    }
}
