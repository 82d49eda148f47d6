/*
 * Parses SKU property strings of the form "key:value;key:value" into attribute lists or display
 * text, and picks the SKU that matches a box item's SKU id. initSku and getSimplePropertiesName
 * split the string the same way; getSimplePropertiesName keeps only the values.
 */
package com.cynolor.app.base.util;

import android.text.TextUtils;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkuUtils {

    /**
     * Replaces each SKU's attributes with a new list. Example: "color:red;size:L" gives (color,
     * red) and (size, L). Segments without a colon are dropped, and "a:b:c" keeps only a and b.
     */
    public static void initSku(List<Sku> skuList){

        if(CollectionUtil.isEmptyOrNull(skuList)){
            return;
        }

        for(Sku sku: skuList){
            List<String> propertiesList = Arrays.asList(sku.properties_name.split(";"));
            List<SkuAttribute> attributeList = new ArrayList<>();
            for(String properties: propertiesList){
                List<String> list = Arrays.asList(properties.split(":"));
                SkuAttribute attribute = new SkuAttribute();
                if(list.size() > 1){
                    attribute.key = list.get(0);
                    attribute.value = list.get(1);
                    attributeList.add(attribute);
                }
            }
            sku.attributes = attributeList;
        }
    }

    public static void setSelectSku(BoxGoods boxGoods){

        // Returns without change for a null box or an empty SKU list.
        if(boxGoods == null || CollectionUtil.isEmptyOrNull(boxGoods.getSkuList())) return;

        for(Sku sku: boxGoods.getSkuList()){
            // The first SKU whose code equals the box's SKU id wins; if none matches, the box's
            // SKU is left as it was.
            if(boxGoods.getGoodsSkuId().equals(sku.sku_code)){
                boxGoods.setSku(sku);
                break;
            }
        }
    }

    /**
     * 商品列表精简显示商品属性名
     */
    public static String getSimplePropertiesName(String propertiesName){

        // Null or zero-length input is returned unchanged.
        if(TextUtils.isEmpty(propertiesName)){
            return propertiesName;
        }

        StringBuffer buffer = new StringBuffer();

        List<String> propertiesList = Arrays.asList(propertiesName.split(";"));
        List<SkuAttribute> attributeList = new ArrayList<>();
        for(String properties: propertiesList){
            // split drops trailing empty strings, so a segment like "color:" yields one element
            // and is skipped.
            List<String> list = Arrays.asList(properties.split(":"));
            SkuAttribute attribute = new SkuAttribute();
            if(list.size() > 1){
                attribute.key = list.get(0);
                attribute.value = list.get(1);
                attributeList.add(attribute);
            }
        }

        // Values are joined with a tab after each one, including the last: "color:red;size:L"
        // becomes "red\tL\t".
        for(SkuAttribute attribute: attributeList){
            buffer.append(attribute.value).append("\t");
        }

        return buffer.toString();
    }
}
