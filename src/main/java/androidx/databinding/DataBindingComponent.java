package androidx.databinding;

/**
 * Hands instance binding adapters to the bindings. Every binding adapter of this app is static,
 * so the component has no getters.
 */
public interface DataBindingComponent {
}
