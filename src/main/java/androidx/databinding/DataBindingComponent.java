package androidx.databinding;

/**
 * The component the bindings and the mappers are handed. The app has no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
