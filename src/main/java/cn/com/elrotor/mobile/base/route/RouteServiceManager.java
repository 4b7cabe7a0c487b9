package cn.com.elrotor.mobile.base.route;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds the provider (an ARouter IProvider) registered at a route path.
 */
public class RouteServiceManager {

    /**
     * The provider at the path, or null when no such route is registered.
     */
    @SuppressWarnings("unchecked")
    public static <T> T provide(Class<T> clazz, String path) {
        Object provider = ARouter.getInstance().build(path).navigation();
        return clazz.isInstance(provider) ? (T) provider : null;
    }
}
