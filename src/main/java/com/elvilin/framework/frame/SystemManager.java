package com.elvilin.framework.frame;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of systems (http, upload, image loading, upgrade): one instance of each class,
 * made on its first request.
 */
public class SystemManager {

    private static final SystemManager mInstance = new SystemManager();

    private final Map<Class<?>, Object> mSystems = new HashMap<>();

    private SystemManager() {}

    public static SystemManager getInstance() {
        return mInstance;
    }

    public synchronized <T> T getSystem(Class<T> clazz) {
        Object system = mSystems.get(clazz);
        if (system == null) {
            try {
                system = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create system " + clazz.getName(), e);
            }
            mSystems.put(clazz, system);
        }
        return clazz.cast(system);
    }
}
