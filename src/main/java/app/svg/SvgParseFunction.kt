/*
 * Parses a buffered source into an Svg through v9.a_2.parseSvg.
 */
package app.svg

import coil3.svg.Svg
import okio.BufferedSource

object SvgParseFunction : (BufferedSource) -> Svg
{ override fun invoke(source: BufferedSource): Svg 
{
    return v9.a_2.parseSvg(source)
}


}
