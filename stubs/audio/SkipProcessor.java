// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package audio;

public class SkipProcessor extends SampleProcessor {
}
