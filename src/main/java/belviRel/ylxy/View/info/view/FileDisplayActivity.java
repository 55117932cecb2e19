/*
 * Shows one file in an X5FileView under a toolbar titled with its name, with a menu entry that
 * opens it in another app. initView reads the File (PATH) and name (NAME) from the launching
 * intent, stores the file in a field and calls show() on the view. The view's file-path callback
 * and the menu both read that stored file, and onDestroy stops the view's display.
 */
package belviRel.ylxy.View.info.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;

import belviRel.ylxy.R;
import belviRel.ylxy.Utils.FileUtil;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.Widget.X5FileView;

public class FileDisplayActivity extends AppCompatActivity {


    /**
     * Intent extra key for the File to show; the value must be a java.io.File.
     */
    public static String PATH = "path";
    private Toolbar mToolbar;


    private X5FileView mX5fileview;

    /**
     * Intent extra key for the toolbar title.
     */
    public static String NAME = "filename";

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        initView();

    }

    private void initView() {


        Intent intent = getIntent();
        // Null when the extra is missing, leaving the stored file null.
        File path = (File) intent.getSerializableExtra(PATH);

        // A missing name leaves the toolbar without a title.
        String name = (String) intent.getSerializableExtra(NAME);


        mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle(name);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mX5fileview = findViewById(R.id.x5fileview);
        // Registered before show() so the callback is in place and displays whatever file is
        // stored at that time.
        mX5fileview.setOnGetFilePathListener(new X5FileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(X5FileView reader) {
                getFilePathAndShowFile(reader);
            }
        });


        // Without a path the file stays null, and displayFile and openFile both receive null.
        if (path != null) {
            Logger.d("文件Path：" + path.getAbsolutePath());
            setFile(path);
        }

        mX5fileview.show();


    }

    @Override
    public void onDestroy() {
        if (mX5fileview != null)
            mX5fileview.onStopDisplay();
        super.onDestroy();
    }

    private void getFilePathAndShowFile(X5FileView reader) {
        mX5fileview.displayFile(getFile());
    }


    public void setFile(File file) {
        this.file = file;
    }

    private File getFile() {
        return this.file;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        //第三方打开按钮
        menu.add(0, 0, 0, "第三方打开").setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menu_id = item.getItemId();


        switch (menu_id) {
            case 0:

                //三方打开
                FileUtil.openFile(this, getFile());


                break;

            // The toolbar's up arrow closes the activity.
            case android.R.id.home:
                finish();
                break;

        }
        // Every selection is reported as handled, including ids matching neither case.
        return true;
    }


}
