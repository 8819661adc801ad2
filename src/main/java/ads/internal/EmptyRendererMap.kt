/*
 * A renderer map with no entries: every lookup returns null.
 */
package ads.internal

class EmptyRendererMap : RendererMap {

    override fun getRenderer(name: String): RendererProvider? = null

}
