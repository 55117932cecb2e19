/*
 * Plain data holder for one list entry: every value is a String with its own getter and setter,
 * and nothing is parsed, checked or converted. Several values exist twice, unprefixed and with an
 * S_ prefix (WJBT and S_WJBT, YWMC and S_YWMC, NBBM and S_NBBM and others). The two copies are
 * stored separately, so setting one never changes the other.
 */
package belviRel.ylxy.Entity;

/**
 * All fields start as null and stay null until their setter runs, so callers must handle null from
 * any getter. Counts and times such as ZS or DJSJ come back as raw text.
 */
public class TabListItemEntity {
    private String NBBM;//新闻编码
    private String YWMC;//业务名称
    private String YWMS;//业务描述
    private String DJSJ;//登记时间
    private String BZXX;//备注信息
    private String HQYJ;//获取要件
    private String JLNM;//记录内码
    private String MYROW;//面页行内码
    private String WJBT;//文件标题
    private String FWH;//文号
    private String FWZ;//发文字
    private String S_YHZHXM;//用户账号姓名
    private String S_YHZH;//用户账号内码
    private String S_BMNM;//部门内码
    /**
     * Separate from DJSJ even though both carry the same comment; each is read and written only
     * through its own accessor pair.
     */
    private String S_DJSJ;//登记时间
    private String S_QWSS;//签收时间
    private String S_WBYH;//当前处理用户
    private String S_WDBJ;//未读标志
    private String S_ZXYH;//最新用户
    private String S_ZXYHXM;//最新用户姓名
    private String S_BBBH;//版本编号
    private String S_WJBT;//文件标题
    private String S_YWMS;//业务描述
    private String S_YWMC;//业务名称
    private String S_YWBM;//业务编码
    private String S_YWNM;//业务内码
    private String S_NBBM;//新闻编码
    private String S_YHDLZH;//用户登入账户
    private String FWN;//发文年
    /**
     * Kept as text, so any arithmetic on the total needs the caller to parse it first.
     */
    private String ZS;//总数
    private String YFFS;//阅读方式
    private String LXDH;//联系电话
    private String NGDW;//拟稿单位
    private String NGRM;//拟稿人名
    private String NGRQ;//拟稿日期

    public String getS_NBBM() {
        return S_NBBM;
    }

    /**
     * The parameter name differs from the field only in letter case, so this bare assignment
     * reaches the field; the other S_ setters depend on the same rule.
     */
    public void setS_NBBM(String s_NBBM) {
        S_NBBM = s_NBBM;
    }

    public String getS_YWNM() {
        return S_YWNM;
    }

    public void setS_YWNM(String s_YWNM) {
        S_YWNM = s_YWNM;
    }

    public String getS_YWBM() {
        return S_YWBM;
    }

    public void setS_YWBM(String s_YWBM) {
        S_YWBM = s_YWBM;
    }

    /**
     * Returns the S_ copy of the business name; getYWMC further down reads the independent
     * unprefixed field.
     */
    public String getS_YWMC() {
        return S_YWMC;
    }

    public void setS_YWMC(String s_YWMC) {
        S_YWMC = s_YWMC;
    }

    public String getS_YWMS() {
        return S_YWMS;
    }

    public void setS_YWMS(String s_YWMS) {
        S_YWMS = s_YWMS;
    }

    /**
     * Returns S_WJBT only; the unprefixed WJBT has its own getter below and is not consulted here.
     */
    public String getS_WJBT() {
        return S_WJBT;
    }

    public void setS_WJBT(String s_WJBT) {
        S_WJBT = s_WJBT;
    }

    public String getS_BBBH() {
        return S_BBBH;
    }

    public void setS_BBBH(String s_BBBH) {
        S_BBBH = s_BBBH;
    }

    public String getS_ZXYH() {
        return S_ZXYH;
    }

    public void setS_ZXYH(String s_ZXYH) {
        S_ZXYH = s_ZXYH;
    }

