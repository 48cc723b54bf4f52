/*
 * A LiveData that hands each set value to observers at most once. setValue raises a pending flag,
 * and every observer is wrapped so it fires only if it can atomically clear that flag. If several
 * observers are registered, only the first to run receives the value. A late observer gets nothing
 * until the next set.
 */
package com.galnoto.employer.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
