/*
 * Builds a short status string in the form label/F=yj/ from a sale code and the value yj; for
 * example, sale 3 with yj 0 gives "在售/F=0/".
 */
package com.cynolor.app.sdks.log;

public class DebugUtils {
       /**
     * 获取商品状态
     */
    public static String getGoodsStatus(int sale, int yj, int sug_sales) {
        String gsStatus = "";
        switch (sale) {
            case 1:
                gsStatus = "待售/";
                break;
            case 2:
                gsStatus = "预售/";
                break;
            case 3:
                gsStatus = "在售/";
                break;
            case 4:
                gsStatus = "售罄/";
                break;
            case 5:
                gsStatus = "下架/";
                break;
            case 6:
                gsStatus = "预售支付/";
                break;
            default:
                // Codes outside 1 to 6 print the raw number, so sale 9 yields "9/".
                gsStatus = sale + "/";
                break;
        }
        gsStatus += "F=" + yj + "/";
        return gsStatus;
    }
}
