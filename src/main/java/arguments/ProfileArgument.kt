package arguments

import android.os.Bundle
import app.dispatch6.BundleExtrasWriter

/**
 * Arguments of a doctor home page: the account id, which the page reads back as
 * BaseFragment.layoutId. [kind] names the page that built it; every page takes the same id.
 */
class ProfileArgument(private val accountId: Int, private val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        BundleExtrasWriter.write(accountId, bundle)
    }
}
