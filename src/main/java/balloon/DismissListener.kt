/*
 * Callback interface invoked through its single no-argument onDismiss method.
 */
package balloon

interface DismissListener {
    fun onDismiss()
}
