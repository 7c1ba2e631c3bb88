package textfield

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry's options callback of DMApp.onCreate. The options come from the manifest's io.sentry
 * meta-data; [kind] is the variant that DMApp passes and changes nothing here.
 */
class TextFieldListener(private val kind: Int) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
    }
}
