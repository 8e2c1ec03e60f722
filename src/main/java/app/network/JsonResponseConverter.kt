package app.network

import java.io.IOException
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

@OptIn(ExperimentalSerializationApi::class)
class JsonResponseConverter(private val kType: KType) : ResponseConverter<ResponseBody?, Any?> {
    companion object {
        private val json = Json {
            encodeDefaults = true
            isLenient = true
            // Any JSON key the target type lacks makes decoding throw, as do malformed values.
            ignoreUnknownKeys = false
            explicitNulls = true
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    @Throws(IOException::class)
    override fun convert(body: ResponseBody?): Any? {
        body.use {
            // A null body, or a null string, returns null; use() still closes the body on every
            // path.
            return (it?.string() ?: return null).let {
                json.decodeFromString(Json.serializersModule.serializer(kType), it)
            }
        }
    }
}
