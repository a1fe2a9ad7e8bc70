/*
 * Holds a fixed MCC-to-country table and looks rows up by exact MCC string.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;

/**
 * 国家/地区表: {MCC, 名称, 地区码, 电话区号}
 */
public class GetCountryData {

    public static final String[][] COUNTRIES = {
            {"460", "中国", "CN", "86"},
            {"454", "中国香港", "HK", "852"},
            {"455", "中国澳门", "MO", "853"},
            {"466", "中国台湾", "TW", "886"},
            {"440", "日本", "JP", "81"},
            {"450", "韩国", "KR", "82"},
            {"525", "新加坡", "SG", "65"},
            {"234", "英国", "GB", "44"},
            {"310", "美国", "US", "1"},
    };

    /**
     * 按 MCC 查国家, 没有时返回 null
     */
    public static String[] getCountryByMCC(Context context, String mcc) {
        // A null MCC, or one matching no row, gives null. The scan returns the first row whose MCC
        // equals the argument exactly, e.g. "310" gives the US row with dial code 1.
        if (mcc == null) {
            return null;
        }
        for (String[] country : COUNTRIES) {
            if (country[0].equals(mcc)) {
                return country;
            }
        }
        return null;
    }
}
