/*
 * Treats a fetched result as SVG when its mime type is image/svg+xml, or otherwise when its
 * content passes two checks on the source. In that case it returns an f_2 built from the source,
 * the options, SvgParseFunction and fixed flags, and in any other case it returns null.
 */
package app.svg

import app.svg.a_2
import app.svg.f_2

class SvgDecoderFactory : h9.l {

    val parser = SvgParseFunction

    val filter = f_2.g

    val cacheEnabled = true
    val strict = true

    override fun a(
        result: j9.i_2,
        options: s9.n_2
    ): h9.m_2? {

        val isSvgByMime = result.b == "image/svg+xml"
        // Without the SVG mime type, the content is sniffed for the SVG markers
        if (!isSvgByMime) {
            val source = result.a.source()
            val isSvgByContent =
                source.e(0L, a_2.b) &&
                        source.T(1024L, a_2.a) != -1L
            // Content that fails either check is not decoded here.
            if (!isSvgByContent) return null
        }

        return f_2(
            result.a,
            options,
            parser,
            filter,
            cacheEnabled,
            strict
        )
    }
}
