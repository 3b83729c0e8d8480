/*
 * Holds one mutable ImageSelectBean list in a static field, shared process-wide by callers.
 */
package com.solnelor.gaibang.homepage.tools;

import com.solnelor.gaibang.homepage.bean.ImageSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectUtils {

    public static List<ImageSelectBean> mImageList = new ArrayList<>();

}
