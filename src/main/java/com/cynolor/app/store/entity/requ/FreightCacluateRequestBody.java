/*
 * Request body for a freight calculation from a template id, a quantity, delivery area values and
 * a key.
 */
package com.cynolor.app.store.entity.requ;

public class FreightCacluateRequestBody {

    //运费模板ID
    public int templateId;

    //计算值	整数
    public int calValue = 1;
    //数量	整数
    public int quantity;

    //市
    public String deliveryArea;
    //省
    public String deliveryAreaCode;

    //加密key
    public String key;

    public FreightCacluateRequestBody() {
    }

    /**
     * calValue is not a parameter, so it keeps its default of 1 in both constructors.
     */
    public FreightCacluateRequestBody(int templateId, int quantity, String deliveryArea, String deliveryAreaCode, String key) {
        this.templateId = templateId;
        this.quantity = quantity;
        this.deliveryArea = deliveryArea;
        this.deliveryAreaCode = deliveryAreaCode;
        this.key = key;
    }
}
