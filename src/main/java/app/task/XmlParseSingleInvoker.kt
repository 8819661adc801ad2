/*
 * Stores a parser, an Rn and a j0_2, and on invoke() returns Rn.b's result for mode 0 or Rn.a's
 * for any other mode, passing the same three values in the same order.
 */
package app.task

import com.inmobi.media.Rn
import functions.NoArgFunction
import org.xmlpull.v1.XmlPullParser

// Defers one of two XML parse calls, chosen by mode.
class XmlParseSingleInvoker : NoArgFunction {

    val mode: Int
    val parser: XmlPullParser
    val helper: Rn
    val extra: kotlin.jvm.internal.j0_2<*>

    constructor(parser: XmlPullParser, helper: Rn, extra: kotlin.jvm.internal.j0_2<*>, mode: Int) {
        this.mode   = mode
        this.parser = parser
        this.helper = helper
        this.extra  = extra
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> Rn.b(parser, helper, extra)
            else -> Rn.a(parser, helper, extra)
        }
    }
}
