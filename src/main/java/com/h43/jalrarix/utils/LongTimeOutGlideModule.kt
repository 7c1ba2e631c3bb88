package com.h43.jalrarix.utils

import android.content.Context
import com.bumptech.glide.h_2
import app.dispatch6.D3_2
import lg.B_2
import lg.C_2
import mg.b_2
import java.io.InputStream
import java.util.concurrent.TimeUnit

class LongTimeOutGlideModule : D3_2() {
    override fun e(context: Context, registry: h_2) {
        // All three values get the same 30-second setting; changing one leaves the other two
        // unchanged.
        registry.c(K5.h_2::class.java, InputStream::class.java, D5.b_2(C_2(B_2().apply {
            z = b_2.b("timeout", 30L, TimeUnit.SECONDS)
            A = b_2.b("timeout", 30L, TimeUnit.SECONDS)
            y = b_2.b("timeout", 30L, TimeUnit.SECONDS)
        })))
    }
}
