package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates this interface with one getter
 * per binding-adapter class that needs an instance; this app's adapters are all static, so it has
 * none. Binding constructors take it, and the app passes null.
 */
public interface DataBindingComponent {
}
