/*
 * Holds one row of a land-use conversion price reply: the range text PHAM_VI and the price
 * LoaiChuyen kept as a string, which WSHandling2 parses into a number for display. The fields are
 * package-visible, and WSHandling2 reads them directly instead of using the getters.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class tblChuyenMucDich {
    String PHAM_VI;
    String LoaiChuyen;

    @Override
    public String toString() {
        return "tblChuyenMucDich{" +
                "PHAM_VI='" + PHAM_VI + '\'' +
                ", LoaiChuyen='" + LoaiChuyen + '\'' +

                '}';
    }

    public tblChuyenMucDich() {

    }


    public tblChuyenMucDich(String PHAM_VI, String loaiChuyen) {
        this.PHAM_VI = PHAM_VI;
        this.LoaiChuyen = loaiChuyen;
    }


    public String getPHAM_VI() {
        return PHAM_VI;
    }

    public void setPHAM_VI(String PHAM_VI) {
        this.PHAM_VI = PHAM_VI;
    }

    public String getLoaiChuyen() {
        return LoaiChuyen;
    }

    public void setLoaiChuyen(String loaiChuyen) {
        LoaiChuyen = loaiChuyen;
    }


}
