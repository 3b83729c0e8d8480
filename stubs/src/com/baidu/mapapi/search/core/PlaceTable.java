// Part of the stand-in for the Baidu search SDK (PoiSearch, GeoCoder), because the Baidu SDK is
// not in any public registry and its place database cannot be had: a short table of places that
// the stand-in searches answer from. Not a class of the SDK.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PlaceTable {
    /** 名称, 城市, 区, 街道, 地址, 类别, 纬度, 经度（bd09ll） */
    private static final String[][] PLACES = {
            {"龙华路", "海口市", "龙华区", "龙华路", "海南省海口市龙华区龙华路", "街道", "20.0329", "110.3296"},
            {"海秀东路", "海口市", "龙华区", "海秀东路", "海南省海口市龙华区海秀东路", "街道", "20.0268", "110.3359"},
            {"国兴大道", "海口市", "美兰区", "国兴大道", "海南省海口市美兰区国兴大道", "街道", "20.0231", "110.3542"},
            {"滨海大道", "海口市", "秀英区", "滨海大道", "海南省海口市秀英区滨海大道", "街道", "20.0401", "110.3148"},
            {"骑楼老街", "海口市", "龙华区", "中山路", "海南省海口市龙华区中山路骑楼老街", "美食 小吃 景点", "20.0478", "110.3543"},
            {"海大南门夜市", "海口市", "美兰区", "人民大道", "海南省海口市美兰区人民大道海大南门", "美食 夜市", "20.0601", "110.3412"},
            {"东湖海鲜广场", "海口市", "美兰区", "东湖路", "海南省海口市美兰区东湖路", "美食 海鲜", "20.0369", "110.3499"},
            {"解放路", "三亚市", "天涯区", "解放路", "海南省三亚市天涯区解放路", "街道", "18.2539", "109.5077"},
            {"第一市场", "三亚市", "天涯区", "新建街", "海南省三亚市天涯区新建街", "美食 海鲜", "18.2505", "109.5034"},
            {"王府井大街", "北京市", "东城区", "王府井大街", "北京市东城区王府井大街", "街道", "39.9152", "116.4174"},
            {"南锣鼓巷", "北京市", "东城区", "南锣鼓巷", "北京市东城区南锣鼓巷", "美食 小吃 街道", "39.9375", "116.4099"},
    };

    /**
     * Places whose city matches (either name holds the other, so 海口 finds 海口市; empty: any
     * city) and whose name, address, city or kind holds the keyword (empty keyword: none).
     */
    public static List<String[]> find(String city, String keyword) {
        List<String[]> list = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        String key = keyword.trim();
        for (String[] place : PLACES) {
            boolean inCity = city == null || city.trim().isEmpty()
                    || place[1].contains(city.trim()) || city.trim().contains(place[1]);
            if (inCity && (place[0] + place[4] + place[1] + place[5]).contains(key)) {
                list.add(place);
            }
        }
        return list;
    }

    /** The nearest place to the point within maxMeters, or null. */
    public static String[] nearest(LatLng point, double maxMeters) {
        String[] best = null;
        double bestDistance = maxMeters;
        for (String[] place : PLACES) {
            double d = distance(point, location(place));
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    public static LatLng location(String[] place) {
        return new LatLng(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
    }

    public static PoiInfo poi(String[] place) {
        PoiInfo info = new PoiInfo();
        info.name = place[0];
        info.city = place[1];
        info.address = place[4];
        info.location = location(place);
        return info;
    }

    /** 两点间的球面距离（米） */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
