package com.h43.jalrarix.ui.settings

import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/** Views of layout/activity_mfa_activation that the MFA screen keeps. */
class MfaActivationBinding(
    @JvmField val root: LinearLayout,
    @JvmField val actionButton: Button,
    @JvmField val bar: AppBar,
    @JvmField val banner: Banner,
    @JvmField val bodyText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val footerText: TextView,
    @JvmField val webView: WebView,
)
