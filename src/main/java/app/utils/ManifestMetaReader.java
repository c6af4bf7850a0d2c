/*
 * Looks up a string value in this application's manifest meta-data by key, returning null when the
 * package manager, the meta-data bundle or the package's own entry cannot be found.
 */
package app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManifestMetaReader {
    @Nullable
    public static String getMetaData(@NonNull Context context, @NonNull String name) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) return null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) return null;
            // Bundle.getString gives null both for a missing key and for a value stored under
            // another type, such as a number.
            return metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
