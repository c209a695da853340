/*
 * Converts Parcelable navigation arguments to and from strings made of the class name, an @ sign,
 * and the Base64 form of the marshalled parcel bytes. Deserializing finds the static CREATOR of
 * either the stored class or the declared type and rebuilds the object from the decoded bytes.
 */
package parcelable

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import app.util.encoding.UrlCodec
import navigation.NavTypeSerializer
import java.lang.reflect.Modifier

class ParcelableNavTypeSerializer(
    private val type: Class<out Parcelable>
) : NavTypeSerializer<Parcelable> {

    override fun serialize(value: Parcelable): String {
        val className = value.javaClass.name
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return "$className@${UrlCodec.encodeBase64(bytes)}"
    }

    override fun deserialize(value: String): Parcelable {
        // Destructuring needs at least two parts: a string without @ throws, and anything after a
        // second @ is dropped.
        val (className, data) = value.split("@")
        // Non-final types may hold a subclass, so the stored class name picks the creator
        val creator = if (type.isInterface || !Modifier.isFinal(type.modifiers)) {
            getParcelableCreator(Class.forName(className))
        } else {
            getParcelableCreator(type)
        }
        val bytes = UrlCodec.decodeBase64(data)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the read position at the end of the data, so it is reset before the
        // creator reads.
        parcel.setDataPosition(0)
        val result = creator.createFromParcel(parcel) as Parcelable
        parcel.recycle()
        return result
    }

    companion object {
        /**
         * Reads the public static CREATOR field; an Exception is wrapped with its cause, any other
         * Throwable keeps only its message.
         */
        private fun getParcelableCreator(clazz: Class<*>): Parcelable.Creator<*> {
            try {
                val field = clazz.getField("CREATOR")
                return field.get(null) as Parcelable.Creator<*>
            } catch (e: Exception) {
                throw BadParcelableException(e)
            } catch (e: Throwable) {
                throw BadParcelableException(e.message)
            }
        }
    }
}
