// Stands in for the androidx.databinding runtime: the per-app DataBindingComponent interface that the
// data binding compiler normally generates. The app declares no binding adapters that need a component.
package androidx.databinding;

public interface DataBindingComponent {
}
