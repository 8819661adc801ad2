/*
 * Stores a zero-argument function in a as a Lambda; non-Lambda functions fail the cast.
 */
package a2

import kotlin.jvm.internal.Lambda

class i_2(lambda: () -> Any?) {
    @JvmField
    val a: Lambda<*> = lambda as Lambda<*>
}
