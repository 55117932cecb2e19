/*
 * Connects the SubmitUpFragment view fields to views in the inflated layout and routes clicks on
 * both buttons to onViewClicked. Each required lookup fails with an exception naming the field
 * when the id is missing or the view has the wrong type. The button views are kept so that unbind
 * can remove their listeners. unbind clears the fields and can run only once, throwing on a second
 * call.
 */
package belviRel.ylxy.View.info.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import belviRel.ylxy.R;

public class SubmitUpFragment_ViewBinding implements Unbinder {
    private SubmitUpFragment target;

    private View viewBtnAll;
    private View viewBtnDel;

    @UiThread
    public SubmitUpFragment_ViewBinding(final SubmitUpFragment target, View source) {
        this.target = target;

        View view;
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
        target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
        viewBtnAll = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // run a bulk move twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        viewBtnDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitUpFragment target = this.target;
        // target serves as the bound flag: once it is null, the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.recyclerLeft = null;
        target.btnAll = null;
        target.btnDel = null;
        target.recyclerRight = null;

        viewBtnAll.setOnClickListener(null);
        viewBtnAll = null;
        viewBtnDel.setOnClickListener(null);
        viewBtnDel = null;
    }
}
