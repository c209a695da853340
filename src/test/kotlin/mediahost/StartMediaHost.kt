/*
 * Starts MediaHostServer when the test run begins, using the trust store file and password the JVM
 * was given.
 */
package mediahost

import java.io.File
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (build/app/pom.xml): starts the media hosts' stand-in once for the test JVM,
 * before its first test, so that every run of the build reaches the hosts as a device reaches the network.
 */
class StartMediaHost : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Both values come from the javax.net.ssl system properties, so the build must set them
        // before the run starts.
        MediaHostServer.start(File(System.getProperty("javax.net.ssl.trustStore")), System.getProperty("javax.net.ssl.trustStorePassword"))
    }
}
