/*
 * Holds one row of five string columns, PHAM_VI followed by four LUA_ columns, with no parsing and
 * null for anything unset. The same five names appear in TempTable34, which adds THU_TU and four
 * CLN_ columns.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class TempTable3 {
    String PHAM_VI;
    String LUA_DAT_O_THM;
    String LUA_DAT_O_VHM;
    String LUA_TMDV70;
    String LUA_SXKD70;
    public TempTable3(){}

    /**
     * Arguments are positional Strings stored in declaration order, so a swapped pair compiles and
     * silently lands in the wrong column.
     */
    public TempTable3(String PHAM_VI, String LUA_DAT_O_THM, String LUA_DAT_O_VHM, String LUA_TMDV70, String LUA_SXKD70) {
        this.PHAM_VI = PHAM_VI;
        this.LUA_DAT_O_THM = LUA_DAT_O_THM;
        this.LUA_DAT_O_VHM = LUA_DAT_O_VHM;
        this.LUA_TMDV70 = LUA_TMDV70;
        this.LUA_SXKD70 = LUA_SXKD70;
    }

    /**
     * Prints every field in declaration order; unset ones show as 'null'.
     */
    @Override
    public String toString() {
        return "TempTable3{" +
                "PHAM_VI='" + PHAM_VI + '\'' +
                ", LUA_DAT_O_THM='" + LUA_DAT_O_THM + '\'' +
                ", LUA_DAT_O_VHM='" + LUA_DAT_O_VHM + '\'' +
                ", LUA_TMDV70='" + LUA_TMDV70 + '\'' +
                ", LUA_SXKD70='" + LUA_SXKD70 + '\'' +
                '}';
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

    /**
     * Getters and setters pass references through; nothing trims or converts the stored text.
     */
    public String getLUA_SXKD70() {
        return LUA_SXKD70;
    }

    public void setLUA_SXKD70(String LUA_SXKD70) {
        this.LUA_SXKD70 = LUA_SXKD70;
    }
}
