/*
 * Nullable static shared instance field, volatile so threads see the latest write.
 */
package balloon

class Singleton {

    companion object {
        @Volatile
        @JvmField
        var instance: Singleton? = null
    }
}
