/*
 * Looks up a renderer by name in the plain renderer map first and wraps a hit together with this
 * map. If that finds nothing, it falls back to the multi-format map.
 */
package ads.internal

import dramerex.ts1

class CompositeRendererMap(
    multiFormatAdRendererMap: RendererMap,
    rendererMap: RendererMap,
    callback: (Any?) -> Any?
) : RendererMap {

    @JvmField val multiFormatMap: RendererMap = multiFormatAdRendererMap
    @JvmField val rendererMap: RendererMap = rendererMap
    @JvmField val callback: (Any?) -> Any? = callback

    override fun getRenderer(name: String): RendererProvider? {
        val result = rendererMap.getRenderer(name)

        if (result != null) {
            return ts1(result, this)
        }

        // The multi-format map is asked twice when it has a hit, so its lookup is expected to give
        // the same result both times.
        if (multiFormatMap.getRenderer(name) != null) {
            return multiFormatMap.getRenderer(name)
        }
        return null
    }

}
