// Stand-in for Google Maps v1 Overlay: the base of whatever a MapView keeps in getOverlays(); it draws nothing.
package com.google.android.maps;

public abstract class Overlay {
}
