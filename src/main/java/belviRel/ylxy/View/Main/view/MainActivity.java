package belviRel.ylxy.View.Main.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import belviRel.ylxy.BaseActivity;
import belviRel.ylxy.BaseAdapter.TabLayoutAdapter;
import belviRel.ylxy.BaseApplication;
import belviRel.ylxy.Entity.WeatherEntity;
import belviRel.ylxy.INoticeAidlInterface;
import belviRel.ylxy.NoticeMessageSender;
import belviRel.ylxy.R;
import belviRel.ylxy.Service.NoticeEvent;
import belviRel.ylxy.Service.NoticeService;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.Utils.GsonUtils;
import belviRel.ylxy.Utils.Location.LocationUtil;
import belviRel.ylxy.Utils.Logger.Logger;
import belviRel.ylxy.Utils.PhoneUtil;
import belviRel.ylxy.Utils.ProgressDialogUtil;
import belviRel.ylxy.Utils.StatusBarUtil;
import belviRel.ylxy.Utils.ToastUtil;
import belviRel.ylxy.Utils.WeatherIconUtil;
import belviRel.ylxy.View.About.SettingActivity;
import belviRel.ylxy.View.Main.contract.OnDataListener;
import belviRel.ylxy.View.Main.contract.mainContract;
import belviRel.ylxy.View.Main.presenter.mainPresenter;
import belviRel.ylxy.View.fun.view.funActivity;
import belviRel.ylxy.View.mail.view.EmailActivity;
import belviRel.ylxy.View.todo.view.todoFragment;
import belviRel.ylxy.View.todo.view.todoGroupActivity;

/**
 * App bar offset changes drive the toolbar fade and title swap; the page-change callbacks for the
 * gallery pager have empty bodies.
 */
