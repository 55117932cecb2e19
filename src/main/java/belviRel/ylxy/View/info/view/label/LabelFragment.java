/*
 * Shows one record as a titled two-column form. onLoadData picks a heading and a fixed list of
 * labelled rows according to the inherited table name, and pulls each row's value from the given
 * JsonObject. Most values are stored Base64-encoded and pass through Base64Util.decode, while date
 * and time fields go raw to the inherited DataToSting, DataToTimeSting or DataToHouseSting. Each
 * row is a view_label_item inflated by initLabelItem, filled through a ViewHolder and appended to
 * the bound TableLayout. The view fields are bound in onCreateView and released in onDestroyView,
 * so onContent and onLoadData depend on running between those two points.
 */
package belviRel.ylxy.View.info.view.label;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import belviRel.ylxy.R;
import belviRel.ylxy.Utils.Base64Util;
import belviRel.ylxy.View.info.view.BaseInfoFragment;

/**
 * Uses members it does not declare, namely the table string and the three DataTo... formatters,
 * which come from BaseInfoFragment.
 */
public class LabelFragment extends BaseInfoFragment {

    /**
     * The three views below are filled by ButterKnife.bind in onCreateView and stay null until
     * then. tvHeard holds the form heading and tablelayout collects the rows.
     */
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tablelayout)
    TableLayout tablelayout;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView. It stays null until
     * onCreateView runs.
     */
    Unbinder unbinder;

    /**
     * Factory that stores both strings in the argument Bundle under the keys "Table" and "jlnm".
     * Nothing in this class reads those keys back. Passing them as arguments rather than
     * constructor parameters keeps them across fragment re-creation, since Android re-creates
     * fragments through the no-argument constructor.
     */
    public static LabelFragment newInstance(String table, String jlnm) {
        LabelFragment fragment = new LabelFragment();
        Bundle b = new Bundle();
        b.putString("Table", table);
        b.putString("jlnm", jlnm);
        // Done before the fragment is handed out, because setArguments throws once the fragment's
        // state has been saved.
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Inflates fragment_label without attaching it; the container only supplies layout parameters
     * and the framework attaches the view. The annotated fields are then bound to views inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_label, container, false);
        // Binding must happen before onContent or onLoadData touch content, tvHeard or
        // tablelayout. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the bound scroll view, which is null before onCreateView and again after
     * onDestroyView unbinds it.
     */
    @Override
    protected View onContent() {
        return content;
    }

    /**
     * Dispatches on the inherited table string. A name with no matching case leaves the heading as
     * the layout defines it and adds no rows, and a null table makes the String switch throw a
     * NullPointerException. Every key a case reads must exist with a string-convertible value:
     * Gson's get returns null for a missing key, so getAsString then throws, and rows added before
     * that point stay on screen. Nothing here removes earlier rows, so a second call appends a
     * second full set.
     */
    @Override
    protected void onLoadData(JsonObject jsonObject) {
        // 显示数据
        switch (table) {
            // Incoming-document form with ten rows, all Base64-decoded, and no date formatting.
            case "YLXY_ZHBG_XZSW":
                tvHeard.setText("收文处理单");
                // Each row reads one key, decodes its Base64 text and pairs it with a fixed
                // Chinese label. The order of these calls is the order on screen.
                tablelayout.addView(initLabelItem("来文机关", Base64Util.decode(jsonObject.get("LWDW").getAsString())));
                tablelayout.addView(initLabelItem("字号", Base64Util.decode(jsonObject.get("LWZH").getAsString())));
                tablelayout.addView(initLabelItem("急缓程度", Base64Util.decode(jsonObject.get("HJCD").getAsString())));
                tablelayout.addView(initLabelItem("文件序号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("份数", Base64Util.decode(jsonObject.get("WJFS").getAsString())));
                tablelayout.addView(initLabelItem("标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("拟办意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("领导批示", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("处理结果", Base64Util.decode(jsonObject.get("CLYJ").getAsString())));
                tablelayout.addView(initLabelItem("备信息注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Outgoing-document form. The document number is assembled after the heading is set
            // but before any row is added, so a missing FWZ, FWN or FWH fails before the first row
            // appears.
            case "YLXY_ZHBG_XZFW":
                tvHeard.setText("发文稿纸");
                // Joins the decoded FWZ, FWN and FWH with full-width brackets and the 号 suffix;
                // decoded values "Ab", "7" and "12" give "Ab〔7〕12号". The string is shown in the
                // 发文字号 row further down, not at this position.
                String fwdz = Base64Util.decode(jsonObject.get("FWZ").getAsString()) + "〔" + Base64Util.decode(jsonObject.get("FWN").getAsString()) + "〕" + Base64Util.decode(jsonObject.get("FWH").getAsString()) + "号";
                tablelayout.addView(initLabelItem("发文类型", Base64Util.decode(jsonObject.get("WJLX").getAsString())));
                tablelayout.addView(initLabelItem("拟办单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("拟稿人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("拟办单位负责人审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("签发人批示", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("秘书科审核", Base64Util.decode(jsonObject.get("HGYJ").getAsString())));
                tablelayout.addView(initLabelItem("信息公开意见（密 级）", Base64Util.decode(jsonObject.get("WJMJ").getAsString())));
                tablelayout.addView(initLabelItem("分管校领导意见", Base64Util.decode(jsonObject.get("FGYJ").getAsString())));
                tablelayout.addView(initLabelItem("会签单位意见", Base64Util.decode(jsonObject.get("HQYJ").getAsString())));
                tablelayout.addView(initLabelItem("校长办公室主任审核", Base64Util.decode(jsonObject.get("FHYJ").getAsString())));
                tablelayout.addView(initLabelItem("紧急程度", Base64Util.decode(jsonObject.get("HJCD").getAsString())));
                // YFRQ is handed raw to DataToSting rather than decoded, so this key arrives in
                // whatever form that formatter accepts, not as Base64.
                tablelayout.addView(initLabelItem("发文时间", DataToSting(jsonObject.get("YFRQ").getAsString())));
                tablelayout.addView(initLabelItem("发文字号", fwdz));
                tablelayout.addView(initLabelItem("印数", Base64Util.decode(jsonObject.get("YFFS").getAsString())));
                tablelayout.addView(initLabelItem("主送", Base64Util.decode(jsonObject.get("ZSDW").getAsString())));
                tablelayout.addView(initLabelItem("抄送", Base64Util.decode(jsonObject.get("CSDW").getAsString())));
                tablelayout.addView(initLabelItem("打印人", Base64Util.decode(jsonObject.get("WJDY").getAsString())));
                tablelayout.addView(initLabelItem("校对人", Base64Util.decode(jsonObject.get("WJXD").getAsString())));
                tablelayout.addView(initLabelItem("标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Request form. Like the outgoing form, it assembles a bracketed number string from
            // FWZ, FWN and FWH before adding rows, so those three keys must be present.
            case "YLXY_ZHBG_QSBG":
                tvHeard.setText("请示报告审批单");
                String fwzh = Base64Util.decode(jsonObject.get("FWZ").getAsString()) + "〔" + Base64Util.decode(jsonObject.get("FWN").getAsString()) + "〕" + Base64Util.decode(jsonObject.get("FWH").getAsString()) + "号";
                tablelayout.addView(initLabelItem("文件标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("问题摘要", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("呈文单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("拟稿时间", DataToSting(jsonObject.get("NGRQ").getAsString())));
                tablelayout.addView(initLabelItem("拟稿人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("联系电话", Base64Util.decode(jsonObject.get("LXDH").getAsString())));
                tablelayout.addView(initLabelItem("拟稿单位审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("相关单位会签", Base64Util.decode(jsonObject.get("HQYJ").getAsString())));
                tablelayout.addView(initLabelItem("职能部门意见", Base64Util.decode(jsonObject.get("BMYJ").getAsString())));
                tablelayout.addView(initLabelItem("校领导批示", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("处理结果", Base64Util.decode(jsonObject.get("CLYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Meeting-room request. The usage-time row is the only one in this case that combines
            // three raw values.
            case "YLXY_ZHBG_HYS":
                tvHeard.setText("会议室使用申请表");
                tablelayout.addView(initLabelItem("会议内容", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("使用部门", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                // Combines the raw date with start and end times. A formatted date D, start S and
                // end E appear as "D S至E", with a single space between the date and the start
                // time.
                tablelayout.addView(initLabelItem("使用时间", DataToSting(jsonObject.get("HYRQ").getAsString()) + " " + DataToTimeSting(jsonObject.get("KSSJ").getAsString()) + "至" + DataToTimeSting(jsonObject.get("JSSJ").getAsString())));
                tablelayout.addView(initLabelItem("使用地点", Base64Util.decode(jsonObject.get("HYDD").getAsString())));
                tablelayout.addView(initLabelItem("参加人数", Base64Util.decode(jsonObject.get("CXRS").getAsString())));
                tablelayout.addView(initLabelItem("会议联系人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("联系电话", Base64Util.decode(jsonObject.get("LXDH").getAsString())));
                tablelayout.addView(initLabelItem("参会校领导", Base64Util.decode(jsonObject.get("CXLD").getAsString())));
                tablelayout.addView(initLabelItem("需要使用设备及其他要求", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("使用部门审批(签字、盖公章)", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("党政办公室审批", Base64Util.decode(jsonObject.get("HGYJ").getAsString())));
                tablelayout.addView(initLabelItem("主管院领导审批", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注信息", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Proposal form. Only NGRQ goes through a date formatter; the other nine rows are
            // decoded.
            case "YLXY_ZHBG_HYYT":
                tvHeard.setText("党委会/校长办公会会议提案");
                tablelayout.addView(initLabelItem("议题名称", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("会议类型", Base64Util.decode(jsonObject.get("WJLB").getAsString())));
                tablelayout.addView(initLabelItem("递交提案部门", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("时间", DataToSting(jsonObject.get("NGRQ").getAsString())));
                tablelayout.addView(initLabelItem("部门负责人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("提案需解决的主要问题", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("部门建议方案", Base64Util.decode(jsonObject.get("JYNR").getAsString())));
                tablelayout.addView(initLabelItem("办公室审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("主要领导意见", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Weekly meeting form with five rows. KSSJ and JSSJ go through DataToSting here, while
            // the meeting-room case passes the same keys to DataToTimeSting.
            case "YLXY_ZHBG_ZHYB":
                tvHeard.setText("每周会议表");
                // Two formatted dates D1 and D2 become "D1至D2".
                tablelayout.addView(initLabelItem("时间", DataToSting(jsonObject.get("KSSJ").getAsString()) + "至" + DataToSting(jsonObject.get("JSSJ").getAsString())));
                tablelayout.addView(initLabelItem("周次", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("部门审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("领导审批", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Meeting-minutes form. Its rows and keys match the outgoing-document case except for
            // the first label. The number string is held in fwdz1 because all case labels share
            // one switch-block scope, where a second local named fwdz would not compile.
            case "YLXY_ZHBG_HYJY":
                tvHeard.setText("会议纪要发文稿纸");
                String fwdz1 = Base64Util.decode(jsonObject.get("FWZ").getAsString()) + "〔" + Base64Util.decode(jsonObject.get("FWN").getAsString()) + "〕" + Base64Util.decode(jsonObject.get("FWH").getAsString()) + "号";
                tablelayout.addView(initLabelItem("纪要类型", Base64Util.decode(jsonObject.get("WJLX").getAsString())));
                tablelayout.addView(initLabelItem("拟办单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("拟稿人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("拟办单位负责人审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("签发人批示", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("秘书科审核", Base64Util.decode(jsonObject.get("HGYJ").getAsString())));
                tablelayout.addView(initLabelItem("信息公开意见（密 级）", Base64Util.decode(jsonObject.get("WJMJ").getAsString())));
                tablelayout.addView(initLabelItem("分管校领导意见", Base64Util.decode(jsonObject.get("FGYJ").getAsString())));
                tablelayout.addView(initLabelItem("会签单位意见", Base64Util.decode(jsonObject.get("HQYJ").getAsString())));
                tablelayout.addView(initLabelItem("校长办公室主任审核", Base64Util.decode(jsonObject.get("FHYJ").getAsString())));
                tablelayout.addView(initLabelItem("紧急程度", Base64Util.decode(jsonObject.get("HJCD").getAsString())));
                tablelayout.addView(initLabelItem("发文时间", DataToSting(jsonObject.get("YFRQ").getAsString())));
                tablelayout.addView(initLabelItem("发文字号", fwdz1));
                tablelayout.addView(initLabelItem("印数", Base64Util.decode(jsonObject.get("YFFS").getAsString())));
                tablelayout.addView(initLabelItem("主送", Base64Util.decode(jsonObject.get("ZSDW").getAsString())));
                tablelayout.addView(initLabelItem("抄送", Base64Util.decode(jsonObject.get("CSDW").getAsString())));
                tablelayout.addView(initLabelItem("打印人", Base64Util.decode(jsonObject.get("WJDY").getAsString())));
                tablelayout.addView(initLabelItem("校对人", Base64Util.decode(jsonObject.get("WJXD").getAsString())));
                tablelayout.addView(initLabelItem("标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Announcement approval form with eight rows, one of them the NGRQ date.
            case "YLXY_ZHBG_GGTZ":
                tvHeard.setText("公告通知审批单");
                tablelayout.addView(initLabelItem("通知标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("拟稿单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("拟稿人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("拟稿时间", DataToSting(jsonObject.get("NGRQ").getAsString())));
                tablelayout.addView(initLabelItem("拟稿单位意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("办公室意见", Base64Util.decode(jsonObject.get("HGYJ").getAsString())));
                tablelayout.addView(initLabelItem("分管领导审核", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Supervision form. WCRQ is the only raw value and goes through DataToSting; every
            // other row is decoded.
            case "YLXY_ZHBG_GZDB":
                tvHeard.setText("工作督办单");
                tablelayout.addView(initLabelItem("督办事项", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("督办依据", Base64Util.decode(jsonObject.get("DBYJ").getAsString())));
                tablelayout.addView(initLabelItem("督办编号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("督办部门", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("承办单位", Base64Util.decode(jsonObject.get("CBDW").getAsString())));
                tablelayout.addView(initLabelItem("协办单位", Base64Util.decode(jsonObject.get("XBDW").getAsString())));
                tablelayout.addView(initLabelItem("办结期限", DataToSting(jsonObject.get("WCRQ").getAsString())));
                tablelayout.addView(initLabelItem("督办人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("联系电话", Base64Util.decode(jsonObject.get("LXDH").getAsString())));
                tablelayout.addView(initLabelItem("督办内容", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("督办单位审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("领导审核", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("承办单位办理", Base64Util.decode(jsonObject.get("CLYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Approval form with fourteen rows. The fourth row mixes formatted dates with a
            // decoded count.
            case "YLXY_ZHBG_QJGL":
                tvHeard.setText("职工请假审批表");
                tablelayout.addView(initLabelItem("部门", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("姓名", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("职务", Base64Util.decode(jsonObject.get("ZW").getAsString())));
                // The dates go through DataToSting but the day count QJTS is Base64-decoded. Start
                // D1, end D2 and a decoded "3" give "D1至D2共3天".
                tablelayout.addView(initLabelItem("出差时间", DataToSting(jsonObject.get("KSSJ").getAsString()) + "至" + DataToSting(jsonObject.get("JSSJ").getAsString()) + "共" + Base64Util.decode(jsonObject.get("QJTS").getAsString()) + "天"));
                tablelayout.addView(initLabelItem("出差路线", Base64Util.decode(jsonObject.get("CCLX").getAsString())));
                tablelayout.addView(initLabelItem("经费来源", Base64Util.decode(jsonObject.get("JFLY").getAsString())));
                tablelayout.addView(initLabelItem("出差事由", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("出差人数及名单", Base64Util.decode(jsonObject.get("TXRY").getAsString())));
                tablelayout.addView(initLabelItem("院系、部门领导及项目负责人意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("职能部门意见", Base64Util.decode(jsonObject.get("HQYJ").getAsString())));
                tablelayout.addView(initLabelItem("主管部门意见", Base64Util.decode(jsonObject.get("BMYJ").getAsString())));
                tablelayout.addView(initLabelItem("校长意见", Base64Util.decode(jsonObject.get("XZYJ").getAsString())));
                tablelayout.addView(initLabelItem("书记意见", Base64Util.decode(jsonObject.get("SJYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Duty approval form. Only NGRQ is formatted as a date.
            case "YLXY_ZHBG_ZBGL":
                tvHeard.setText("值班管理审批单");
                tablelayout.addView(initLabelItem("学年", Base64Util.decode(jsonObject.get("XN").getAsString())));
                tablelayout.addView(initLabelItem("学期", Base64Util.decode(jsonObject.get("XQ").getAsString())));
                tablelayout.addView(initLabelItem("单位名称", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("填报时间", DataToSting(jsonObject.get("NGRQ").getAsString())));
                tablelayout.addView(initLabelItem("负责人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("联系电话", Base64Util.decode(jsonObject.get("LXDH").getAsString())));
                tablelayout.addView(initLabelItem("单位负责人意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Seal-use request. NGRQ is the only formatted value and is shown as the first row.
            case "YLXY_ZHBG_YZGL":
                tvHeard.setText("印章使用申请表");
                tablelayout.addView(initLabelItem("申请日期", DataToSting(jsonObject.get("NGRQ").getAsString())));
                tablelayout.addView(initLabelItem("编号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("用印申请单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("经办人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("用印事由", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("印章名称", Base64Util.decode(jsonObject.get("YZMC").getAsString())));
                tablelayout.addView(initLabelItem("单位审核人意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("法律审查意见（仅限合同）", Base64Util.decode(jsonObject.get("GWYJ").getAsString())));
                tablelayout.addView(initLabelItem("职能部门审核意见", Base64Util.decode(jsonObject.get("BMYJ").getAsString())));
                tablelayout.addView(initLabelItem("相关单位会签意见", Base64Util.decode(jsonObject.get("HQYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Information-submission form with twelve decoded rows and no dates. The review
            // opinion SHYJ is placed first, ahead of the drafting unit and drafter.
            case "YLXY_ZHBG_XXBS":
                tvHeard.setText("信息报送审批单");
                tablelayout.addView(initLabelItem("单位负责人审核", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("拟稿单位", Base64Util.decode(jsonObject.get("NGDW").getAsString())));
                tablelayout.addView(initLabelItem("拟稿人", Base64Util.decode(jsonObject.get("NGRM").getAsString())));
                tablelayout.addView(initLabelItem("编辑人", Base64Util.decode(jsonObject.get("BJRM").getAsString())));
                tablelayout.addView(initLabelItem("急缓程度", Base64Util.decode(jsonObject.get("HJCD").getAsString())));
                tablelayout.addView(initLabelItem("信息类别", Base64Util.decode(jsonObject.get("WJLB").getAsString())));
                tablelayout.addView(initLabelItem("信息编号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("分管领导审批", Base64Util.decode(jsonObject.get("FGYJ").getAsString())));
                tablelayout.addView(initLabelItem("标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("主送", Base64Util.decode(jsonObject.get("ZSDW").getAsString())));
                tablelayout.addView(initLabelItem("抄送", Base64Util.decode(jsonObject.get("CSDW").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // Mailbox form. It is the only case that uses DataToHouseSting, for both the letter
            // date LXRQ and the handling date BLRQ.
            case "YLXY_ZHBG_XZXX":
                tvHeard.setText("校领导信箱审批单");
                tablelayout.addView(initLabelItem("信息编号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("姓名", Base64Util.decode(jsonObject.get("LXRM").getAsString())));
                tablelayout.addView(initLabelItem("来信时间", DataToHouseSting(jsonObject.get("LXRQ").getAsString())));
                tablelayout.addView(initLabelItem("联系电话", Base64Util.decode(jsonObject.get("LXDH").getAsString())));
                tablelayout.addView(initLabelItem("证件号", Base64Util.decode(jsonObject.get("ZJHM").getAsString())));
                tablelayout.addView(initLabelItem("信件分类", Base64Util.decode(jsonObject.get("XJFL").getAsString())));
                tablelayout.addView(initLabelItem("事务分类", Base64Util.decode(jsonObject.get("SWFL").getAsString())));
                tablelayout.addView(initLabelItem("来信标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("来信内容", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("拟办意见", Base64Util.decode(jsonObject.get("SHYJ").getAsString())));
                tablelayout.addView(initLabelItem("领导批示", Base64Util.decode(jsonObject.get("LDYJ").getAsString())));
                tablelayout.addView(initLabelItem("答复部门", Base64Util.decode(jsonObject.get("DFBM").getAsString())));
                tablelayout.addView(initLabelItem("受理时间", DataToHouseSting(jsonObject.get("BLRQ").getAsString())));
                tablelayout.addView(initLabelItem("答复内容", Base64Util.decode(jsonObject.get("DFNR").getAsString())));
                tablelayout.addView(initLabelItem("答复审批", Base64Util.decode(jsonObject.get("CLYJ").getAsString())));
                tablelayout.addView(initLabelItem("备注", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
            // No break here: after setting this heading, control falls through into the next case,
            // so both table names share one row list.
            case "YLXY_GGZY_GZZD":
                tvHeard.setText("规章制度管理");
            case "YLXY_GGZY_BSZN":
                // Needed because the fall-through also reaches this line. Without the check, a
                // GZZD record would have its heading overwritten.
                if (table.equals("YLXY_GGZY_BSZN"))
                    tvHeard.setText("办事指南管理");
                tablelayout.addView(initLabelItem("文件文号", Base64Util.decode(jsonObject.get("WJBM").getAsString())));
                tablelayout.addView(initLabelItem("文件类别", Base64Util.decode(jsonObject.get("WJLB").getAsString())));
                // SXRQ and FZRQ are both formatted with DataToSting; the remaining seven rows of
                // this shared list are decoded.
                tablelayout.addView(initLabelItem("生效日期", DataToSting(jsonObject.get("SXRQ").getAsString())));
                tablelayout.addView(initLabelItem("废止日期", DataToSting(jsonObject.get("FZRQ").getAsString())));
                tablelayout.addView(initLabelItem("关键字", Base64Util.decode(jsonObject.get("GJZ").getAsString())));
                tablelayout.addView(initLabelItem("状态", Base64Util.decode(jsonObject.get("WJZT").getAsString())));
                tablelayout.addView(initLabelItem("文件标题", Base64Util.decode(jsonObject.get("WJBT").getAsString())));
                tablelayout.addView(initLabelItem("文件内容", Base64Util.decode(jsonObject.get("WJNR").getAsString())));
                tablelayout.addView(initLabelItem("备注信息", Base64Util.decode(jsonObject.get("BZXX").getAsString())));
                break;
        }
    }


    /**
     * Builds one label/value row and returns it without attaching it; the caller adds it to
     * tablelayout. The fragment must be attached, because getContext() returns null otherwise and
     * LayoutInflater.from then fails. Both strings are shown as given, so decoding and formatting
     * must already be done by the caller.
     */
    private View initLabelItem(String title, String text) {
        // Inflated with a null parent, so layout attributes on the item's root are not applied.
        // TableLayout supplies its own default parameters when the view is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_label_item, null);
        // A new holder per row serves only to locate title and text. It is not stored, and the
        // views keep their text after it is discarded.
        LabelFragment.ViewHolder holder = new LabelFragment.ViewHolder(view);
        holder.title.setText(title);
        holder.text.setText(text);
        return view;
    }

    /**
     * Same inflation pattern for a row with only a title, looked up directly with findViewById
     * instead of through a ViewHolder. The view is returned unattached.
     */
    private View initTextItem(String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_table_text, null);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);
        return view;
    }


    /**
     * Non-static inner class, so each instance holds a reference to the fragment. It expects both
     * R.id.title and R.id.text in the inflated item.
     */
    class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Releases the fragment's view bindings when its view is torn down. The Unbinder returned for
     * each ViewHolder is not kept, so only the fragment's own fields are cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are reset to null, so onContent and onLoadData must not
        // run again until onCreateView binds a new view.
        unbinder.unbind();
    }

    /**
     * Debug helper that walks every key and prints it with its decoded value to standard output,
     * which on Android goes to logcat. A nested object value makes getAsString throw and stops the
     * loop partway.
     */
    private void decodeall(JsonObject json) {
        for (String key : json.keySet()) {
            // Decodes every value without exception, including keys that onLoadData passes to date
            // formatters instead of decoding. Those are printed however Base64Util.decode handles
            // such input.
            System.out.println(key + ":" + Base64Util.decode(json.get(key).getAsString()));
        }
    }
}
