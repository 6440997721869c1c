// Stand-in for the androidx.databinding runtime, which no registry serves: layout id -> binding factory.
package androidx.databinding;

import android.view.View;

/**
 * Unlike androidx, there is no View[] overload, so a layout with several root views cannot be
 * bound.
 */
public abstract class DataBinderMapper {
    /** Returns null for a layout that has no binding class. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
