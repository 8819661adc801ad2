/*
 * Unchecked exception extending u_2, built from a message, a cause, or both.
 */
package json;

public final class x_2 extends u_2
{

    public x_2(String message)
    {
        super(message);
    }

    public x_2(Throwable cause)
    {
        super(cause);
    }

    public x_2(String message, Throwable cause)
    {
        super(message, cause);
    }

}
