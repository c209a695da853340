/*
 * Runnable where every run calls dismiss on the held balloon.
 */
package balloon

class BalloonDismisser(val balloon: Balloon) : Runnable {

    override fun run() {
        balloon.dismiss()
    }
}
