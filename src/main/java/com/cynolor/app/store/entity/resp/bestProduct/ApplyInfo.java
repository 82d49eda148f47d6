/*
 * Plain data holder for one application: applicant identity and contact details, invite and
 * validation codes, province, city and area names with their codes, and a list of image strings.
 */
package com.cynolor.app.store.entity.resp.bestProduct;

import java.util.List;

public  class ApplyInfo  {

        /**
         * Starts at 0 rather than null, so reading id before any value is assigned gives 0.
         */
        public Long id=0l;
        public String area;
        public String provinceCode;
        public String areaCode;
        public String idCard;
        public String inviteCode;
        public String mobile;
        public String reginCode;
        public String applicant;
        public String address;
        public String validateCode;
        public String province;
        public String city;
        public String cityCode;
        public List<String> images;

}
