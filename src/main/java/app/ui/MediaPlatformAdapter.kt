package app.ui

import android.util.Log
import app.db.DBPhoto
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.ArrayList

/**
 * The Room converter of a matching's photo list (kind 6 in the DAOs): photos to a JSON array of
 * {"url", "date"} objects and back.
 */
class MediaPlatformAdapter(
 @JvmField val kind: Int
) {

    companion object
{
    /**
     * Convert an ArrayList of Photos to a JSON string.
     * @param value the list to convert
     *
     * @return The JSON string, or null if value is null.
     */
    @JvmStatic
    fun toJson(value: ArrayList<DBPhoto>?): String? {
        if (value == null) return null
        val stringWriter = StringWriter()
        val jsonWriter = JsonWriter(stringWriter)
        try {
            jsonWriter.beginArray()
            for (photo: DBPhoto in value) {
                val url = photo.url
                // The value named description is the photo's date, and it is written under the
                // "date" key.
                val description = photo.date
                jsonWriter.beginObject()
                jsonWriter.name("url")
                jsonWriter.value(url)
                jsonWriter.name("date")
                jsonWriter.value(description)
                jsonWriter.endObject()
            }
            jsonWriter.endArray()
            jsonWriter.close()
        } catch (e: IOException) {
            Log.e("PhotoListConverter", "Exception creating JSON", e)
        }
        return stringWriter.toString()
    }

    /**
     * Convert a JSON string into a list of photos.
     * @param value The JSON string to convert
     *
     * @return the list of photos read so far, or null if the string is null
     */
    @JvmStatic
    fun fromJson(value: String?): ArrayList<DBPhoto>? {
        if (value == null) return null
        val jsonReader = JsonReader(StringReader(value))
        val photos = ArrayList<DBPhoto>()
        try {
            jsonReader.beginArray()
            // Values are taken by position: the first is url and the second is description.
            // Objects must therefore keep the order toJson writes.
            while (jsonReader.hasNext()) {
                jsonReader.beginObject()
                jsonReader.nextName()
                val url: String = jsonReader.nextString()
                jsonReader.nextName()
                val description: String = jsonReader.nextString()
                photos.add(DBPhoto(url, description))
                jsonReader.endObject()
            }
            jsonReader.endArray()
        } catch (e: IOException) {
            Log.e("PhotoListConverter", "Exception parsing JSON", e)
        }
        return photos
    }
    }
}
