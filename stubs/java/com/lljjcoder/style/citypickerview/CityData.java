// Stand-in for the city picker library's bundled region data: a small set of provinces, cities and districts by GB/T 2260 code.
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

final class CityData {

    // "P" starts a province, "C" a city of the last province, "D" a district of the last city
    private static final String[] DATA = {
            "P110000北京市", "C110100北京市", "D110101东城区", "D110102西城区", "D110105朝阳区", "D110106丰台区", "D110108海淀区",
            "P310000上海市", "C310100上海市", "D310101黄浦区", "D310104徐汇区", "D310105长宁区", "D310106静安区", "D310115浦东新区",
            "P320000江苏省", "C320100南京市", "D320102玄武区", "D320104秦淮区", "D320105建邺区", "D320106鼓楼区",
            "C320500苏州市", "D320505虎丘区", "D320506吴中区", "D320507相城区", "D320508姑苏区",
            "P330000浙江省", "C330100杭州市", "D330102上城区", "D330105拱墅区", "D330106西湖区", "D330108滨江区",
            "C330200宁波市", "D330203海曙区", "D330205江北区", "D330212鄞州区",
            "P440000广东省", "C440100广州市", "D440103荔湾区", "D440104越秀区", "D440105海珠区", "D440106天河区",
            "C440300深圳市", "D440303罗湖区", "D440304福田区", "D440305南山区", "D440306宝安区",
            "P510000四川省", "C510100成都市", "D510104锦江区", "D510105青羊区", "D510106金牛区", "D510107武侯区",
    };

    private static List<ProvinceBean> sProvinces;

    private CityData() {
    }

    static synchronized List<ProvinceBean> provinces() {
        if (sProvinces == null) {
            List<ProvinceBean> list = new ArrayList<>();
            ProvinceBean province = null;
            CityBean city = null;
            for (String row : DATA) {
                String id = row.substring(1, 7);
                String name = row.substring(7);
                switch (row.charAt(0)) {
                    case 'P':
                        province = new ProvinceBean(id, name);
                        list.add(province);
                        break;
                    case 'C':
                        city = new CityBean(id, name);
                        province.getCityList().add(city);
                        break;
                    default:
                        city.getCityList().add(new DistrictBean(id, name));
                        break;
                }
            }
            sProvinces = list;
        }
        return sProvinces;
    }
}
