/*
 * Fragment counterpart of BaseActivity: an RxLifecycle base whose setStateView needs a view
 * already in its parent.
 */
package belviRel.ylxy;

import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    protected StateViewHelperController mStateViewHelperController;

    //content 可被加载/空/错误状态页替换
    protected void setStateView(View content) {
        mStateViewHelperController = new StateViewHelperController(content);
    }
}
