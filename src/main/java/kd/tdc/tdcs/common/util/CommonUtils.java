/*
 * Looks up localized text, then fills its String.format placeholders from args, so a literal
 * percent sign must be written as %%.
 */
package kd.tdc.tdcs.common.util;

import kd.bos.dataentity.resource.ResManager;

/**
 * 通用工具类
 */
public class CommonUtils {
    public static String getLocaleString(String text, String resId, String project, Object... args) {
        return String.format(ResManager.getLocaleString(text, resId, project), args);
    }
}
