// Stand-in for the androidx.databinding runtime, which no registry serves: the binding adapter component (none in this app).
package androidx.databinding;

public interface DataBindingComponent {
}