public class MainActivity extends BaseActivity implements
        AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.mainToolbar)
    Toolbar mainToolbar;
    @BindView(R.id.mainAppbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.view_tab_pager)
    ViewPager viewTabPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.img_weather_icon)
    ImageView imgWeatherIcon;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;

    /**
     * Both arrays are filled by galleryAsyncTaskWrapper and read by MyAdapter and the gallery
     * timer; mImageViews is null until that task's doInBackground has run.
     */
    private int[] imgIdArray;//图片id数组
    private ImageView[] mImageViews;//图片视图数组

    private mainContract.Presenter presenter;
    /**
     * Taken from the launch intent's "uno" extra (null if the extra is absent), written out in
     * onSaveInstanceState and passed on to EmailActivity.
     */
    private String uno = "";
    private boolean mIsImageHidden = false;
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;
    /**
     * Fade length in milliseconds for startAlphaAnimation calls made by handleAlphaOnTitle.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private String[] mTitles = {"待办待阅", "已办已阅"};
    private Badge badgeNeed;
    private Badge badgeEMail;
    /**
     * Next gallery page to show; the timer thread wraps it to 0 and the posted UI runnable
     * increments it.
     */
    private int galleryIndex = 0;
    /**
     * stopAutoGalleyr nulls this field and startAutoGalleyr makes a new Timer, because a cancelled
     * java.util.Timer rejects new tasks with IllegalStateException.
     */
    private Timer timer = new Timer();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment pendingFragment;
    private Fragment doneFragment;
    private Intent intent;
    /**
     * Set while the X5 progress dialog is up, so that repeated "in progress" broadcasts do not
     * open a second dialog.
     */
    private boolean isShowProgressDialog = false;
    private X5IntReceiver x5IntReceiver;
    /**
     * The pattern has no fraction digits, so a temperature of 23.6 is shown as "24".
     */
    DecimalFormat df = new DecimalFormat("######0");

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item opens a screen, but true is returned for every item, so no item
        // is passed on to other handlers.
        if (item.getItemId() == R.id.action_setting) {
            intent = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(intent);
        }
        return true;
    }

    /**
     * Built fresh in onStop and onRestart just before sendNoticeEvent sends it.
     */
    private NoticeEvent noticeEvent;//推送消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        uno = getIntent().getStringExtra("uno");
        // The presenter gets null as its first argument and this activity as its second.
        presenter = new mainPresenter<>(null, this);
        initView();
        // The binding completes asynchronously in connection; until onServiceConnected runs,
        // noticeMessageSender is null and sendNoticeEvent sends nothing.
        bindService(new Intent(this, NoticeService.class), connection, BIND_AUTO_CREATE);
    }

    private void initView() {
        // The title is cleared so the expanded bar shows none; handleToolbarTitleVisibility sets
        // it only near full collapse.
        StatusBarUtil.setTranslucentForImageView(this, 0, mainToolbar);
        mainToolbar.setTitle("");
        setSupportActionBar(mainToolbar);
        mainAppbar.addOnOffsetChangedListener(this);

        // The gallery task fills mImageViews, which the timer scheduled in onStart reads on every
        // tick, and the fragment task supplies the tab pages.
        new galleryAsyncTaskWrapper().execute();
        new fragmentAsyncTaskWrapper().execute();
        // onCreate already runs on the UI thread, so runOnUiThread runs this immediately;
        // RefreshTag and RefreshMailTag need these badges before their responses arrive.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                badgeNeed = new QBadgeView(MainActivity.this);
                badgeNeed.bindTarget(findViewById(R.id.img_main_need));
                setBadgeConfig(badgeNeed);
                badgeEMail = new QBadgeView(MainActivity.this);
                badgeEMail.bindTarget(findViewById(R.id.img_main_mail));
                setBadgeConfig(badgeEMail);
            }
        });

        //注册广播=安装X5内核进度
        new Thread() {
            @Override
            public void run() {
                // The receiver is registered from a background thread; onDestroy unregisters the
                // same instance held in x5IntReceiver.
                x5IntReceiver = new X5IntReceiver();
                IntentFilter pushIntentFilter = new IntentFilter();
                pushIntentFilter.addAction("X5IntReceiver");
                LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(x5IntReceiver, pushIntentFilter);
            }
        }.start();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The badge requests go out first; then cached weather fills the header at once,
                // and initLocation may later replace it with fresh data.
                RefreshTag();
                RefreshMailTag();
                loadCacheData();
                initLocation();//初始化定位
            }
        });

    }

    //加载缓存的天气数据
    private void loadCacheData() {
        // The city cached in the application is shown before any location fix arrives.
        tvLocation.setText(BaseApplication.getCity());
        String weather = BaseApplication.getWeather();
        // With no cached weather, the weather views keep their layout defaults.
        if (weather == null || weather.equals(""))
            return;
        JsonArray jsonArray = new JsonParser().parse(BaseApplication.getWeather()).getAsJsonArray();
        if (jsonArray == null) {
            return;
        }
        // Only the first element of the cached array is shown; the weather callback in
        // initLocation reads the same array shape.
        WeatherEntity weatherEntity = GsonUtils.fromJson(jsonArray.get(0).toString(), WeatherEntity.class);
        tvWeather.setText(weatherEntity.getWeatherText());
        // The metric value goes through df, so it is shown as a whole number followed by the
        // degree sign.
        tvTemperature.setText(df.format(weatherEntity.getTemperature().getMetric().getValue()) + "℃");
        imgWeatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon(weatherEntity.getWeatherIcon()));
    }

    //初始化地理定位
    private void initLocation() {
        // Only the first fix is acted on, in getLastKnownLocation; the onLocationChanged and
        // onStatusChanged bodies are empty.
        LocationUtil.registerLocation(this, 10000, 1000, new LocationUtil.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(Location location) {
                // The listener is removed 3 seconds after the first fix, which keeps the lookup to
                // one; onDestroy unregisters it again in case the activity ends sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocationUtil.unRegisterLocation();
                    }
                }, 3000);

                // The locality resolved from the coordinates replaces the cached city and becomes
                // the new cache for the next launch.
                tvLocation.setText(LocationUtil.getLocality(MainActivity.this,
                        location.getLatitude(), location.getLongitude()));
                BaseApplication.setCity(tvLocation.getText().toString());

                // Coordinates are sent as "lat,lng", for example "30.5,114.3". A reply carrying
                // "Key" triggers the weather request with that key; every failure callback is
                // empty, so the cached header stays as it was.
                presenter.getLocationsKey(location.getLatitude() + "," + location.getLongitude(),
                        new OnDataListener() {
                            @Override
                            public void Success(String SuccessContent) {
                                JsonObject jsonObject = new JsonParser().parse(SuccessContent).getAsJsonObject();
                                if (jsonObject.has("Key")) {
                                    String key = jsonObject.get("Key").getAsString();
                                    presenter.getWeather(key, new OnDataListener() {
                                        @Override
                                        public void Success(String SuccessContent) {
                                            // The raw response is cached before parsing, so that
                                            // loadCacheData can show it on the next launch.
                                            BaseApplication.setWeather(SuccessContent);
                                            JsonArray jsonArray = new JsonParser().parse(SuccessContent).getAsJsonArray();

                                            WeatherEntity weatherEntity = GsonUtils.fromJson(jsonArray.get(0).toString(), WeatherEntity.class);
                                            tvWeather.setText(weatherEntity.getWeatherText());
                                            tvTemperature.setText(df.format(weatherEntity.getTemperature().getMetric().getValue()) + "℃");
                                            imgWeatherIcon.setImageResource(WeatherIconUtil.getWeatherIcon(weatherEntity.getWeatherIcon()));
                                        }

                                        @Override
                                        public void Error(String ErrorContent) {

                                        }

                                        @Override
                                        public void NotInterNet() {

                                        }

                                        @Override
                                        public void startLogin() {

                                        }
                                    });

                                }
                            }

                            @Override
                            public void Error(String ErrorContent) {

                            }

                            @Override
                            public void NotInterNet() {

                            }

                            @Override
                            public void startLogin() {

                            }
                        });

            }

            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        });
    }

    //badgeview样式配置
    private void setBadgeConfig(Badge badge) {
        // Both badges share this styling; Context.getDrawable(int) exists only from API 21, so
        // older devices use Resources.getDrawable instead.
        badge.setBadgeTextColor(Color.WHITE);
        badge.setShowShadow(true);
        if (Build.VERSION.SDK_INT >= 21) {
            badge.setBadgeBackground(getDrawable(R.drawable.ic_msg_bg));
        } else {
            badge.setBadgeBackground(getResources().getDrawable(R.drawable.ic_msg_bg));
        }
        // The true flag makes QBadgeView read the padding and text size as dp values.
        badge.setBadgePadding(8f, true);
        badge.setBadgeTextSize(14f, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    /**
     * 使menu的icon有效
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);

                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("uno", uno);
        super.onSaveInstanceState(outState);
    }

    /**
     * The toolbar fades out once collapse reaches 0.3 and fades back in below that; the flag makes
     * each fade start only when the threshold is crossed. For example, going from 0.25 to 0.35 and
     * then 0.40 starts one fade-out only.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mainToolbar, ALPHA_ANIMATIONS_DURATION,
                        View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mainToolbar, ALPHA_ANIMATIONS_DURATION,
                        View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * Collapse fractions from onOffsetChanged: 0.9 governs the toolbar title and 0.3 governs the
     * toolbar fade.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private boolean mIsTheTitleContainerVisible = true;
    private boolean mIsTheTitleVisible = false;

    /**
     * The title string is set at 0.9 collapse or more and cleared below it; the flag avoids
     * calling setTitle on every offset event.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                mainToolbar.setTitle(getString(R.string.login_title));
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                mainToolbar.setTitle("");
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * The visibility argument only picks the fade direction, and the view's real visibility is
     * never changed. setFillAfter keeps the final alpha, so a faded-out view stays transparent
     * until the next fade-in.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ? new AlphaAnimation(
                0f, 1f) : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /*****************
     * ViewPager
     **********************/

    public class MyAdapter extends PagerAdapter {

        //返回要滑动的VIew的个数
        @Override
        public int getCount() {
            // The count is the number of gallery images (three), so the modulo in the methods
            // below leaves positions unchanged.
            return mImageViews.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
            return mImageViews[position % mImageViews.length];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * The gallery registers this activity as its page listener, but all three callbacks ignore the
     * events.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The gallery auto-advances only between onStart and onStop.
        startAutoGalleyr();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sent when the activity comes back to the foreground after onStop sent info 0.
        noticeEvent = new NoticeEvent();
        noticeEvent.info = 1;
        sendNoticeEvent();
    }

    @Override
    protected void onStop() {
        // The timer stops and the service is notified before super.onStop, while the binding is
        // still up.
        stopAutoGalleyr();
        noticeEvent = new NoticeEvent();
        noticeEvent.info = 0;
        sendNoticeEvent();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The location listener, the local receiver and the remote listener are removed before
        // unbindService, so no callback reaches a destroyed activity.
        LocationUtil.unRegisterLocation();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(x5IntReceiver);
        if (noticeMessageSender != null) {
            try {
                noticeMessageSender.unregisterReceiveListener(messageReceiver);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(connection);
        super.onDestroy();
    }

    private void startAutoGalleyr() {
        // After stopAutoGalleyr the field is null, so a restart builds a new Timer.
        if (timer == null) {
            timer = new Timer();
        }
        // Ticks every 3 seconds after an initial 3-second delay. With three images the pages go 0,
        // 1, 2, 0, and so on: the index wraps on the timer thread, while the page change and the
        // increment are posted to the pager's UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (galleryIndex >= mImageViews.length) {
                    galleryIndex = 0;
                }
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(galleryIndex);
                        galleryIndex++;
                    }
                });
            }
        }, 3000, 3000);
    }

    private void stopAutoGalleyr() {
        // cancel stops future ticks, purge drops the cancelled task, and nulling the field tells
        // startAutoGalleyr to build a new timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Callback object handed to the service in onServiceConnected; it only logs each event's info.
     */
    private INoticeAidlInterface messageReceiver = new INoticeAidlInterface.Stub() {
        @Override
        public void callNotice(NoticeEvent noticeEvents) throws RemoteException {
            Logger.d("来自服务器的消息：" + noticeEvents.getInfo());
        }
    };

    private NoticeMessageSender noticeMessageSender;

    /**
     * Holds the service proxy for sendNoticeEvent and onDestroy, and registers messageReceiver as
     * soon as the binding is made.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            noticeMessageSender = NoticeMessageSender.Stub.asInterface(service);
            // No binder (host without the service): nothing to register.
            if (noticeMessageSender == null) return;
            try {
                noticeMessageSender.registerReceiveListener(messageReceiver);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy turns later sendNoticeEvent calls and the onDestroy unregister
            // into no-ops.
            noticeMessageSender = null;
        }
    };

    /**
     * Info 0 asks the service to show the pending notice, 1 to remove it.
     */
    private void sendNoticeEvent() {
        // Events are dropped silently while no service proxy is connected.
        if (noticeMessageSender != null) {
            try {
                noticeMessageSender.sendMessage(noticeEvent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void RefreshTag() {
        JsonObject senddata = new JsonObject();
        senddata.addProperty("DBFL", Base64Util.encode("01"));
        senddata.addProperty("CXTJ", Base64Util.encode(""));
        senddata.addProperty("PXZD", Base64Util.encode(""));
        senddata.addProperty("DQYS", Base64Util.encode("1"));
        senddata.addProperty("MYHS", Base64Util.encode("10"));
        // The session values come from BaseApplication and the device address from PhoneUtil, with
        // the request code "0401".
        presenter.getdata("0401", senddata.toString(), BaseApplication.getsNum(), BaseApplication.GetNBBM(),
                PhoneUtil.getIPAddress(this), new OnDataListener() {
                    @Override
                    public void Success(String result) {
                        if (result == null || result.isEmpty()) return; // nothing pending: the badge stays hidden
                        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                        badgeNeed.setBadgeNumber(Integer.parseInt(Base64Util.decode(jsonObject.get("count").getAsString())));
                    }

                    @Override
                    public void Error(String msg) {

                    }

                    @Override
                    public void NotInterNet() {

                    }

                    @Override
                    public void startLogin() {

                    }
                });
    }

    /**
     * Requests the mail count with the Base64-encoded YDZT field and puts the result on the mail
     * badge.
     */
    private void RefreshMailTag() {
        JsonObject senddata = new JsonObject();
        senddata.addProperty("YDZT", Base64Util.encode("0"));
        // url is unused; Code, Info, SNum, Yhnm and Ipdz follow.
        presenter.getmailtoken("", "0101", senddata.toString(), BaseApplication.getsNum(),
                BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this), new OnDataListener() {
                    @Override
                    public void Success(String result) {
                        JsonObject Data = new JsonParser().parse(result).getAsJsonObject();
                        // The count key is the first of "ROWCOUNT" and "RCOUNT" present in the
                        // reply, else "COUNT(*)"; its value is Base64-decoded and parsed as an
                        // integer.
                        String key = Data.has("ROWCOUNT") ? "ROWCOUNT" : Data.has("RCOUNT") ? "RCOUNT" : "COUNT(*)";
                        badgeEMail.setBadgeNumber(Integer.parseInt(Base64Util.decode(Data.get(key).getAsString())));
                    }

                    @Override
                    public void Error(String msg) {

                    }

                    @Override
                    public void NotInterNet() {

                    }

                    @Override
                    public void startLogin() {

                    }
                });
    }

    @OnClick({R.id.view_need, R.id.view_mail, R.id.view_fun, R.id.view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_need:
                //置空待办消息标签
                badgeNeed.hide(false);
                intent = new Intent(MainActivity.this, todoGroupActivity.class);
                intent.putExtra("dbfl", "01");
                startActivity(intent);
                break;
            case R.id.view_mail:
                intent = new Intent(MainActivity.this, EmailActivity.class);
                intent.putExtra(EmailActivity.ARG_UNO, uno);
                startActivity(intent);
                break;
            case R.id.view_fun:
                intent = new Intent(MainActivity.this, funActivity.class);
                startActivity(intent);
                break;
            case R.id.view_search:
                intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fraction runs from 0 when expanded to 1 when fully collapsed. For example, an offset
        // of -150 with a range of 300 gives 0.5: the toolbar is faded out (0.3 or more) and the
        // title is still hidden (below 0.9).
        float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtil.getInstance(MainActivity.this).Short("再按一次退出程序").show();
                firstTime = secondTime;
                return true;
            } else {
                // finish is followed by System.exit, which ends the whole process.
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds one CENTER_CROP ImageView per drawable off the UI thread, then attaches the adapter
     * on the UI thread in onPostExecute.
     */
    private class galleryAsyncTaskWrapper extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            //载入图片资源ID
            imgIdArray = new int[]{R.drawable.ic_item01, R.drawable.ic_item02, R.drawable.ic_item03};
            mImageViews = new ImageView[imgIdArray.length];
            for (int i = 0; i < mImageViews.length; i++) {
                ImageView imageView = new ImageView(MainActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageViews[i] = imageView;//为数组的每个元素new一个Imageview对象
                //为每个ImageView背景
                imageView.setBackgroundResource(imgIdArray[i]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            viewPager.setAdapter(new MyAdapter());
            viewPager.setOnPageChangeListener(MainActivity.this);
            // Returning true consumes every touch on the gallery, so only the timer changes its
            // pages.
            viewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    private class fragmentAsyncTaskWrapper extends AsyncTask<Void, Void, ArrayList<Fragment>> {
        @Override
        protected ArrayList<Fragment> doInBackground(Void... params) {
            pendingFragment = todoFragment.newInstance("01", true, "");
            doneFragment = todoFragment.newInstance("02", true, "");

            //添加fragment至集合
            mFragments.add(pendingFragment);
            mFragments.add(doneFragment);
            return mFragments;
        }

        @Override
        protected void onPostExecute(ArrayList<Fragment> fragments) {
            viewTabPager.setCurrentItem(1);
            // Titles and fragments are paired by index: the first title goes with pendingFragment
            // and the second with doneFragment.
            viewTabPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), mTitles, fragments));
            tlTab.setupWithViewPager(viewTabPager);
        }
    }

    //接收Service通知的X5进度
    public class X5IntReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("X5IntReceiver")) {
                String key = intent.getStringExtra("key");
                Integer Progress = intent.getIntExtra("Progress", 0);
                // Key "0" means installation is running. The dialog opens on the first such
                // broadcast with that percentage, later progress values do not change its text,
                // and any other key closes it.
                if (key.equals("0")) {
                    if (!isShowProgressDialog) {
                        ProgressDialogUtil.show(MainActivity.this, "安装X5内核中,请稍等...(" + Progress + "%)");
                    }
                    isShowProgressDialog = true;
                } else {
                    isShowProgressDialog = false;
                    ProgressDialogUtil.dismiss();
                }

            }
        }
    }
}
