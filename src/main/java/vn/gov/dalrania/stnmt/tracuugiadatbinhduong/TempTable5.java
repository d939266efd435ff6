/*
 * Holds one row of nine string columns: THU_TU, PHAM_VI and seven columns prefixed B3_, each
 * naming two of the stems CLN, SXKD, TMDV and DAT_O. Values stay as unparsed text, and any not set
 * stay null.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class TempTable5 {
    /**
     * Stored as a String, so comparing rows by it compares text, not numbers.
     */
    String THU_TU;
    String PHAM_VI;
    String B3_CLN_TMDV;
    String B3_CLN_SXKD;
    String B3_SXKD_DAT_O_THM;
    String B3_SXKD_DAT_O_VHM;
    String B3_TMDV_DAT_O_THM;
    String B3_TMDV_DAT_O_VHM;
    /**
     * The constructor parameter for this field is named B3_SXKD_TMDV_DAT, but the value lands
     * here. The getter, setter and toString all use this shorter name.
     */
    String B3_SXKD_TMDV;

    /**
     * Prints all nine fields in declaration order, with unset ones as 'null'.
     */
    @Override
    public String toString() {
        return "TempTable5{" +
                "THU_TU='" + THU_TU + '\'' +
                ", PHAM_VI='" + PHAM_VI + '\'' +
                ", B3_CLN_TMDV='" + B3_CLN_TMDV + '\'' +
                ", B3_CLN_SXKD='" + B3_CLN_SXKD + '\'' +
                ", B3_SXKD_DAT_O_THM='" + B3_SXKD_DAT_O_THM + '\'' +
                ", B3_SXKD_DAT_O_VHM='" + B3_SXKD_DAT_O_VHM + '\'' +
                ", B3_TMDV_DAT_O_THM='" + B3_TMDV_DAT_O_THM + '\'' +
                ", B3_TMDV_DAT_O_VHM='" + B3_TMDV_DAT_O_VHM + '\'' +
                ", B3_SXKD_TMDV='" + B3_SXKD_TMDV + '\'' +
                '}';
    }

    /**
     * Leaves every field null; the setters fill it afterwards.
     */
    public TempTable5() {
    }

    /**
     * Nine positional String arguments are stored in declaration order. For example, the seventh
     * becomes B3_TMDV_DAT_O_THM and the ninth becomes B3_SXKD_TMDV.
     */
    public TempTable5(String THU_TU, String PHAM_VI, String B3_CLN_TMDV, String B3_CLN_SXKD, String B3_SXKD_DAT_O_THM, String B3_SXKD_DAT_O_VHM, String B3_TMDV_DAT_O_THM, String B3_TMDV_DAT_O_VHM, String B3_SXKD_TMDV_DAT) {
        this.THU_TU = THU_TU;
        this.PHAM_VI = PHAM_VI;
        this.B3_CLN_TMDV = B3_CLN_TMDV;
        this.B3_CLN_SXKD = B3_CLN_SXKD;
        this.B3_SXKD_DAT_O_THM = B3_SXKD_DAT_O_THM;
        this.B3_SXKD_DAT_O_VHM = B3_SXKD_DAT_O_VHM;
        this.B3_TMDV_DAT_O_THM = B3_TMDV_DAT_O_THM;
        this.B3_TMDV_DAT_O_VHM = B3_TMDV_DAT_O_VHM;
        this.B3_SXKD_TMDV = B3_SXKD_TMDV_DAT;
    }

    public String getTHU_TU() {
        return THU_TU;
    }

    public void setTHU_TU(String THU_TU) {
        this.THU_TU = THU_TU;
    }

    public String getPHAM_VI() {
        return PHAM_VI;
    }

    public void setPHAM_VI(String PHAM_VI) {
        this.PHAM_VI = PHAM_VI;
    }

    public String getB3_CLN_TMDV() {
        return B3_CLN_TMDV;
    }

    public void setB3_CLN_TMDV(String B3_CLN_TMDV) {
        this.B3_CLN_TMDV = B3_CLN_TMDV;
    }

    public String getB3_CLN_SXKD() {
        return B3_CLN_SXKD;
    }

    public void setB3_CLN_SXKD(String B3_CLN_SXKD) {
        this.B3_CLN_SXKD = B3_CLN_SXKD;
    }

    public String getB3_SXKD_DAT_O_THM() {
        return B3_SXKD_DAT_O_THM;
    }

    public void setB3_SXKD_DAT_O_THM(String B3_SXKD_DAT_O_THM) {
        this.B3_SXKD_DAT_O_THM = B3_SXKD_DAT_O_THM;
    }

    public String getB3_SXKD_DAT_O_VHM() {
        return B3_SXKD_DAT_O_VHM;
    }

    public void setB3_SXKD_DAT_O_VHM(String B3_SXKD_DAT_O_VHM) {
        this.B3_SXKD_DAT_O_VHM = B3_SXKD_DAT_O_VHM;
    }

    public String getB3_TMDV_DAT_O_THM() {
        return B3_TMDV_DAT_O_THM;
    }

    public void setB3_TMDV_DAT_O_THM(String B3_TMDV_DAT_O_THM) {
        this.B3_TMDV_DAT_O_THM = B3_TMDV_DAT_O_THM;
    }

    public String getB3_TMDV_DAT_O_VHM() {
        return B3_TMDV_DAT_O_VHM;
    }

    public void setB3_TMDV_DAT_O_VHM(String B3_TMDV_DAT_O_VHM) {
        this.B3_TMDV_DAT_O_VHM = B3_TMDV_DAT_O_VHM;
    }

    /**
     * Accessors store and return the reference unchanged, with no trimming or number conversion.
     */
    public String getB3_SXKD_TMDV() {
        return B3_SXKD_TMDV;
    }

    public void setB3_SXKD_TMDV(String B3_SXKD_TMDV) {
        this.B3_SXKD_TMDV = B3_SXKD_TMDV;
    }
}
