/*
 * Unchecked exception in the u_2 family, built from a message, a cause, or both.
 */
package json;

public final class r_2 extends u_2
{
    public r_2(String message)
    {
        super(message);
    }

    public r_2(Throwable cause)
    {
        super(cause);
    }

    public r_2(String message, Throwable cause)
    {
        super(message, cause);
    }
}
