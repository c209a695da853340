// Stand-in for the app's media hosts (media.example, pet-media.example, media-files.example), servers
// that these machines lack: an HTTPS file host on 127.0.0.1:443 that answers a GET with the file at
// the request's host and path under stubs/media-host/ (placeholder sounds, images and videos), and 404
// for a path it does not hold. Its certificate, for the three names, is the PKCS12 key store beside
// the files; the test JVM's hosts file points the names here and trusts that key store
// (build/app/pom.xml's argLine), and the tests' run listener starts it.
package mediahost

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object MediaHostServer {
    /** Serves the folder that holds [keyStore], one subfolder per host name, until the JVM exits. */
    fun start(keyStore: File, password: String) {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, password.toCharArray()) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keys, password.toCharArray()) }.keyManagers
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // Builds the JDK's TLS tables now, before Robolectric puts Conscrypt first among the providers.
        tls.createSSLEngine()
        val root = keyStore.absoluteFile.parentFile
        HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool { Thread(it, "media-host").apply { isDaemon = true } }
            createContext("/") { exchange ->
                val host = exchange.requestHeaders.getFirst("Host").substringBefore(':')
                val file = File(File(root, host), exchange.requestURI.path)
                if (exchange.requestMethod == "GET" && file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    file.inputStream().use { it.copyTo(exchange.responseBody) }
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
                exchange.close()
            }
            start()
        }
    }
}
