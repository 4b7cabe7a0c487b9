/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served):
 * the component that generated bindings pass around. The app declares no binding adapters of its
 * own, so it carries no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
