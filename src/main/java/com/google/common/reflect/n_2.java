package com.google.common.reflect;

import com.zentelin.launcherios.injection.ActivityComponent;
import com.zentelin.launcherios.injection.SingletonComponent;

/**
 * Kind 10 is Hilt's activity-component builder of the app (the singleton and the retained
 * component); the library kinds R8 merged in are in n_2LibraryKinds, out of the build.
 */
public class n_2 {
   public int c;
   public Object d;
   public Object e;
   public Object f;

   /**
    * flags is not used.
    */
   public n_2(SingletonComponent appComponent, ActivityComponent activityComponent, int flags) {
      this(appComponent, activityComponent);
   }

   public n_2(SingletonComponent appComponent, ActivityComponent activityComponent) {
      this.c = 10;
      this.d = appComponent;
      this.e = activityComponent;
   }
}
