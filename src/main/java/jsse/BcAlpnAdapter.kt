/*
 * Adapts Bouncy Castle JSSE sockets for ALPN. Support is taken from BcPlatform, the negotiated
 * protocol is read back from the socket, and the requested protocol list is written into the
 * socket's parameters.
 */
package jsse

import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket
import platform.BcPlatform
import platform.PlatformHolder
import protocols.ProtocolNames

class BcAlpnAdapter() : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return false
    }

    override fun isSupported(): Boolean {
        return BcPlatform.isSupported
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast throws ClassCastException for a socket that is not a BCSSLSocket.
        val applicationProtocol = (socket as BCSSLSocket).getApplicationProtocol()
        // A null and an empty negotiated protocol both come back as null.
        return if (applicationProtocol == null || applicationProtocol.isEmpty()) null else applicationProtocol
    }

    override fun configureTlsExtensions(socket: SSLSocket, str: String?, list: List<String>?) {
        // Only a socket that matchesSocket accepts is changed; any other socket is left as it is.
        if (!matchesSocket(socket)) return

        val bcSocket = socket as BCSSLSocket
        val parameters: BCSSLParameters = bcSocket.getParameters()
        val platformInstance = PlatformHolder.instance
        // The list is converted by ProtocolNames.alpnNames, and the edited parameters take effect
        // only once they are written back with setParameters.
        parameters.setApplicationProtocols(ProtocolNames.alpnNames(list).toTypedArray())
        bcSocket.setParameters(parameters)
    }

    companion object {
        @JvmField
        val factory = AdapterFactory()
    }
}
