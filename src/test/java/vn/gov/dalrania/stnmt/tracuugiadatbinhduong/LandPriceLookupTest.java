/*
 * Checks the land price lookup screen against the local database: the spinners for year, district,
 * parcel position and ward, together with the typed street name, filter the result list. The price
 * dialog's tables B1 and B2 are computed from the chosen row. streets joins the listed names, and
 * openPrices presses a row's view button. Expected numbers use Vietnamese format, with a dot
 * grouping thousands and a comma before decimals. The title text shows which coefficients and
 * street class the dialog used.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.idle;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.pressXem;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.select;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.text;
import static vn.gov.dalrania.stnmt.tracuugiadatbinhduong.Screens.type;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Land price lookup (TracuuActivity) and its price dialog, tables B1/B2 from the local database. */
@RunWith(RobolectricTestRunner.class)
public class LandPriceLookupTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from the default selections:
     * the first year, the first district, frontage and the first ward.
     */
    private final TracuuActivity activity = Robolectric.setupActivity(TracuuActivity.class);

    private String streets() {
        ListAdapter list = ((ListView) activity.findViewById(R.id.lsvTraCuu)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each name is followed by "|", so an empty list gives "" and the order of the rows is
            // part of the check.
            names.append(((KetQuaTraCuu) list.getItem(i)).getTen_duong()).append('|');
        }
        return names.toString();
    }

    private Dialog openPrices(int row) {
        // The row index is 0-based: 1 is the second street in the list.
        return pressXem(activity, row, R.id.txtB1VitriD1);
    }

    @Test
    public void selectionsAndTypedNameFilterTheStreets() {
        idle();
        // 2020, Thủ Dầu Một, frontage, Phường Phú Cường (urban): the urban streets of the district.
        assertEquals("Nguyễn Tri Phương|Nguyễn Văn Tiết|Yersin (lối 'Chợ Đình')|", streets());
        // Default parcel position is the frontage, so every row carries vitri "MT".
        assertEquals("MT", ((KetQuaTraCuu) ((ListView) activity.findViewById(R.id.lsvTraCuu))
                .getAdapter().getItem(0)).getVitri());
        // A rural ward switches the list to the district's rural streets.
        select(activity, R.id.spnXaPhuongTT, 1);      // Xã Tân An (rural)
        assertEquals("Hồ Văn Cống|Đường ĐX 01 Tân An|", streets());
        // A new district reloads its wards, and the list follows that district's first ward.
        select(activity, R.id.spnHuyenXaTP, 1);       // Bến Cát, first ward urban
        assertEquals("Quốc lộ 13|Đường NA1|Đường NA3|", streets());
        type(activity, R.id.edtTuyenDuong, "NA");
        assertEquals("Đường NA1|Đường NA3|", streets());
        // Two typings and two spinner changes still leave exactly one text watcher, so reloading
        // must not register another.
        assertEquals(1, shadowOf((EditText) activity.findViewById(R.id.edtTuyenDuong)).getWatchers().size());
        type(activity, R.id.edtTuyenDuong, "khong co duong nay");
        assertEquals("", streets());
    }

    @Test
    public void typedQuoteIsMatchedAsTyped() {
        idle();
        // The typed single quote must match literally; only the street whose name contains "lối
        // 'Chợ" is listed.
        type(activity, R.id.edtTuyenDuong, "lối 'Chợ");
        assertEquals("Yersin (lối 'Chợ Đình')|", streets());
    }

    @Test
    public void yearChangeListsThatYearsStreets() {
        idle();
        select(activity, R.id.spnChonNam, 1);
        ListAdapter list = ((ListView) activity.findViewById(R.id.lsvTraCuu)).getAdapter();
        assertEquals(3, list.getCount());
        assertEquals(2019, ((KetQuaTraCuu) list.getItem(0)).getNam());
        // Position 1 of the year spinner is 2019, whose list has three streets with 202 as the
        // first id.
        assertEquals(202, ((KetQuaTraCuu) list.getItem(0)).getId());
    }

    @Test
    public void frontageDialogShowsTablesB1AndB2() {
        idle();
        Dialog dialog = openPrices(1);      // Nguyễn Văn Tiết, 2020
        assertEquals("Mặt tiền - đường Nguyễn Văn Tiết (đoạn từ Ngã sáu Chợ đến Cầu Ông Đành) (Đường phố Loại: 1;"
                + " Hệ số Đ: 1.2; Hệ số Knn: 1.1; Hệ số Kpnn: 1.3)", text(dialog, R.id.txtTieudeTTTracuu));
        // B1: prices (ODT, TMDV, SKC times he_so_d 1.2); B2: farmland times Knn, the rest times Kpnn;
        // shown in Vietnamese number format.
        assertEquals("1", text(dialog, R.id.txtB1VitriD1));
        // The rice land price of 300 is shown as stored; residential 18.000 is a base of 15.000
        // times he_so_d 1.2, and TMDV 14.400 is 12.000 times 1.2.
        assertEquals("300", text(dialog, R.id.txtB1LuaChnD1));
        assertEquals("18.000", text(dialog, R.id.txtB1DatOD1));
        assertEquals("14.400", text(dialog, R.id.txtB1TMDVD1));
        assertEquals("9.900", text(dialog, R.id.txtB1SxkdD1));
        assertEquals("250", text(dialog, R.id.txtB1ClnNkhD4));
        assertEquals("5.400", text(dialog, R.id.txtB1DatOD4));
        // B2 multiplies B1: 300 times Knn 1.1 gives 330, 18.000 times Kpnn 1.3 gives 23.400, and
        // 3.868,8 is 2.976 times 1.3.
        assertEquals("330", text(dialog, R.id.txtB2LuaChnD1));
        assertEquals("23.400", text(dialog, R.id.txtB2DatOD1));
        assertEquals("3.868,8", text(dialog, R.id.txtB2SxkdD4));
        // RSX and NTS take the first row's prices in every row.
        assertEquals("260", text(dialog, R.id.txtB1RsxRphD3));
        assertEquals("352", text(dialog, R.id.txtB2NttsD4));
    }

    @Test
    public void ruralStreetTitleNamesItsAreaClass() {
        idle();
        select(activity, R.id.spnXaPhuongTT, 1);      // Xã Tân An: Hồ Văn Cống first
        // A rural street's title says "Khu vực" (area) with that street's coefficients, where
        // urban titles say "Loại".
        assertTrue(text(openPrices(0), R.id.txtTieudeTTTracuu).endsWith(
                "(Đường Khu vực: 1; Hệ số Đ: 1.1; Hệ số Knn: 1.2; Hệ số Kpnn: 1.1)"));
    }

    @Test
    public void alleyDialogTakesTheAlleyRowAndZeroesFarmlandForHD4() {
        idle();
        // Position 2 of the parcel spinner is HD4; the title then takes the alley row's class and
        // coefficients (class 2, Đ 0.6) instead of the frontage's.
        select(activity, R.id.spnVitriThuaDat, 2);    // HD4
        Dialog dialog = openPrices(1);      // Nguyễn Văn Tiết, 2020
        String title = text(dialog, R.id.txtTieudeTTTracuu);
        assertTrue(title, title.startsWith("Đường hoặc lối đi công cộng có bề rộng mặt đường dưới 4 mét"));
        assertTrue(title, title.endsWith("Nguyễn Văn Tiết ( đoạn từ Ngã sáu Chợ đến Cầu Ông Đành ) "
                + "(Đường phố Loại: 2; Hệ số Đ: 0.6; Hệ số Knn: 1.1; Hệ số Kpnn: 1.2)"));
        // With HD4 the farmland cells read 0 in both B1 and B2.
        assertEquals("0", text(dialog, R.id.txtB1LuaChnD1));
        assertEquals("0", text(dialog, R.id.txtB2ClnNkhD2));
        assertEquals("6.000", text(dialog, R.id.txtB1DatOD1));
        // Non-farm cells still scale: 6.000 is a base of 10.000 times he_so_d 0.6, and 1.188 is
        // 990 times Kpnn 1.2.
        assertEquals("1.188", text(dialog, R.id.txtB2SxkdD4));
    }

    @Test
    public void otherAlleyCodesKeepFarmlandPrices() {
        idle();
        select(activity, R.id.spnVitriThuaDat, 1);    // HT4
        Dialog dialog = openPrices(1);
        assertTrue(text(dialog, R.id.txtTieudeTTTracuu).contains("từ 4 mét trở lên thông ra đường Nguyễn Văn Tiết"));
        // HT4, at position 1, names the alley of 4 metres or more and, unlike HD4, keeps the rice
        // land price at 300.
        assertEquals("300", text(dialog, R.id.txtB1LuaChnD1));
    }
}
