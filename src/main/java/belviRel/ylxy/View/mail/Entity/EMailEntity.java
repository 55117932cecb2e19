/*
 * Mutable holder of nine String values, each reached through a plain getter and setter with no
 * checks, conversion or copying. Every value starts as null until its setter runs, and the setters
 * also accept null.
 */
package belviRel.ylxy.View.mail.Entity;

public class EMailEntity {

    /**
     * The field names use the same upper-case spelling as keys such as FSXM, YJBT, FSSJ and JSYH,
     * which EMailBodyFragment reads from the server JSON.
     */
    private String MYROW;
    private String NBBM;
    private String YJNM;
    private String YJBT;
    private String FSXM;
    private String YDZT;
    private String FSSJ;
    private String JSYH;
    private String DJSJ;

    public String getMYROW() {
        return MYROW;
    }

    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getNBBM() {
        return NBBM;
    }

    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
    }

    public String getYJNM() {
        return YJNM;
    }

    public void setYJNM(String YJNM) {
        this.YJNM = YJNM;
    }

    public String getYJBT() {
        return YJBT;
    }

    public void setYJBT(String YJBT) {
        this.YJBT = YJBT;
    }

    public String getFSXM() {
        return FSXM;
    }

    public void setFSXM(String FSXM) {
        this.FSXM = FSXM;
    }

    public String getYDZT() {
        return YDZT;
    }

    public void setYDZT(String YDZT) {
        this.YDZT = YDZT;
    }

    public String getFSSJ() {
        return FSSJ;
    }

    public void setFSSJ(String FSSJ) {
        this.FSSJ = FSSJ;
    }

    public String getJSYH() {
        return JSYH;
    }

    public void setJSYH(String JSYH) {
        this.JSYH = JSYH;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }
}
