/*
 * Unchecked base exception extended by r_2 and x_2; each constructor passes its message and cause
 * on to RuntimeException.
 */
package json;

public class u_2 extends RuntimeException
{
    public u_2(String message)
    {
        super(message);
    }

    public u_2(Throwable cause)
    {
        super(cause);
    }

    public u_2(String message, Throwable cause)
    {
        super(message, cause);
    }
}
