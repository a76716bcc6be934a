/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.garbelio.prizebondapppakistan;

public final class Manifest {
   public static final class permission {
       public static final String C2D_MESSAGE = "com.garbelio.prizebondapppakistan.permission.C2D_MESSAGE";
   }
}
