/*
 * Dialog fragment base built on RxLifecycle, adding nothing of its own.
 */
package belviRel.ylxy;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseDialogFragment extends RxDialogFragment {
}
