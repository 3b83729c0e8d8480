/*
 * Returns the value of the AhView annotation on the object's runtime class, and throws Exception
 * with "No injection layout" when that annotation is absent or reading its value fails.
 */
package com.zhy.toolsutils.baseactivity;

public class InjectHelper {

    public static int injectObject(Object handler) throws Exception {
        Class<?> handlerType = handler.getClass();

        // inject layout
        AhView contentView = handlerType.getAnnotation(AhView.class);
        if (contentView == null) {
            throw new Exception("No injection layout");
        }
        try {
            return contentView.value();
        } catch (Throwable throwable) {
            throw new Exception("No injection layout");
        }

    }

}
