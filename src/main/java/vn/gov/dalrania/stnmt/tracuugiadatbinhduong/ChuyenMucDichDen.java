/*
 * Holds one target entry as three mutable strings: its own id, a display name and the id of the
 * source entry it is linked to. Nothing is validated.
 */
package vn.gov.dalrania.stnmt.tracuugiadatbinhduong;

public class ChuyenMucDichDen {

        String id;
        String Name;
        String idChuyentu;

        public ChuyenMucDichDen(){}

        public ChuyenMucDichDen(String id, String name, String idChuyentu) {
            this.id = id;
            this.Name = name;
            this.idChuyentu = idChuyentu;
        }

        /**
         * Returns only the name, so any list or spinner that renders items through toString shows
         * just the name. It is null until a name is set.
         */
        @Override
        public String toString() {
            return Name;
        }

        public String getIdChuyentu() {
            return idChuyentu;
        }

        public void setIdChuyentu(String idChuyentu) {
            this.idChuyentu = idChuyentu;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }


}
