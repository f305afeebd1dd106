// Stand-in for a Google Play services class that ImageManager names; nothing here uses it.
package com.google.android.gms.b;

public class qf {
}
