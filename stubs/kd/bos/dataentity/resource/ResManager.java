/* Stand-in for the host platform's ResManager: gives the text itself. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String getLocaleString(String text, String resId, String project) {
        return text;
    }
}
