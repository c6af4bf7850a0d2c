package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

/*************************
 * unity 和 google admob 桥接适配器
 * The interface implemented by all ScarAdapters that bridge the gap between Android and Unity SDKs
 */
public interface e_2 {

  /**
   * Initialize the Ad SDK.
   *
   * @param initializationListener The listener for the initialization process.
   */
  void a(Context activity, p8.b_2 initializationListener);


  /**
   * i_2 passes both permission arrays and the listener unchanged to its field a.
   */
  void b(Context activity, String[] required, String[] optionalPermissions, p8.b_2 pluginUtils);

  /**
   * i_2 does not implement c or e, so its concrete subclasses must provide them.
   */
  void c(Context activity, o8.c_2 adData, f_2 listener);

  /*****************************
   * real show ad
   * Show an ad of the given unity ad unit id and ad placement.
   *
   * @param activity    The {@link Activity} that is executing this method.
   * @param unityAdUnit The unityAdUnitId of the ad.
   * @param placementId The placement of the ad.
   */
  void d(Activity activity, String unityAdUnit, String placementId);

  void e(Context context, o8.c_2 adData, g_2 callBack);
}
