/*
 * Formats or rounds numeric strings to two decimal places, and treats null or empty input as zero.
 */
package com.zhy.toolsutils.utils;

import com.zhy.toolsutils.utils.hint.AhLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 保留小树点后两位
 */
public class ConvertDoubleUtils {
    public static String doubleConvertString(String str){
        // Unparsable text is logged and formatted as 0, giving "0.00". The decimal separator
        // follows the default locale, unlike in convertDouble.
        if(str==null||str.equals("")){
            str="0";
        }
        double dou=0.00;
        DecimalFormat df=new DecimalFormat("0.00");
        try{
            dou=Double.valueOf(str);
        }catch (NumberFormatException e){
            AhLog.e("ConvertDoubleUtils::","参数只能是数字或者为‘.’");
        }
        return df.format(dou);
    }

    public static double convertDouble(String str){
        // Null, empty or unparsable input returns 0.0, because dou keeps its initial value.
        if(str==null||str.equals("")){
            str="0";
        }
        double dou=0.00;
        DecimalFormat df=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        try{
            dou=Double.valueOf(str);
        }catch (NumberFormatException e){
            AhLog.e("ConvertDoubleUtils::","参数只能是数字或者为‘.’");
        }
        // Rounds to two decimals by formatting (with a '.' in every locale) and reparsing, e.g. 2.718
        // becomes 2.72.
        return Double.valueOf(df.format(dou));
    }
}
