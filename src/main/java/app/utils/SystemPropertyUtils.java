/*
 * Reads Android system properties through the reflected SystemProperties.get(String) method, which
 * is resolved once into getPropertyMethod when the class initializes. getSystemProperty returns
 * the trimmed value or null, and isVivoOs treats a non-empty vivo OS version property as its
 * marker. isVivoPermissionRestricted relies on that check, then reflects into the Vivo permission
 * manager's monitored and trusted app lists to decide whether this package is restricted.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SystemPropertyUtils {

    /**
     * Tries Class.forName first and the system class loader second. It returns null when the class
     * or its get(String) method cannot be found, which leaves getPropertyMethod null.
     */
    @SuppressLint("PrivateApi")
    @Nullable
    public static Method loadPropertyMethod() {
        Class<?> klass;

        try {
            klass = Class.forName("android.os.SystemProperties");
        } catch (Exception e) {
            try {
                klass = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (Exception t) {
                t.printStackTrace();
                return null;
            }
        }

        try {
            return klass.getMethod("get", String.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This field is assigned during class initialization, so loadPropertyMethod runs once, and a
     * null result stays in place for the life of the process because the field is final.
     */
    public static final Method getPropertyMethod = loadPropertyMethod();

    /**
     * Returns null when the method is unavailable, when the reflective call throws, or when get
     * returns null. Otherwise leading and trailing whitespace is trimmed from the value.
     */
    @Nullable
    public static String getSystemProperty(String name) {
        String value = null;
        try {
            if (getPropertyMethod != null) {
                String resultString = (String) getPropertyMethod.invoke(null, name);

                if (resultString != null) {
                    value = resultString.trim();
                }
            }
        } catch (Exception e) {
            return value;
        }
        return value;
    }

    public static boolean isVivoOs() {
        String value = getSystemProperty("ro.vivo.os.version");
        return !TextUtils.isEmpty(value);
    }

    /**
     * Reads the Vivo permission manager's lists on Android 5.1 and 6.0 Vivo devices.
     * Returns false when the app is in the trusted list or not on such a device.
     */
    @SuppressWarnings({"JavaReflectionInvocation"})
    public static boolean isVivoPermissionRestricted(@NonNull Context context) throws Exception {
        // Only API 22 and 23 on a Vivo build take the reflective path; every other case returns
        // false without touching the Vivo classes. Reflection failures below are not caught and
        // propagate to the caller.
        if (isVivoOs()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {

                String packageName = context.getPackageName();

                Class<?> privacyPermissionClass = Class.forName(
                        "com.vivo.services.security.client.VivoPermissionManager");

                Method method = privacyPermissionClass.
                        getDeclaredMethod("getVPM", new Class<?>[]{Context.class});

                // getVPM is invoked with a null receiver, as a static method. A null manager is
                // reported as an exception rather than as unrestricted.
                Object value = method.invoke(null, new Object[]{context});
                if (null == value) {
                    throw new Exception("can't get VivoPermissionManager");
                }

                Method methodGetPermission = privacyPermissionClass
                        .getDeclaredMethod("getMonitorAppList");

                Method methodGetAppList = privacyPermissionClass
                        .getDeclaredMethod("getTrustedAppList");

                methodGetPermission.setAccessible(true);
                methodGetAppList.setAccessible(true);

                List<?> permList = (List<?>) methodGetPermission.invoke(value);
                List<?> appList = (List<?>) methodGetAppList.invoke(value);

                if (permList != null) {
                    // The monitored list is checked first. The first entry whose mPackageName
                    // equals this package decides the result: true when its permission result for
                    // code 12 equals the WARNING value.
                    for (Object inf : permList) {
                        if (inf == null) {
                            continue;
                        }
                        Class<?> permInfo = Class.forName("com.vivo.services.security.client.VivoPermissionInfo");

                        Field field = permInfo.getDeclaredField("WARNING");
                        field.setAccessible(true);
                        // WARNING is looked up on the VivoPermissionInfo class but read with the
                        // entry as receiver; a null or non-Integer value throws instead of being
                        // skipped.
                        int warn = (Integer) field.get(inf);

                        Class<?> cls = inf.getClass();
                        Field field2 = cls.getDeclaredField("mPackageName");
                        field2.setAccessible(true);
                        Object pkgName = field2.get(inf);

                        if (packageName.equals(pkgName)) {
                            Method method2 = cls.getDeclaredMethod("getPermissionResult", new Class<?>[]{int.class});
                            method2.setAccessible(true);
                            int perm = (int) method2.invoke(inf, 12);
                            return perm == warn;
                        }
                    }
                }

                // Reached only when no monitored entry matched this package. A package found in
                // the trusted list is unrestricted, and a package absent from both lists falls
                // through to true.
                if (appList != null) {
                    for (Object o : appList) {
                        if (o == null) {
                            continue;
                        }
                        Class<?> cls = o.getClass();
                        Field field2 = cls.getDeclaredField("mPackageName");
                        field2.setAccessible(true);
                        Object pkgName = field2.get(o);
                        if (packageName.equals(pkgName)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
