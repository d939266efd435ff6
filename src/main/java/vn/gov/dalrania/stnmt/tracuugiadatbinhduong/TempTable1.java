/*
 * Holds one row of fifteen string columns: a VITRI value, seven named columns, and a second set of
 * the same seven with a _2 suffix. Nothing is parsed or checked: values stay strings, and any not
 * set stay null.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class TempTable1 {
    /**
     * This is the only field without a counterpart in the _2 set.
     */
    String VITRI;
    String LUA;
    String CLN;
    String RSX;
    String NTS;
    String ODT;
    String TMDV;
    String SKC;
    /**
     * Start of the second group. Each field mirrors the unsuffixed field of the same stem, in the
     * same order: LUA, CLN, RSX, NTS, ODT, TMDV, SKC.
     */
    String LUA_2;
    String CLN_2;
    String RSX_2;
    String NTS_2;
    String ODT_2;
    String TMDV_2;
    String SKC_2;

    /**
     * Lists all fifteen fields in declaration order; unset ones print as 'null' inside the quotes,
     * e.g. VITRI='null'.
     */
    @Override
    public String toString() {
        return "TempTable1{" +
                "VITRI='" + VITRI + '\'' +
                ", LUA='" + LUA + '\'' +
                ", CLN='" + CLN + '\'' +
                ", RSX='" + RSX + '\'' +
                ", NTS='" + NTS + '\'' +
                ", ODT='" + ODT + '\'' +
                ", TMDV='" + TMDV + '\'' +
                ", SKC='" + SKC + '\'' +
                ", LUA_2='" + LUA_2 + '\'' +
                ", CLN_2='" + CLN_2 + '\'' +
                ", RSX_2='" + RSX_2 + '\'' +
                ", NTS_2='" + NTS_2 + '\'' +
                ", ODT_2='" + ODT_2 + '\'' +
                ", TMDV_2='" + TMDV_2 + '\'' +
                ", SKC_2='" + SKC_2 + '\'' +
                '}';
    }

    /**
     * Leaves every field null, so callers fill the row through the setters.
     */
    public TempTable1() {
    }

    /**
     * Arguments are positional and all of type String, so swapping two still compiles. The order
     * is VITRI, then the seven first-group values, then the seven _2 values; for example, the
     * ninth argument lands in LUA_2.
     */
    public TempTable1(String VITRI, String LUA, String CLN, String RSX, String NTS, String ODT, String TMDV, String SKC, String LUA_2, String CLN_2, String RSX_2, String NTS_2, String ODT_2, String TMDV_2, String SKC_2) {
        this.VITRI = VITRI;
        this.LUA = LUA;
        this.CLN = CLN;
        this.RSX = RSX;
        this.NTS = NTS;
        this.ODT = ODT;
        this.TMDV = TMDV;
        this.SKC = SKC;
        this.LUA_2 = LUA_2;
        this.CLN_2 = CLN_2;
        this.RSX_2 = RSX_2;
        this.NTS_2 = NTS_2;
        this.ODT_2 = ODT_2;
        this.TMDV_2 = TMDV_2;
        this.SKC_2 = SKC_2;
    }

    public String getVITRI() {
        return VITRI;
    }

    public void setVITRI(String VITRI) {
        this.VITRI = VITRI;
    }

    public String getLUA() {
        return LUA;
    }

    public void setLUA(String LUA) {
        this.LUA = LUA;
    }

    public String getCLN() {
        return CLN;
    }

    public void setCLN(String CLN) {
        this.CLN = CLN;
    }

    public String getRSX() {
        return RSX;
    }

    public void setRSX(String RSX) {
        this.RSX = RSX;
    }

    public String getNTS() {
        return NTS;
    }

    public void setNTS(String NTS) {
        this.NTS = NTS;
    }

    public String getODT() {
        return ODT;
    }

    public void setODT(String ODT) {
        this.ODT = ODT;
    }

    public String getTMDV() {
        return TMDV;
    }

    public void setTMDV(String TMDV) {
        this.TMDV = TMDV;
    }

    public String getSKC() {
        return SKC;
    }

    public void setSKC(String SKC) {
        this.SKC = SKC;
    }

    public String getLUA_2() {
        return LUA_2;
    }

    public void setLUA_2(String LUA_2) {
        this.LUA_2 = LUA_2;
    }

    public String getCLN_2() {
        return CLN_2;
    }

    public void setCLN_2(String CLN_2) {
        this.CLN_2 = CLN_2;
    }

    public String getRSX_2() {
        return RSX_2;
    }

    public void setRSX_2(String RSX_2) {
        this.RSX_2 = RSX_2;
    }

    public String getNTS_2() {
        return NTS_2;
    }

    public void setNTS_2(String NTS_2) {
        this.NTS_2 = NTS_2;
    }

    public String getODT_2() {
        return ODT_2;
    }

    public void setODT_2(String ODT_2) {
        this.ODT_2 = ODT_2;
    }

    public String getTMDV_2() {
        return TMDV_2;
    }

    public void setTMDV_2(String TMDV_2) {
        this.TMDV_2 = TMDV_2;
    }

    /**
     * Last of the fifteen getter and setter pairs. Each pair only reads or writes its field, with
     * no conversion.
     */
    public String getSKC_2() {
        return SKC_2;
    }

    public void setSKC_2(String SKC_2) {
        this.SKC_2 = SKC_2;
    }
}
