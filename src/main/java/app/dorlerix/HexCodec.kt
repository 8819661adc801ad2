package app.dorlerix

import app.model.ResultMapper
import app.range.CharExtractor
import text.StringWrapper

// Runs the table setup when the class is loaded; the built tables are not kept.
@JvmField
val ZERO: Int = run {
    DorleRixBuilder.build(StringWrapper.words, ResultMapper(3), CharExtractor(18))

    val values = mutableListOf<Long>()
    for (i in 0..255) {
        var result: Long
        // Gives each byte its hex digit value: '0'-'9' map to 0-9, 'a'-'f' and 'A'-'F' map to
        // 10-15, and all other bytes map to -1.
        if (i in '0'.code..'9'.code) {
            result = (i - '0'.code).toLong()
        } else if (i in 97..102) {
            result = (i - 'a'.code).toLong() + 10
        } else if (i in 65..70) {
            result = (i - 'A'.code).toLong() + 10
        } else {
            result = -1
        }
        values.add(result)
    }
    values.sort()

    val digits = mutableListOf<Byte>()
    for (i in 0..15) {
        var c = i
        // 0-9 become '0'-'9' and 10-15 become lower-case 'a'-'f', e.g. 11 gives 97+11-10 = 'b'.
        if (c < 10) {
            c += '0'.code
        } else {
            c += 97
            c -= 10
        }
        digits.add(c.toByte())
    }
    val digitsArray = ByteArray(digits.size)
    var idx = 0
    for (b in digits) {
        digitsArray[idx++] = b
    }

    0
}

// Hash of the range with ASCII upper-case letters folded to lower case.
fun CharSequence.lowerCaseHashCode(start: Int, end: Int): Int {
    var hash = 0
    for (i in start until end) {
        var ch = this[i].code
        // 65..90 is 'A'..'Z', and adding 32 turns it lower case. So "AB" and "ab" both hash to
        // 97*31+98 = 3105.
        if (ch in 65..90) {
            ch += 32
        }
        hash = hash * 31 + ch
    }
    return hash
}

/**
 * Always throws. position must be inside number, or indexing fails before the message is built.
 */
fun numberFormatException(number: CharSequenceView, position: Int) {
    throw NumberFormatException("Invalid number: $number, wrong digit: ${number[position]} at position $position")
}
