/*
 * Lists the sort choices for goods listings, each pairing a direction string with a field string;
 * getKey joins the two into one comma-separated token.
 */
package com.cynolor.app.store.entity.enums;

public enum FilterEnum {

    COMPOSITE_DESC(SORT.DESC, VALUES.COMPOSITE),

    SALES_VOLUME_DESC(SORT.DESC, VALUES.SALES_VOLUME),
    SALES_VOLUME_ASC(SORT.ASC, VALUES.SALES_VOLUME),

    LAN_PRICE_DESC(SORT.DESC, VALUES.LAN_PRICE),
    LAN_PRICE_AES(SORT.ASC, VALUES.LAN_PRICE),

    LISTING_TIME_DESC(SORT.DESC, VALUES.LISTING_TIME),
    LISTING_TIME_ASC(SORT.ASC, VALUES.LISTING_TIME);

    public String sort;

    public String value;

    /**
     * Direction comes first, so LISTING_TIME_ASC gives "ASC,LISTING_TIME"; COMPOSITE has only a
     * DESC constant.
     */
    public String getKey() {
        return sort + "," + value;
    }

    FilterEnum(String sort, String value) {
        this.sort = sort;
        this.value = value;
    }

    interface VALUES {
        String COMPOSITE = "COMPOSITE";
        String SALES_VOLUME = "SALES_VOLUME";
        String LAN_PRICE = "LAN_PRICE";
        String LISTING_TIME = "LISTING_TIME";
    }

    interface SORT {
        String ASC = "ASC";
        String DESC = "DESC";
    }
}
