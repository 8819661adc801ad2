/*
 * Forwards every statement call to the wrapped Cursor2 except close, which rewinds and unbinds
 * instead of releasing, so the same statement can serve repeated use blocks.
 */
package ads.internal2

import database.Cursor2

/** Statement wrapper whose [close] only resets the statement so the underlying one can be reused. */
class StatementDelegate(val delegate: Cursor2) : Cursor2 {

    override fun bindText(index: Int, value: String) = delegate.bindText(index, value)

    override fun step() = delegate.step()

    override fun getString(index: Int) = delegate.getString(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    /**
     * After close, earlier bound values are cleared, so the next user must bind every parameter
     * again before calling step.
     */
    override fun close() {
        delegate.reset()
        delegate.clearBindings()
    }

    override fun getColumnCount() = delegate.getColumnCount()

    override fun getColumnName(index: Int) = delegate.getColumnName(index)

    override fun getLong(index: Int) = delegate.getLong(index)

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun isNull(index: Int) = delegate.isNull(index)

    override fun isDone() = delegate.isDone()

    override fun reset() = delegate.reset()

    override fun clearBindings() = delegate.clearBindings()

}
