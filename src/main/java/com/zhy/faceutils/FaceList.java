/*
 * Builds the emoticon registry. The singleton's constructor fills emotions with 86 mipmap ids, and
 * getList and getMap each build their collection on first call. Index i is named with the prefix
 * "[#0" plus a two-digit index, so 5 becomes "[#005" and 42 becomes "[#042". The map from name to
 * resource id serves text parsing, the FaceBean list serves the picker grid, and mZhengZe is the
 * regex that finds candidate names in text.
 */
package com.zhy.faceutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情List
 */
public class FaceList {
    /**
     * Single shared instance, which getInstance creates on its first call.
     */
    private static FaceList mInstance = null;
    /**
     * Matches "[#0" followed by exactly two digits, which covers "[#000" to "[#099". Names past
     * the 86 defined ones still match, but they have no map entry and callers skip them.
     */
    public String mZhengZe="\\[#0[0-9]{2}";
    /**
     * Every generated name starts with this prefix, and the padding keeps each name five
     * characters long so that it matches mZhengZe.
     */
    private  String mNamePrefix="[#0";
    public List<FaceBean> mFaceList = new ArrayList();
    /**
     * Stays empty until getMap fills it.
     */
    public Map<String, Integer> mFaceMap = new HashMap<String, Integer>();
    private FaceList() {
        init();
    }
    public static FaceList getInstance() {
        if (mInstance == null) {
            mInstance = new FaceList();
        }
        return mInstance;
    }
    public Map<String,Integer> getMap(){
        // Builds only while the map is empty, so later calls return the same filled map.
        if(mFaceMap.size()<1){
            for (int i = 0; i < emotions.length; i++) {
                //表情名的命名规则 i<10时 [#000 ~~ [#009,  否则 [#010 ~~ [#085
                String faceName=mNamePrefix+i;
                // Indexes 0 to 9 get an extra "0". For example, 7 yields "[#007" rather than
                // "[#07", and mZhengZe would not match the shorter form.
                if (i < 10) {
                    faceName = mNamePrefix + "0" + i;
                }
                mFaceMap.put(faceName,emotions[i]);
            }
        }
        return mFaceMap;
    }
    public List<FaceBean> getList() {
        // Same lazy build as getMap. The id is the array index, so FaceBean 12 pairs the name
        // "[#012" with emotions[12].
        if (mFaceList.size() < 1) {
            for (int i = 0; i < emotions.length; i++) {
                //表情名的命名规则 i<10时 [#000 ~~ [#009,  否则 [#010 ~~ [#085
                String faceName=mNamePrefix+i;
                if (i < 10) {
                    faceName = mNamePrefix + "0" + i;
                }
                mFaceList.add(new FaceBean(i,faceName,emotions[i]));
            }
        }
        return mFaceList;
    }

    /**
     * Called once, from the private constructor. The order of the array fixes each emoticon's
     * index and so its name, so inserting an entry renames every later one. From index 100 on,
     * names would have six characters, which mZhengZe does not match.
     */
    public void init(){
        //图片命名方式： i_ 加索引号，如 i_001
        emotions=new int[]{
                R.mipmap.i_000,
                R.mipmap.i_001,
                R.mipmap.i_002,
                R.mipmap.i_003,
                R.mipmap.i_004,
                R.mipmap.i_005,
                R.mipmap.i_006,
                R.mipmap.i_007,
                R.mipmap.i_008,
                R.mipmap.i_009,
                R.mipmap.i_010,
                R.mipmap.i_011,
                R.mipmap.i_012,
                R.mipmap.i_013,
                R.mipmap.i_014,
                R.mipmap.i_015,
                R.mipmap.i_016,
                R.mipmap.i_017,
                R.mipmap.i_018,
                R.mipmap.i_019,
                R.mipmap.i_020,
                R.mipmap.i_021,
                R.mipmap.i_022,
                R.mipmap.i_023,
                R.mipmap.i_024,
                R.mipmap.i_025,
                R.mipmap.i_026,
                R.mipmap.i_027,
                R.mipmap.i_028,
                R.mipmap.i_029,
                R.mipmap.i_030,
                R.mipmap.i_031,
                R.mipmap.i_032,
                R.mipmap.i_033,
                R.mipmap.i_034,
                R.mipmap.i_035,
                R.mipmap.i_036,
                R.mipmap.i_037,
                R.mipmap.i_038,
                R.mipmap.i_039,
                R.mipmap.i_040,
                R.mipmap.i_041,
                R.mipmap.i_042,
                R.mipmap.i_043,
                R.mipmap.i_044,
                R.mipmap.i_045,
                R.mipmap.i_046,
                R.mipmap.i_047,
                R.mipmap.i_048,
                R.mipmap.i_049,
                R.mipmap.i_050,
                R.mipmap.i_051,
                R.mipmap.i_052,
                R.mipmap.i_053,
                R.mipmap.i_054,
                R.mipmap.i_055,
                R.mipmap.i_056,
                R.mipmap.i_057,
                R.mipmap.i_058,
                R.mipmap.i_059,
                R.mipmap.i_060,
                R.mipmap.i_061,
                R.mipmap.i_062,
                R.mipmap.i_063,
                R.mipmap.i_064,
                R.mipmap.i_065,
                R.mipmap.i_066,
                R.mipmap.i_067,
                R.mipmap.i_068,
                R.mipmap.i_069,
                R.mipmap.i_070,
                R.mipmap.i_071,
                R.mipmap.i_072,
                R.mipmap.i_073,
                R.mipmap.i_074,
                R.mipmap.i_075,
                R.mipmap.i_076,
                R.mipmap.i_077,
                R.mipmap.i_078,
                R.mipmap.i_079,
                R.mipmap.i_080,
                R.mipmap.i_081,
                R.mipmap.i_082,
                R.mipmap.i_083,
                R.mipmap.i_084,
                R.mipmap.i_085,
        };
    }
    //表情资源
    private int[] emotions ;
}
