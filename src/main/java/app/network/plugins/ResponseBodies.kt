/*
 * Defines the default request methods and an extension that writes a request body to a stream
 * according to the body's concrete type.
 */
package app.network.plugins

import androidx.fragment.app.c0_2
import body.EmptyBody
import channels.copyTo
import content.ByteArrayBody
import content.RequestBody
import http.RequestMethod
import java.io.OutputStream
import plugins.ChannelBody

/**
 * Contains only Get and Head.
 */
@JvmField
val defaults = listOf(RequestMethod.Get, RequestMethod.Head)

// Writes this body to the stream and closes the stream afterwards.
suspend fun RequestBody.copyTo(output: OutputStream) {
    // use closes the stream even when writing fails or an unsupported body type makes the else
    // branch throw.
    output.use {
        when (this) {
            is ByteArrayBody -> it.write(bytes())
            is ChannelBody -> readFrom().copyTo(it, Long.MAX_VALUE)
            is EmptyBody -> {}
            else -> throw c0_2(false, 7)
        }
    }
}
