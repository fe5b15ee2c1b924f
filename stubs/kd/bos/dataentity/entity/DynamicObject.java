/* Stand-in for the host platform's DynamicObject: values by name. */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Objects;

public class DynamicObject extends HashMap<String, Object> {
    public void set(String name, Object value) {
        put(name, value);
    }

    public String getString(String name) {
        return Objects.toString(get(name), null);
    }
}
