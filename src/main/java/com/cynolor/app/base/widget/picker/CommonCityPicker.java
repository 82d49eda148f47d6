/*
 * Shows a province and city picker, optionally with a zone column, and keeps a cached copy of the
 * region list. The constructor loads provinces from the cache, or from a bundled JSON asset when
 * nothing is cached, and flattens them into parallel name rows for the wheels. The static
 * request() refreshes that cache from the server when it is missing or old. show() builds a new
 * dialog on each call and, on confirm, maps the wheel indexes back to both names and beans for the
 * OnCitySelectListener. Because loading happens in the constructor, a list fetched by request() is
 * used only by pickers created after it was stored.
 */
package com.cynolor.app.base.widget.picker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.gson.TypeAdapterUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonCityPicker {

    /**
     * Parses a JSON array with Gson, producing one ProvinceBean per element in array order. Any
     * exception ends the loop and returns the provinces read so far, so bad input yields a partial
     * or empty list instead of an error.
     */
    public ArrayList<ProvinceBean> parseData(String result) {
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                ProvinceBean entity = gson.fromJson(object.toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
        }
        return detail;
    }

    /**
     * Values for type: TYPE_CITY shows the province and city wheels, and TYPE_ZONE adds the zone
     * wheel. show() switches on the literals 1 and 2, which match these constants.
     */
    public static final int TYPE_CITY = 1;
    public static final int TYPE_ZONE = 2;

    private int type = TYPE_CITY;
    private Context context;
    private String title;

    /**
     * All wheel data is built right here, on the calling thread, so a picker reflects the cache as
     * it was at construction.
     */
    public CommonCityPicker(Context context, int type, String title) {
        this.context = context;
        this.type = type;
        this.title = title;
        initJsonData();
    }

    private OnCitySelectListener listener;

    public void setOnSelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Row i of options2Items holds the city names of province i, and options3Items[i][c] holds the
     * zone names of city c. Both are built from options1Items, so wheel indexes line up with the
     * beans.
     */
    private List<ProvinceBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    private void initJsonData() {

        // The list cached by request() wins. The bundled asset is parsed only when nothing is
        // cached.
        List<ProvinceBean> list = (List<ProvinceBean>) BsnlCacheSDK.getObject("tag_cachecity_list");

        if (list == null)
            list = parseData(new TypeAdapterUtils().getJson(context, "china_city_data.json"));

        options1Items = list;

        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int c = 0; c < list.get(i).getCityList().size(); c++) {
                ProvinceBean.CityListBean cityListBean = list.get(i).getCityList().get(c);

                String CityName = cityListBean.getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city without zones gets one empty name, so the third wheel still has a row for
                // it and opt3tx comes out as an empty string.
                if (cityListBean.getZoneList() == null || cityListBean.getZoneList().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int t = 0; t < cityListBean.getZoneList().size(); t++) {
                        ProvinceBean.CityListBean.ZoneBean zoneBean = cityListBean.getZoneList().get(t);

                        City_AreaList.add(zoneBean.getName());
                    }
                }
                Province_AreaList.add(City_AreaList);
            }

            // A province with no cities adds an empty row, so the rows stay in step with the
            // provinces.
            if (options2Items == null)
                options2Items = new ArrayList<>();
            options2Items.add(CityList);

            if (options3Items == null)
                options3Items = new ArrayList<>();
            options3Items.add(Province_AreaList);
        }
    }

    private OptionsPickerView pvOptions;

    public void show() {

        // The builder runs on every show() call, so each call creates a fresh dialog from the
        // current rows.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                // Zone text is read inside a try, so any out-of-range index at any level gives an
                // empty string instead of an exception.
                String opt3tx = "";
                try {
                    opt3tx = options3Items.get(options1).get(options2).get(options3);
                } catch (Exception e) {
                    opt3tx = "";
                }

                // Beans are resolved apart from the text rows. Each level is set only when its
                // parent exists and the child list is longer than the chosen index; otherwise it
                // stays null.
                ProvinceBean provinceBean = null;
                ProvinceBean.CityListBean cityListBean = null;
                ProvinceBean.CityListBean.ZoneBean zoneBean = null;

                if (options1Items.size() > 0) {
                    provinceBean = options1Items.get(options1);
                }

                if (provinceBean != null) {

                    if (CollectionUtil.getSize(provinceBean.getCityList())
                                    > options2) {
                        cityListBean = provinceBean.getCityList().get(options2);
                    }

                    if (cityListBean != null && CollectionUtil.getSize(cityListBean.getZoneList())
                            > options3) {
                        zoneBean = cityListBean.getZoneList().get(options3);
                    }
                }

                // Both onSelect overloads fire, text first and then beans, so a listener may
                // override either one.
                if (listener != null) {
                    listener.onSelect(opt1tx, opt2tx, opt3tx);
                    listener.onSelect(provinceBean, cityListBean, zoneBean);
                }

            }
        }).setOnCancelClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is notified first, then the click is recorded by the Sensors Data
                // tracker.
                if (listener != null)
                    listener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        })
                .setTitleText(title == null ? "" : title)
                .setDividerColor(context.getResources().getColor(R.color.color_line))
                .setTextColorCenter(context.getResources().getColor(R.color.color_text_normal))
                .setSubmitColor(context.getResources().getColor(R.color.color_text_normal))
                .setCancelColor(context.getResources().getColor(R.color.color_text_normal))
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(2.2f)
                .build();
        // Only 1 and 2 load wheel data; any other type shows the dialog without setPicker being
        // called.
        switch (type) {
            case 1:
                pvOptions.setPicker(options1Items, options2Items);
                break;
            case 2:
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                break;
        }

        pvOptions.show();
    }

    /**
     * Refreshes the shared city cache in the background and does nothing when a list is cached and
     * its stored time is recent. Call it before creating pickers, since they read the cache only
     * in their constructor.
     */
    public static void request() {

        List<ProvinceBean> list = (List<ProvinceBean>) BsnlCacheSDK.getObject("tag_cachecity_list");

        Long date = (Long) BsnlCacheSDK.getObject("tag_cachecity_list_date");
        // refresh the cached city list when missing or older than 7 days
        if (list == null || System.currentTimeMillis() - date > 604800000L) {
            // Both the subscription and the callbacks run on the io scheduler, so the cache writes
            // happen off the main thread. A failure leaves the existing cache untouched.
            RetrofitUtils.getCommonService().getCityList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new MyBaseObserver<List<ProvinceBean>>(null) {
                        @Override
                        public void onSuccess(BaseHttpResult<List<ProvinceBean>> o) {
                            super.onSuccess(o);
                            // The list and its timestamp are written together, so the next age
                            // check in request() measures this list.
                            BsnlCacheSDK.put("tag_cachecity_list", o.getData());
                            BsnlCacheSDK.put("tag_cachecity_list_date", System.currentTimeMillis());
                        }

                        @Override
                        public void onFailure(String s, boolean b) {

                        }
                    });

        }
    }

}
