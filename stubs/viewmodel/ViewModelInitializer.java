// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package viewmodel;

public class ViewModelInitializer {
    public ViewModelInitializer(Object initializer) {
    }
}
