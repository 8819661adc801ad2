/*
 * Stateless helpers: case tables that map small integers to other integers, integer scaling,
 * string concatenation, single-rule layout parameters and exception builders. Depending on the
 * function, an input outside a table either yields a default or throws.
 */
package ads.internal

import dramerex.AdLogger
import android.widget.RelativeLayout
import java.util.Collections

object Helpers {

  /**
   * Values 0 through 12 map to one higher, so 5 gives 6; every other value, negatives included,
   * gives 0.
   */
  fun shiftIndexToOne(i: Int): Int = when (i) {
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    5 -> 6
    6 -> 7
    7 -> 8
    8 -> 9
    9 -> 10
    10 -> 11
    11 -> 12
    12 -> 13
    else -> 0
  }

  /**
   * Rejects 8 with IllegalArgumentException before delegating, so the -1 that toZeroBased gives
   * for 8 never comes back from here; number(3) returns 2.
   */
  fun number(i: Int): Int {
    require(i != 8) { "Can't get the number of an unknown enum value." }
    return toZeroBased(i)
  }

  /**
   * Values 1 through 9 map to one lower; 10 fails in require with IllegalArgumentException, and
   * any other value throws NullPointerException.
   */
  fun numberAlt(i: Int): Int = when (i) {
    1 -> 0
    2 -> 1
    3 -> 2
    4 -> 3
    5 -> 4
    6 -> 5
    7 -> 6
    8 -> 7
    9 -> 8
    10 -> {
      require(false) { "Can't get the number of an unknown enum value." }
      -1
    }
    else -> throw NullPointerException()
  }

  /**
   * Values 1 to 10 give the odd numbers 2n-1 (4 gives 7), while 11 to 27 give powers of two
   * 2^(n-10) (11 gives 2, 14 gives 16); anything else throws NullPointerException.
   */
  fun toBitFlag(ordinal: Int): Int = when (ordinal) {
    1 -> 1
    2 -> 3
    3 -> 5
    4 -> 7
    5 -> 9
    6 -> 11
    7 -> 13
    8 -> 15
    9 -> 17
    10 -> 19
    11 -> 2
    12 -> 4
    13 -> 8
    14 -> 16
    15 -> 32
    16 -> 64
    17 -> 128
    18 -> 256
    19 -> 512
    20 -> 1024
    21 -> 2048
    22 -> 4096
    23 -> 8192
    24 -> 16384
    25 -> 32768
    26 -> 65536
    27 -> 131072
    else -> throw NullPointerException()
  }

  fun toZeroBased(ordinal: Int): Int = when (ordinal) {
    1 -> 0
    2 -> 1
    3 -> 2
    4 -> 3
    5 -> 4
    6 -> 5
    7 -> 6
    8 -> -1
    else -> throw NullPointerException()
  }

  fun toStatus(ordinal: Int): Int = when (ordinal) {
    1 -> 0
    2 -> 1
    3 -> 2
    4 -> -1
    else -> throw NullPointerException()
  }

  /**
   * Divides first, so the remainder is lost: value 7, divisor 2, multiplier 3 and offset 1 give
   * 3*3+1 = 10; a zero divisor throws ArithmeticException.
   */
  fun scaleAndOffset(value: Int, divisor: Int, multiplier: Int, offset: Int): Int =
    (value / divisor) * multiplier + offset

  /**
   * Multiplies before dividing, then clamps from below: scale 3, value 7, divisor 2 and offset 1
   * give 21/2+1 = 11, and a min of 20 would raise that to 20.
   */
  fun scaleClampedMin(scale: Int, value: Int, divisor: Int, offset: Int, min: Int): Int =
    maxOf(((scale * value) / divisor) + offset, min)

  @JvmStatic
  fun hashScale(x: Int, multiplier: Int, s: String): Int =
    ((x + s.hashCode()) * multiplier)

  fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
    RelativeLayout.LayoutParams(width, height).apply {
      addRule(rule)
    }

  fun newClassCastException(obj: Any): ClassCastException =
    ClassCastException()

  /**
   * Consumes one element; an empty iterator throws NoSuchElementException and a null element
   * throws NullPointerException.
   */
  fun classCastFromNext(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!
    return ClassCastException()
  }

  /**
   * "abcdef" with prefixLen 1 and suffixLen 2 gives "bcd"; lengths that overlap throw.
   */
  fun substringTrimmed(suffixLen: Int, prefixLen: Int, s: String): String =
    s.substring(prefixLen, s.length - suffixLen)

  fun concatWithNumbers(n1: Int, n2: Int, s1: String, s2: String): String =
    StringBuilder(s1).append(n1).append(s2).append(n2).toString()

  fun appendNumber(num: Int, s: String, sb: StringBuilder): String =
    sb.append(s).append(num).toString()

  fun appendLong(num: Long, s: String): String =
    StringBuilder(s).append(num).toString()

  fun concat3(a: String, b: String, c: String): String =
    a + b + c

  fun concat4(a: String, b: String, c: String, d: String): String =
    a + b + c + d

  fun concat5(s1: String, s2: String, s3: String, s4: String, s5: String): String =
    StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()

  fun buildWithInt(i: Int, s1: String, s2: String): StringBuilder =
    StringBuilder(s1).append(i).append(s2)

  fun buildWithLong(l: Long, s1: String, s2: String): StringBuilder =
    StringBuilder(s1).append(l).append(s2)

  @JvmStatic
  fun buildMixed(s1: String, i: Int, s2: String, n: Int, s3: String): StringBuilder =
    StringBuilder(s1).append(i).append(s2).append(n).append(s3)

  /**
   * Entries are copied first, so later changes to the source map do not show through the read-only
   * view.
   */
  fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> =
    Collections.unmodifiableMap(HashMap<Any?, Any?>(map))

  // Rethrows the failure carried by a coroutine result before creating the value.
  @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
  fun checkResultAndCreateRef(result: Any?): kotlin.jvm.internal.Ref.IntRef {
    if (result is Result.Failure) throw result.exception
    return kotlin.jvm.internal.Ref.IntRef()
  }

  fun throwIfNotNull(obj: Any?) {
    if (obj != null) throw ClassCastException()
  }

  fun appendThree(s1: String, s2: String, s3: String, sb: StringBuilder) {
    sb.append(s1)
    sb.append(s2)
    sb.append(s3)
  }

  fun reportError(a: String, b: String, c: String, throwable: Throwable) {
    AdLogger.log(StringBuilder(a).append(b).append(c).toString(), throwable)
  }
}
