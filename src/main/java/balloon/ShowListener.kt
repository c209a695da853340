/*
 * Callback interface invoked through its single no-argument onShow method.
 */
package balloon

interface ShowListener {
    fun onShow()
}
