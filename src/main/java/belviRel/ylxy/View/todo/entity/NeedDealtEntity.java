/*
 * Holds one row of the to-do list as twenty String properties, each reached through a matching get
 * and set pair; the class has no logic, constructor arguments or checks.
 */
package belviRel.ylxy.View.todo.entity;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled through its setters.
 */
public class NeedDealtEntity {

    /**
     * Field names are kept in upper case exactly as written, and the getters and setters reuse the
     * same spelling, so renaming a field means renaming its accessor pair as well.
     */
    private  String  NBBM;
    private  String YWMC;
    private  String YWMS;
    private  String JLNM;
    private  String WJBT;
    private  String WDBJ;
    private  String DXNM;
    private  String HJNM;
    private  String HJMC;
    private  String YHNM;
    private  String YHNMXM;
    private  String ZTBJ;
    /**
     * CYSJ, QXSJ, WCSJ and DJSJ are plain Strings, so any format inside them is kept as received
     * and never parsed here.
     */
    private  String CYSJ;
    private  String QXSJ;
    private  String WCSJ;
    private  String DJSJ;
    private  String YHZH;
    private  String YHZHXM;
    /**
     * MYROW is stored as text too; this class does not parse or compare it.
     */
    private  String MYROW;
    private  String YWLX;

    public String getNBBM() {
        return NBBM;
    }

    /**
     * Setters store the reference as given, with no trimming or null check, so a getter returns
     * exactly what was last set, or null.
     */
    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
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

    public String getJLNM() {
        return JLNM;
    }

    public void setJLNM(String JLNM) {
        this.JLNM = JLNM;
    }

    public String getWJBT() {
        return WJBT;
    }

    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getWDBJ() {
        return WDBJ;
    }

    public void setWDBJ(String WDBJ) {
        this.WDBJ = WDBJ;
    }

    public String getDXNM() {
        return DXNM;
    }

    public void setDXNM(String DXNM) {
        this.DXNM = DXNM;
    }

    public String getHJNM() {
        return HJNM;
    }

    public void setHJNM(String HJNM) {
        this.HJNM = HJNM;
    }

    public String getHJMC() {
        return HJMC;
    }

    public void setHJMC(String HJMC) {
        this.HJMC = HJMC;
    }

    public String getYHNM() {
        return YHNM;
    }

    public void setYHNM(String YHNM) {
        this.YHNM = YHNM;
    }

    public String getYHNMXM() {
        return YHNMXM;
    }

    public void setYHNMXM(String YHNMXM) {
        this.YHNMXM = YHNMXM;
    }

    public String getZTBJ() {
        return ZTBJ;
    }

    public void setZTBJ(String ZTBJ) {
        this.ZTBJ = ZTBJ;
    }

    public String getCYSJ() {
        return CYSJ;
    }

    public void setCYSJ(String CYSJ) {
        this.CYSJ = CYSJ;
    }

    public String getQXSJ() {
        return QXSJ;
    }

    public void setQXSJ(String QXSJ) {
        this.QXSJ = QXSJ;
    }

    public String getWCSJ() {
        return WCSJ;
    }

    public void setWCSJ(String WCSJ) {
        this.WCSJ = WCSJ;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }

    public String getYHZH() {
        return YHZH;
    }

    public void setYHZH(String YHZH) {
        this.YHZH = YHZH;
    }

    public String getYHZHXM() {
        return YHZHXM;
    }

    public void setYHZHXM(String YHZHXM) {
        this.YHZHXM = YHZHXM;
    }

    public String getMYROW() {
        return MYROW;
    }

    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getYWLX() {
        return YWLX;
    }

    public void setYWLX(String YWLX) {
        this.YWLX = YWLX;
    }
}
