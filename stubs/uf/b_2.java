// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package uf;

public interface b_2 {
}
