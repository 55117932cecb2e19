/*
 * Activity base built on RxLifecycle; setStateView wraps a view that must already sit in a parent,
 * so mStateViewHelperController can cover it.
 */
package belviRel.ylxy;

import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {

    protected StateViewHelperController mStateViewHelperController;

    //content 可被加载/空/错误状态页替换
    protected void setStateView(View content) {
        mStateViewHelperController = new StateViewHelperController(content);
    }
}
