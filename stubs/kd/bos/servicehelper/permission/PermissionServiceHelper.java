/* Stand-in for the host platform's permission service: grants are rows of perm_userperm. */
package kd.bos.servicehelper.permission;

import kd.bos.db.DB;

public class PermissionServiceHelper {
    public static boolean checkPermission(long userId, String entity, String permItem) {
        return !DB.query("select 1 from perm_userperm where userid = ? and entity = ? and permitem = ?", userId, entity, permItem).isEmpty();
    }
}
