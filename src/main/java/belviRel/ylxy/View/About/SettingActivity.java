/*
 * Shows the app version read from UpDataUtils in a text view and starts an update check each time
 * the button is pressed. The up arrow closes the screen.
 */
package belviRel.ylxy.View.About;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.R;
import belviRel.ylxy.Utils.UpDataUtils;

/**
 * Settings: the app version and a manual update check.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("设置");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above, so these two calls
        // must keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本：" + UpDataUtils.getInstance(this).getAppVersionName(this));
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh UpDataUtils request and passes true to CheckUpdata.
                UpDataUtils.getInstance(SettingActivity.this).CheckUpdata(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes; every item is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
