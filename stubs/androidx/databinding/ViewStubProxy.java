/*
 * Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served):
 * what a generated binding holds for a ViewStub of its layout.
 */
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private final ViewStub viewStub;

    /**
     * Unlike the library's proxy, this adds no inflate listener to the stub.
     */
    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    /**
     * The stand-in binds nothing to the stub's inflated view, so the containing binding is not kept.
     */
    public void setContainingBinding(ViewDataBinding containingBinding) {
    }
}
