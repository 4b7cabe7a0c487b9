/*
 * Thin wrapper over java.util.ServiceLoader that collects every registered implementation of a
 * service into a list, using this class's class loader.
 */
package cn.com.elrotor.mobile.base.autoservice;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds the implementations that modules register with {@code @AutoService}, so that one module
 * reaches another without a compile-time reference.
 */
public final class VocServiceLoader {

    private VocServiceLoader() {
    }

    /**
     * The first registered implementation of the service, or null when none is registered.
     */
    public static <S> S load(Class<S> service) {
        List<S> all = loadAll(service);
        return all.isEmpty() ? null : all.get(0);
    }

    public static <S> List<S> loadAll(Class<S> service) {
        List<S> result = new ArrayList<>();
        // Each call builds a new ServiceLoader, so every call creates fresh instances. The list
        // keeps registration order and is empty when no implementation is registered.
        for (S s : ServiceLoader.load(service, VocServiceLoader.class.getClassLoader())) {
            result.add(s);
        }
        return result;
    }
}
