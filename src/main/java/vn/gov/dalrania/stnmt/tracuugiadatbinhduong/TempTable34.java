/*
 * Holds one row of ten string columns: THU_TU, PHAM_VI, four LUA_ columns and four CLN_ columns.
 * The LUA_ and CLN_ groups use the same four suffixes in the same order: DAT_O_THM, DAT_O_VHM,
 * TMDV70 and SXKD70. The first six fields share names with TempTable3. Values are kept as text
 * without parsing, and unset fields stay null.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class TempTable34 {
    /**
     * Stored as a String, so sorting rows by it compares text: "10" sorts before "9".
     */
    String THU_TU;
    String PHAM_VI;
    String LUA_DAT_O_THM;
    String LUA_DAT_O_VHM;
    String LUA_TMDV70;
    String LUA_SXKD70;
    /**
     * Second group; fields here match the LUA_ fields above one to one by suffix.
     */
    String CLN_DAT_O_THM;
    String CLN_DAT_O_VHM;
    String CLN_TMDV70;
    String CLN_SXKD70;

    /**
     * Prints all ten fields in declaration order; unset fields print as 'null', e.g.
     * THU_TU='null'.
     */
    @Override
    public String toString() {
        return "TempTable34{" +
                "THU_TU='" + THU_TU + '\'' +
                ", PHAM_VI='" + PHAM_VI + '\'' +
                ", LUA_DAT_O_THM='" + LUA_DAT_O_THM + '\'' +
                ", LUA_DAT_O_VHM='" + LUA_DAT_O_VHM + '\'' +
                ", LUA_TMDV70='" + LUA_TMDV70 + '\'' +
                ", LUA_SXKD70='" + LUA_SXKD70 + '\'' +
                ", CLN_DAT_O_THM='" + CLN_DAT_O_THM + '\'' +
                ", CLN_DAT_O_VHM='" + CLN_DAT_O_VHM + '\'' +
                ", CLN_TMDV70='" + CLN_TMDV70 + '\'' +
                ", CLN_SXKD70='" + CLN_SXKD70 + '\'' +
                '}';
    }

    /**
     * Leaves all ten fields null, so rows built this way are filled through the setters.
     */
    public TempTable34() {
    }

    /**
     * Takes ten positional String arguments in declaration order: THU_TU, PHAM_VI, the four LUA_
     * values, then the four CLN_ values. For example, the seventh argument becomes CLN_DAT_O_THM.
     */
    public TempTable34(String THU_TU, String PHAM_VI, String LUA_DAT_O_THM, String LUA_DAT_O_VHM, String LUA_TMDV70, String LUA_SXKD70, String CLN_DAT_O_THM, String CLN_DAT_O_VHM, String CLN_TMDV70, String CLN_SXKD70) {
        this.THU_TU = THU_TU;
        this.PHAM_VI = PHAM_VI;
        this.LUA_DAT_O_THM = LUA_DAT_O_THM;
        this.LUA_DAT_O_VHM = LUA_DAT_O_VHM;
        this.LUA_TMDV70 = LUA_TMDV70;
        this.LUA_SXKD70 = LUA_SXKD70;
        this.CLN_DAT_O_THM = CLN_DAT_O_THM;
        this.CLN_DAT_O_VHM = CLN_DAT_O_VHM;
        this.CLN_TMDV70 = CLN_TMDV70;
        this.CLN_SXKD70 = CLN_SXKD70;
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

    public String getLUA_DAT_O_THM() {
        return LUA_DAT_O_THM;
    }

    public void setLUA_DAT_O_THM(String LUA_DAT_O_THM) {
        this.LUA_DAT_O_THM = LUA_DAT_O_THM;
    }

    public String getLUA_DAT_O_VHM() {
        return LUA_DAT_O_VHM;
    }

    public void setLUA_DAT_O_VHM(String LUA_DAT_O_VHM) {
        this.LUA_DAT_O_VHM = LUA_DAT_O_VHM;
    }

    public String getLUA_TMDV70() {
        return LUA_TMDV70;
    }

    public void setLUA_TMDV70(String LUA_TMDV70) {
        this.LUA_TMDV70 = LUA_TMDV70;
    }

    public String getLUA_SXKD70() {
        return LUA_SXKD70;
    }

    public void setLUA_SXKD70(String LUA_SXKD70) {
        this.LUA_SXKD70 = LUA_SXKD70;
    }

    public String getCLN_DAT_O_THM() {
        return CLN_DAT_O_THM;
    }

    public void setCLN_DAT_O_THM(String CLN_DAT_O_THM) {
        this.CLN_DAT_O_THM = CLN_DAT_O_THM;
    }

    public String getCLN_DAT_O_VHM() {
        return CLN_DAT_O_VHM;
    }

    public void setCLN_DAT_O_VHM(String CLN_DAT_O_VHM) {
        this.CLN_DAT_O_VHM = CLN_DAT_O_VHM;
    }

    public String getCLN_TMDV70() {
        return CLN_TMDV70;
    }

    public void setCLN_TMDV70(String CLN_TMDV70) {
        this.CLN_TMDV70 = CLN_TMDV70;
    }

    /**
     * Last accessor pair; like the others, it stores and returns the reference unchanged.
     */
    public String getCLN_SXKD70() {
        return CLN_SXKD70;
    }

    public void setCLN_SXKD70(String CLN_SXKD70) {
        this.CLN_SXKD70 = CLN_SXKD70;
    }
}
