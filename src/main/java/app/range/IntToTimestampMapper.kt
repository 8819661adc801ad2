package app.range

import app.ads.coroutine.TimeConverter
import app.ads.coroutine.Timestamp
import support.ConfigBlock

object IntToTimestampMapper : ConfigBlock<Any?, Timestamp> {
    override fun invoke(from: Any?): Timestamp {
        // A stored false stands for an unset value
        if (from == false) {
            return Timestamp(Timestamp.Unspecified)
        }
        // Any input other than false must be an Int, or the cast throws.
        return Timestamp(TimeConverter.fromInt(from as Int))
    }
}
