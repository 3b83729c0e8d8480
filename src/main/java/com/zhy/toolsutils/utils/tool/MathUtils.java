/*
 * Does decimal arithmetic on doubles by building each BigDecimal from Double.toString, so 0.1 +
 * 0.2 gives 0.3. It then converts the result back to a double or to a two-place string.
 */
package com.zhy.toolsutils.utils.tool;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额计算，用 BigDecimal 避免浮点误差
 */
public class MathUtils {

    public static double additionDouble(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiplicationDouble(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 相乘后保留 scale 位小数（四舍五入）
     */
    public static double multiplicationDouble(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 相除，保留两位小数（四舍五入）
     */
    public static double chuDouble(double v1, double v2) {
        // The quotient is rounded half-up to two places, e.g. 2 / 3 gives 0.67; a zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数（四舍五入）的字符串，如 100 得 "100.00"，非数字为 "0.00"
     */
    public static String convertDouble(String str) {
        // The decimal text rounds as written: "1.005" gives "1.01".
        return new BigDecimal(Double.toString(converStringToDouble(str))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 两位小数的字符串，如 3 得 "3.00"
     */
    public static String getDoubleConverString(double d) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 字符串转 double，非数字为 0
     */
    public static double converStringToDouble(String str) {
        // Null and non-numeric text both end in the catch, giving 0.
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }
}
