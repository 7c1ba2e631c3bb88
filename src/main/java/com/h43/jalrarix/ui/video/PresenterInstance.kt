package com.h43.jalrarix.ui.video

import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The screen's presenter from its injector, built by the factory bound for the screen type [V].
 */
inline fun <reified V : Any, reified P : Any> BaseActivity2.presenterInstance() =
        injector.with<V>(this as V).instance<P>()
