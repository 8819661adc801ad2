// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package model;

import java.util.List;

public class LoadOptions {
    public List<?> items;
    public int count;
    public Class<?> sourceClass;
    public Object tag;
}
