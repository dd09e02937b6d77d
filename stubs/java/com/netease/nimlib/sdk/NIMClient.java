// Stand-in for the IM SDK: its service registry. A service is made on first use: the class the ysf
// module binds to the interface, else the class asked for.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            Class<?> impl = new com.netease.nimlib.ysf.e.a_2().a().get(type);
            try {
                service = (impl != null ? impl : type).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