    public String getS_ZXYHXM() {
        return S_ZXYHXM;
    }

    public void setS_ZXYHXM(String s_ZXYHXM) {
        S_ZXYHXM = s_ZXYHXM;
    }

    public String getS_WDBJ() {
        return S_WDBJ;
    }

    public void setS_WDBJ(String s_WDBJ) {
        S_WDBJ = s_WDBJ;
    }

    public String getS_WBYH() {
        return S_WBYH;
    }

    public void setS_WBYH(String s_WBYH) {
        S_WBYH = s_WBYH;
    }

    public String getS_QWSS() {
        return S_QWSS;
    }

    public void setS_QWSS(String s_QWSS) {
        S_QWSS = s_QWSS;
    }

    public String getS_DJSJ() {
        return S_DJSJ;
    }

    public void setS_DJSJ(String s_DJSJ) {
        S_DJSJ = s_DJSJ;
    }

    public String getS_BMNM() {
        return S_BMNM;
    }

    public void setS_BMNM(String s_BMNM) {
        S_BMNM = s_BMNM;
    }

    public String getS_YHZH() {
        return S_YHZH;
    }

    public void setS_YHZH(String s_YHZH) {
        S_YHZH = s_YHZH;
    }

    public String getS_YHDLZH() {
        return S_YHDLZH;
    }

    public void setS_YHDLZH(String s_YHDLZH) {
        S_YHDLZH = s_YHDLZH;
    }

    public String getS_YHZHXM() {
        return S_YHZHXM;
    }

    public void setS_YHZHXM(String s_YHZHXM) {
        S_YHZHXM = s_YHZHXM;
    }

    public String getWJBT() {
        return WJBT;
    }

    /**
     * Here the parameter has exactly the field's name and shadows it, so this. is required;
     * without it the value would only be assigned back to the parameter.
     */
    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getNGDW() {
        return NGDW;
    }

    public void setNGDW(String NGDW) {
        this.NGDW = NGDW;
    }

    public String getNGRM() {
        return NGRM;
    }

    public void setNGRM(String NGRM) {
        this.NGRM = NGRM;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getNGRQ() {
        return NGRQ;
    }

    public void setNGRQ(String NGRQ) {
        this.NGRQ = NGRQ;
    }

    public String getFWZ() {
        return FWZ;
    }

    public void setFWZ(String FWZ) {
        this.FWZ = FWZ;
    }

    public String getFWN() {
        return FWN;
    }

    public void setFWN(String FWN) {
        this.FWN = FWN;
    }

    public String getFWH() {
        return FWH;
    }

    public void setFWH(String FWH) {
        this.FWH = FWH;
    }

    /**
     * Returns the stored string as is, or null when setZS was never called.
     */
    public String getZS() {
        return ZS;
    }

    public void setZS(String ZS) {
        this.ZS = ZS;
    }

    public String getYFFS() {
        return YFFS;
    }

    public void setYFFS(String YFFS) {
        this.YFFS = YFFS;
    }

    public String getHQYJ() {
        return HQYJ;
    }

    public void setHQYJ(String HQYJ) {
        this.HQYJ = HQYJ;
    }

    public String getBZXX() {
        return BZXX;
    }

    public void setBZXX(String BZXX) {
        this.BZXX = BZXX;
    }

    public String getMYROW() {
        return MYROW;
    }

    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }

    public String getJLNM() {
        return JLNM;
    }

    public void setJLNM(String JLNM) {
        this.JLNM = JLNM;
    }

    public String getYWMC() {
        return YWMC;
    }

    public void setYWMC(String YWMC) {
        this.YWMC = YWMC;
    }

    public String getYWMS() {
        return YWMS;
    }

    public void setYWMS(String YWMS) {
        this.YWMS = YWMS;
    }

    /**
     * Reads the unprefixed code only; S_NBBM is a separate field reached through getS_NBBM.
     */
    public String getNBBM() {
        return NBBM;
    }

    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
    }

}
