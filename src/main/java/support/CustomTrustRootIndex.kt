/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by calling a supplied method through
 * reflection. That method maps a certificate to a TrustAnchor, and the anchor's trusted
 * certificate is returned.
 */
package support

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex (
  private val trustManager: X509TrustManager,
  private val findByIssuerAndSignatureMethod: Method
): TrustRootIndex {
  override fun findByIssuerAndSignature (certificate: X509Certificate): X509Certificate? {
    return try {
      val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor
      trustAnchor.trustedCert
    } catch (e: IllegalAccessException) {
      throw AssertionError("unable to get issues and signature", e)
    } catch (e: InvocationTargetException) {
      null
    }
  }
}
