/*
 * Holds a parser, an Rn and two j0_2 values until invoke(), which returns the result of the Rn.a
 * overload picked by mode. Each constructor fixes mode, so whether a j0_2 or the Rn is passed
 * second at the call site decides which overload runs.
 */
package app.task

import com.inmobi.media.Rn
import functions.NoArgFunction
import org.xmlpull.v1.XmlPullParser

// Defers one of two XML parse calls; the constructor used picks the argument order.
class XmlParseInvoker : NoArgFunction {

    val mode: Int
    val parser: XmlPullParser
    val helper: Rn
    val first: kotlin.jvm.internal.j0_2<*>
    val second: kotlin.jvm.internal.j0_2<*>

    constructor(parser: XmlPullParser, first: kotlin.jvm.internal.j0_2<*>, helper: Rn, second: kotlin.jvm.internal.j0_2<*>) {
        // Mode 0 calls Rn.a with the parser, first, the helper and second, in that order.
        this.mode   = 0
        this.parser = parser
        this.first  = first
        this.helper = helper
        this.second = second
    }

    constructor(parser: XmlPullParser, helper: Rn, first: kotlin.jvm.internal.j0_2<*>, second: kotlin.jvm.internal.j0_2<*>) {
        // Mode 1 calls Rn.a with the parser, the helper, first and second, in that order.
        this.mode   = 1
        this.parser = parser
        this.helper = helper
        this.first  = first
        this.second = second
    }

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                Rn.a(parser, first, helper, second)
            }
            else -> {
                Rn.a(parser, helper, first, second)
            }
        }
    }
}
