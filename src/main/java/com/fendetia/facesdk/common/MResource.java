/*
 * Looks up resource ids at runtime by type and name inside the host app's own package, so callers
 * can refer to resources by string. Each getter returns 0 when nothing matches, as
 * Resources.getIdentifier does.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class MResource {
    /**
     * className is the resource type, such as "string" or "id", not a Java class. If the package
     * cannot be resolved, the exception is printed and 0 is returned.
     */
    public static int getIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        int id = 0;

        PackageManager pkgMag = context.getPackageManager();
        try {
            Resources res = pkgMag.getResourcesForApplication(packageName);
            id = res.getIdentifier(name, className, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * The typed getters below differ only in the fixed type string. For example, getStringId(ctx,
     * "superid_action_exit") resolves type "string" in ctx.getPackageName().
     */
    public static int getLayoutId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "layout", mActivity.getPackageName());
    }

    public static int getColorId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "color", mActivity.getPackageName());
    }

    public static int getStringId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "string", mActivity.getPackageName());
    }

    public static int getDrawableId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "drawable", mActivity.getPackageName());
    }

    public static int getStyleId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "style", mActivity.getPackageName());
    }

    public static int getId(Context mActivity, String name) {
        return mActivity.getApplicationContext().getResources().getIdentifier(name, "id", mActivity.getPackageName());
    }
}
