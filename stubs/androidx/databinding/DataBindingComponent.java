// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * Handed through to the binding adapters. No adapter here takes a component, so it carries nothing.
 */
public interface DataBindingComponent {
}
