/*
 * Overwrites LastMessage and Post_Time on every notification row whose UserName and PackageName
 * both equal the given values. Rows are only updated here, never added.
 */
package app.model;

public final class UpdateNotification implements xn.e_2
{
    public final String lastMessage;
    public final String packageName;
    public final long postTime;
    public final String userName;

    /**
     * The parameter order differs from the field order: postTime comes first, then lastMessage,
     * userName and packageName. Swapping the String arguments still compiles.
     */
    public UpdateNotification(long postTime, String lastMessage, String userName, String packageName)
    {
        this.lastMessage = lastMessage;
        this.postTime = postTime;
        this.userName = userName;
        this.packageName = packageName;
    }

    @Override
    public Object invoke(Object database)
    {
        long time = postTime;
        String user = userName;
        String pkg = packageName;

        e8.a_2 connection = (e8.a_2) database;

        e8.c_2 statement = connection.l0("UPDATE notification SET LastMessage = ?, Post_Time = ? WHERE UserName = ? and PackageName = ?");
        try
        {
            // Only lastMessage gets a null branch; userName and packageName are passed as given.
            if (lastMessage == null)
            {
                statement.i(1);
            } else
            {
                statement.A(1, lastMessage);
            }
            statement.c(2, time);
            statement.A(3, user);
            statement.A(4, pkg);
            statement.j0();
            return up.b_2.i(connection);
        }
        finally
        {
            statement.close();
        }
    }
}
