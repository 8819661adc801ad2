// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package initializer;

public class InitializerScope {
}
