/*
 * Stand-in for the DataBindingComponent interface the data-binding compiler generates; the app's
 * bindings use only static adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
