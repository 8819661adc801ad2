/*
 * Marks one message row as deleted by setting Isdeleted to 1 where ID equals messageId; a
 * messageId that matches no row changes nothing.
 */
package app.model;

public final class MarkMessageDeleted implements xn.e_2
{
    public final int messageId;

    public MarkMessageDeleted(int messageId)
    {
        this.messageId = messageId;
    }

    @Override
    public Object invoke(Object database)
    {
        e8.a_2 connection = (e8.a_2) database;

        e8.c_2 statement = connection.l0("UPDATE message SET Isdeleted = 1 WHERE ID = ?");
        try
        {
            statement.c(1, messageId);
            statement.j0();
            return up.b_2.i(connection);
        }
        finally
        {
            // Runs even when binding or executing throws.
            statement.close();
        }
    }
}
