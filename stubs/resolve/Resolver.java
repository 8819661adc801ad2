// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package resolve;

public interface Resolver {
    long combineFloatPair(long srcSize, long dstSize);
}
