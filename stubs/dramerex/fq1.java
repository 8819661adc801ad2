// Plain stand-in for a library internal used by the library branch of ads/internal/DialogClickListener.kt (mode 0).
package dramerex;

public class fq1 {
    /** The scope the denial block is launched in. */
    public Object d;
}
