// Stand-in for android.databinding.DataBinderMapper of the data-binding runtime: the base class of
// the app's generated DataBinderMapperImpl, which maps layout ids and root tags to binding classes.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a layout whose root is view, or null for a layout id it does not know. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several roots (merge), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);
}
