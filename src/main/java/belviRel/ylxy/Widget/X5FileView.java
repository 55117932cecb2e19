/*
 * Hosts a TbsReaderView that fills this frame and opens local documents in it. show() passes the
 * view to the registered listener, which is expected to call displayFile() back with the file;
 * with no listener, show() does nothing. displayFile() hands the reader the file path and a
 * scratch folder, and opens the file only when preOpen accepts its extension. onStopDisplay()
 * forwards to the reader's onStop().
 */
package belviRel.ylxy.Widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document (doc/xls/ppt/pdf) in the Tencent TBS reader. The host hands the file over in
 * OnGetFilePathListener when show() is called.
 */
public class X5FileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public X5FileView(Context context) {
        this(context, null);
    }

    public X5FileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTbsReaderView = new TbsReaderView(context, this);
        addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // A null or absent file is ignored, with no callback and no error.
        if (file == null || !file.exists()) {
            return;
        }
        // The scratch folder TbsReaderTemp lives under internal app files, is created if absent,
        // and is passed to the reader as tempPath.
        File temp = new File(getContext().getFilesDir(), "TbsReaderTemp");
        temp.mkdirs();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", temp.getPath());
        String name = file.getName();
        // The extension is the text after the last dot, so report.v2.xlsx gives xlsx; a name with
        // no dot passes the whole name, because lastIndexOf returns -1.
        if (mTbsReaderView.preOpen(name.substring(name.lastIndexOf('.') + 1), false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    public void onStopDisplay() {
        mTbsReaderView.onStop();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(X5FileView view);
    }
}
