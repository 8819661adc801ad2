// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package da;

public class o {
    public o(ga.c_2 a, ga.c_2 b, ga.c_2 c, ga.c_2 d, l_2 e, l_2 f, o4.n g) {
    }
}
